// Stand-in for Minecraft's display entity and its item display.
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    public class_8113(class_3218 world) { super(world); }
    /**
     * Empty, unlike Minecraft's setters, which store the value in tracked data.
     */
    public void method_48847(class_8114 mode) {}
    public void method_48849(class_4590 transformation) {}

    public enum class_8114 { field_42409 }

    public static class class_8122 extends class_8113 {
        private class_1799 stack;

        public class_8122(class_3218 world) { super(world); }
        public void method_48897(class_1799 stack) { this.stack = stack; }
        @Override public String toString() { return "label " + stack + " at " + x + " " + y + " " + z + " tags " + method_5752(); }
    }
}
