// Stand-in for Minecraft's item.
package net.minecraft;

public class class_1792 {
    private final String name;

    public class_1792(String name) { this.name = name; }
    /**
     * Literal name, not Minecraft's translatable text.
     */
    public class_2561 method_7848() { return class_2561.method_43470(name); }
}
