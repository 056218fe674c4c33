// Stand-in for Minecraft's entity types: the item display.
package net.minecraft;

import java.util.function.Function;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_8113.class_8122> field_42456 = new class_1299<>(class_8113.class_8122::new);
    private final Function<class_3218, T> factory;

    public class_1299(Function<class_3218, T> factory) { this.factory = factory; }
    /**
     * Always succeeds; Minecraft's spawn can return null.
     */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = factory.apply(world);
        entity.method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, 0, 0);
        world.entities.add(entity);
        return entity;
    }
}
