// Stand-in for Minecraft's item stack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    private final int count;
    private final Map<class_9334, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    public class_1792 method_7909() { return item; }
    public int method_7947() { return count; }
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 item) { return this.item == item; }
    public void method_57379(class_9334 type, Object value) { components.put(type, value); }

    /**
     * Prints id, count, name and lore; Minecraft's toString gives only count and item.
     */
    @Override public String toString() {
        String text = class_7923.field_41178.method_10221(item) + " x" + count;
        if (components.get(class_9334.field_49631) instanceof class_2561 name) text += " \"" + name.getString() + "\"";
        if (components.get(class_9334.field_49632) instanceof class_9290 lore) for (class_2561 line : lore.lines()) text += " | " + line.getString();
        return text;
    }
}
