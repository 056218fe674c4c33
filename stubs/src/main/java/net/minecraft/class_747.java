// Stand-in for Minecraft's named screen factory.
package net.minecraft;

public record class_747(Handler handler, class_2561 title) {
    public interface Handler { class_1707 create(int syncId, class_1263 playerInventory, class_1657 player); }
}
