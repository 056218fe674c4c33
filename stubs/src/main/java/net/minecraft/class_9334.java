// Stand-in for Minecraft's item component types: custom name and lore.
package net.minecraft;

public class class_9334 {
    public static final class_9334 field_49631 = new class_9334(), field_49632 = new class_9334();
}
