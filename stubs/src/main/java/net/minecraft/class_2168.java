// Stand-in for Minecraft's command source: the player who typed the command.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3222 player) {
    public class_3222 method_44023() { return player; }
    public class_3218 method_9225() { return player.method_51469(); }
    public void method_9226(Supplier<class_2561> feedback, boolean broadcast) { player.method_7353(feedback.get(), false); }
}
