// Stand-in for Minecraft's world: block entities by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public boolean field_9236;
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
}
