// Stand-in for Minecraft's items: the empty item, the stick, the glass pane and a few ordinary items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", "Air");
    public static final class_1792 field_8600 = register("stick", "Stick");
    public static final class_1792 field_8871 = register("glass_pane", "Glass Pane");
    static {
        register("stone", "Stone");
        register("cobblestone", "Cobblestone");
        register("dirt", "Dirt");
        register("diamond", "Diamond");
    }

    private static class_1792 register(String path, String name) { return class_7923.field_41178.register(path, new class_1792(name)); }
}
