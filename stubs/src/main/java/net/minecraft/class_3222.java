// Stand-in for Minecraft's server player.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final class_3218 world;
    private int syncId;
    public final class_3244 field_13987 = new class_3244();

    public class_3222(class_3218 world) { this.world = world; }
    public class_3218 method_51469() { return world; }
    /**
     * Returns nothing and closes no open screen, unlike Minecraft's, which returns an OptionalInt.
     */
    public void method_17355(class_747 factory) {
        field_7512 = field_13987.screen = factory.handler().create(++syncId, null, this);
        System.out.println("Screen " + factory.title().getString());
        class_1263 slots = field_7512.inventory;
        for (int i = 0; i < slots.method_5439(); i++) if (!slots.method_5438(i).method_7960()) System.out.println("  " + i + ": " + slots.method_5438(i));
    }
}
