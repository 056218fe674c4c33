// Stand-in for Minecraft's container block entity: a chest of 27 slots.
package net.minecraft;

public class class_2621 extends class_2586 implements class_1263 {
    private final class_1277 slots = new class_1277(27);

    @Override public int method_5439() { return slots.method_5439(); }
    @Override public class_1799 method_5438(int slot) { return slots.method_5438(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { slots.method_5447(slot, stack); }
}
