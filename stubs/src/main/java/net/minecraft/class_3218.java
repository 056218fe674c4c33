// Stand-in for Minecraft's server world: its entities, and the sounds and particles that the player sees.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.x >= box.minX() && e.x <= box.maxX() && e.y >= box.minY() && e.y <= box.maxY() && e.z >= box.minZ() && e.z <= box.maxZ())
                .filter(test).toList();
    }
    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        System.out.println("Sound " + sound + " at " + pos.x() + " " + pos.y() + " " + pos.z());
    }
    /**
     * Runs each task at once on the calling thread; Minecraft's server queues tasks sent from
     * other threads.
     */
    public Executor method_8503() { return task -> { synchronized (this) { task.run(); } }; }
    public int method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("Particles " + particle + " x" + count + " at " + x + " " + y + " " + z);
        return count;
    }
}
