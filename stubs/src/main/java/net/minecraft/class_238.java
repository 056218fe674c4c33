// Stand-in for Minecraft's box.
package net.minecraft;

/**
 * Keeps corners as given; Minecraft's Box sorts them.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public class_238(class_2338 pos) { this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1); }
    public class_238 method_1009(double x, double y, double z) { return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
}
