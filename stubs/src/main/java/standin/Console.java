// Stand-in for the game and the Fabric loader: starts the mod from fabric.mod.json and lets a user act as its one player.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

/**
 * Builds each entrypoint class listed in fabric.mod.json with its no-argument constructor and
 * calls the initializer for its kind, then registers the collected commands on one dispatcher. run
 * handles a few fixed verbs against one world and player while holding a lock on the world. It
 * passes any other line, minus its first character, to the dispatcher, then prints the entities
 * added meanwhile.
 */
public class Console {
    private static final Map<String, class_1713> CLICKS = Map.of("pickup", class_1713.field_7790, "quick_move", class_1713.field_7794, "throw", class_1713.field_7795);
    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(world);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public Console() throws Exception {
        new File("config").mkdirs();
        UseBlockCallback.EVENT.listeners.clear();
        CommandRegistrationCallback.EVENT.listeners.clear();
        InputStreamReader modJson = new InputStreamReader(Console.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8);
        JsonObject entrypoints = JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonObject("entrypoints");
        // Kinds start in the order of the file's keys, whereas Fabric starts main entrypoints
        // before client ones.
        for (String kind : entrypoints.keySet()) for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
            System.out.println("Starting " + kind + " entrypoint " + name.getAsString());
            switch (kind) {
                case "main" -> ((ModInitializer) entrypoint).onInitialize();
                case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            }
        }
        // Passes null as the registration environment, which Fabric always supplies.
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, new class_7157(), null));
    }

    public static void main(String[] args) throws Exception {
        Console game = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    public void run(String line) {
        String[] w = line.trim().split(" +");
        List<class_1297> before = new ArrayList<>(world.entities);
        synchronized (world) {
            try {
                switch (w[0]) {
                    case "chest" -> world.blockEntities.put(pos(w), new class_2621());
                    case "put" -> {
                        class_1263 chest = (class_1263) world.method_8321(pos(w));
                        int slot = 0;
                        while (!chest.method_5438(slot).method_7960()) slot++;
                        chest.method_5447(slot, new class_1799(item(w[4]), Integer.parseInt(w[5])));
                    }
                    case "hold" -> player.mainHand = new class_1799(item(w[1]));
                    case "sneak" -> player.sneaking = w[1].equals("on");
                    case "use" -> {
                        for (UseBlockCallback listener : UseBlockCallback.EVENT.listeners)
                            if (listener.interact(player, world, class_1268.field_5808, new class_3965(pos(w))) != class_1269.field_5811) break;
                    }
                    case "click" -> {
                        class_1707 screen = player.field_13987.screen != null ? player.field_13987.screen : player.field_7498;
                        if (screen == player.field_7512) screen.method_7593(Integer.parseInt(w[1]), Integer.parseInt(w[2]), CLICKS.get(w[3]), player);
                        else System.out.println("Click refused");
                    }
                    default -> dispatcher.execute(line.trim().substring(1), new class_2168(player));
                }
            } catch (CommandSyntaxException e) {
                System.out.println("Error: " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("Cannot do '" + line + "': " + e);
            }
        }
        world.entities.stream().filter(e -> !before.contains(e)).forEach(e -> System.out.println("Spawned " + e));
    }

    private static class_2338 pos(String[] w) { return new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); }
    private static class_1792 item(String id) { return class_7923.field_41178.method_10223(class_2960.method_60654(id)); }
}
