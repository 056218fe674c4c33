// Stand-in for Minecraft's player: what it holds, sneaking, the messages it sees and its open screen.
package net.minecraft;

public class class_1657 {
    public class_1799 mainHand = new class_1799(class_1802.field_8162, 0);
    public boolean sneaking;
    public final class_1707 field_7498 = new class_1707(null, 0, null, null, 0);
    public class_1707 field_7512 = field_7498;

    public class_1799 method_5998(class_1268 hand) { return mainHand; }
    public boolean method_5715() { return sneaking; }
    public void method_7353(class_2561 message, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
}
