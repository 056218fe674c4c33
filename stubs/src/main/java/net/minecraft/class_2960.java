// Stand-in for Minecraft's id, written ns:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /**
     * Never validates; Minecraft's Identifier.of throws on bad characters.
     */
    public static class_2960 method_60654(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 2 ? new class_2960(parts[0], parts[1]) : new class_2960("minecraft", id);
    }
    public static class_2960 method_12829(String id) { return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? method_60654(id) : null; }
    @Override public String toString() { return namespace + ":" + path; }
}
