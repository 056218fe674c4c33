// Stand-in for Minecraft's connection to the player's client: the screen that the client shows.
package net.minecraft;

public class class_3244 {
    public class_1707 screen;

    public void method_14364(class_2645 packet) {
        if (screen != null && screen.field_7763 == packet.syncId()) { screen = null; System.out.println("Screen closed"); }
    }
}
