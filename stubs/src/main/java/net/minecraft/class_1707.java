// Stand-in for Minecraft's chest-like screen handler: a screen's slots and the clicks on them.
package net.minecraft;

public class class_1707 {
    public final int field_7763;
    public final class_1263 inventory;

    public class_1707(class_3917 type, int syncId, class_1263 playerInventory, class_1263 inventory, int rows) { field_7763 = syncId; this.inventory = inventory; }
    public void method_7593(int slot, int button, class_1713 type, class_1657 player) {}
    public void method_37420() {}
    public void method_7595(class_1657 player) {}
}
