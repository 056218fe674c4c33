// Stand-in for Minecraft's registries: the item registry, which gives the empty item for an unknown id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    private final Map<class_2960, class_1792> items = new HashMap<>();

    class_1792 register(String path, class_1792 item) {
        items.put(new class_2960("minecraft", path), item);
        return item;
    }
    public class_2960 method_10221(class_1792 item) { return items.keySet().stream().filter(id -> items.get(id) == item).findFirst().orElseThrow(); }
    // Naming the empty item loads class_1802, which fills the registry, before the lookup.
    public class_1792 method_10223(class_2960 id) { return items.getOrDefault(id, class_1802.field_8162); }
}
