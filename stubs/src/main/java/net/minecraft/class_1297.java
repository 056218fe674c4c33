// Stand-in for Minecraft's entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
    private final class_3218 world;
    private final Set<String> tags = new HashSet<>();
    public double x, y, z;

    public class_1297(class_3218 world) { this.world = world; }
    public Set<String> method_5752() { return tags; }
    public void method_31472() { world.entities.remove(this); System.out.println("Discarded " + this); }
    /**
     * Ignores yaw and pitch, which Minecraft also sets.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; }
}
