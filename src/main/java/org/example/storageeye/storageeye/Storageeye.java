/*
 * Lets players mark container block entities with a held item, keeps the marked positions and a
 * per-item list of wanted amounts in memory, and rewrites both to a JSON file after every change.
 * The /chests commands and two chest-style menus all read this shared state. Stock totals are
 * summed fresh from the marked containers on each request, and the checklist menu compares them
 * with the wanted amounts. Search and highlight play a sound and send timed particle bursts at
 * matching positions. loadConfig runs first in onInitialize, so saved state is restored before any
 * handler is registered.
 */
package org.example.storageeye.storageeye;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2196;
import net.minecraft.class_2287;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2645;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3917;
import net.minecraft.class_4590;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_8113;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.joml.Vector3f;

public class Storageeye implements ModInitializer {
    /**
     * Positions of marked containers in marking order. Because this is a list, contains and remove
     * scan it linearly. loadConfig replaces the whole list.
     */
    private List<class_2338> markedChests = new ArrayList<>();
    /**
     * Wanted amount per item. Insertion order sets the checklist slot order. The command and menu
     * paths delete an entry rather than leave it at zero or below.
     */
    private Map<class_1792, Integer> shoppingList = new LinkedHashMap<>();
    /**
     * A relative path, so it resolves against the process working directory.
     */
    private final File configFile = new File("config/storageeye_data.json");
    private final Gson gson = new Gson();

    /**
     * The shape Gson writes and reads: positions as serialized objects, and wanted amounts keyed
     * by item registry id string rather than by item object.
     */
    private static class SaveData {
        List<class_2338> chests;
        Map<String, Integer> list;
    }

    @Override
    public void onInitialize() {
        loadConfig();

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // When world.field_9236 is set, the callback returns the same field_5811 result as any
            // click it does not handle.
            if (world.field_9236) return class_1269.field_5811;
            // Acts only if the stack in the used hand matches class_1802.field_8600 and
            // player.method_5715() is true.
            if (player.method_5998(hand).method_31574(class_1802.field_8600) && player.method_5715()) {
                class_2338 pos = hitResult.method_17777();
                class_2586 be = world.method_8321(pos);
                if (be instanceof class_1263) {
                    // Both checks must pass: the block entity must be a class_1263 and also a
                    // class_2621. Other containers are ignored.
                    if (be instanceof class_2621) {
                        // The same click toggles the mark: an unmarked position is added and a
                        // marked one is removed.
                        if (!markedChests.contains(pos)) {
                            markedChests.add(pos);
                            // The label reflects the container contents at the moment of marking
                            // only.
                            updateLabel((class_3218) world, pos);
                            player.method_7353(class_2561.method_43470("§aContainer markiert"), true);
                        } else {
                            markedChests.remove(pos);
                            removeLabel((class_3218) world, pos);
                            player.method_7353(class_2561.method_43470("§cMarkierung entfernt"), true);
                        }
                        saveConfig();
                        // field_5812 is returned only when a toggle happened, after the new state
                        // has been saved.
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Registers /chests with the subcommands view, search, checklist, add, remove, clear
            // and highlight, each returning 1.
            dispatcher.register(class_2170.method_9247("chests")
                    .then(class_2170.method_9247("view").executes(context -> { showView(context.getSource().method_44023()); return 1; }))
                    .then(class_2170.method_9247("search")
                            .then(class_2170.method_9244("query", class_2196.method_9340()).executes(context -> {
                                // The query is lowercased because search compares it against
                                // lowercased item names.
                                search(context.getSource().method_44023(), class_2196.method_9339(context, "query").getString().toLowerCase());
                                return 1;
                            })))
                    .then(class_2170.method_9247("checklist").executes(ctx -> { openChecklistMenu(ctx.getSource().method_44023()); return 1; }))
                    .then(class_2170.method_9247("add")
                            .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                    .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess)).executes(context -> {
                                        var selectedItem = class_2287.method_9777(context, "item").method_9785();
                                        int amount = IntegerArgumentType.getInteger(context, "amount");
                                        // Amounts add onto any existing entry, e.g. 3 already
                                        // wanted plus "add 5" gives 8.
                                        shoppingList.put(selectedItem, shoppingList.getOrDefault(selectedItem,0) + amount);
                                        saveConfig();
                                        context.getSource().method_9226(() -> class_2561.method_43470("§aHinzugefügt: " + amount + "x " + selectedItem.method_7848().getString()), false);
                                        return 1;
                                    }))))
                    .then(class_2170.method_9247("remove")
                            .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                    .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess)).executes(context -> {
                                        var selectedItem = class_2287.method_9777(context, "item").method_9785();
                                        int amount = IntegerArgumentType.getInteger(context, "amount");
                                        // An item that is not on the list is left alone and
                                        // nothing is saved. For example, 5 wanted minus 3 leaves
                                        // 2, while 5 minus 5 (or more) deletes the entry.
                                        if (shoppingList.containsKey(selectedItem)) {
                                            int current = shoppingList.get(selectedItem);
                                            if (current <= amount) shoppingList.remove(selectedItem);
                                            else shoppingList.put(selectedItem, current - amount);
                                            saveConfig();
                                        }
                                        return 1;
                                    }))))
                    .then(class_2170.method_9247("clear").executes(context -> {
                        shoppingList.clear();
                        saveConfig();
                        return 1;
                    }))
                    .then(class_2170.method_9247("highlight").executes(context -> {
                        // Highlights every marked position, whatever it holds.
                        markedChests.forEach(pos -> spawnParticleHighlight(context.getSource().method_9225(), pos));
                        return 1;
                    }))
            );
        });
    }

    private void openChecklistMenu(class_3222 player) {
        // Stock is computed once per opening. Clicks reopen the menu, which recomputes it.
        Map<class_1792, Integer> stock = getGlobalStock(player.method_51469());
        // Six rows of nine slots. Slots 0 to 44 hold list items and 45 to 53 hold filler.
        class_1277 guiInv = new class_1277(54);
        int slot = 0;
        for (Map.Entry<class_1792, Integer> entry : shoppingList.entrySet()) {
            // Entries beyond the 45th stay on the list but get no slot.
            if (slot >= 45) break;
            guiInv.method_5447(slot++, createChecklistItem(entry.getKey(), entry.getValue(), stock.getOrDefault(entry.getKey(), 0)));
        }
        // Bottom row is filled with blank glass panes
        for (int i = 45; i < 54; i++) {
            var glass = new class_1799(class_1802.field_8871);
            glass.method_57379(class_9334.field_49631, class_2561.method_43470(" "));
            guiInv.method_5447(i, glass);
        }
        // The anonymous menu overrides method_7593, so clicks edit the list instead of moving
        // stacks.
        player.method_17355(new class_747((id, pInv, p) -> new class_1707(class_3917.field_17327, id, pInv, guiInv, 6) {
            @Override public void method_7593(int slotIdx, int btn, class_1713 type, class_1657 p) {
                // Clicks on the filler row or outside the item slots skip the edit and the reopen.
                if (slotIdx >= 0 && slotIdx < 45) {
                    class_1799 stack = guiInv.method_5438(slotIdx);
                    if (!stack.method_7960()) {
                        class_1792 item = stack.method_7909();
                        int current = shoppingList.getOrDefault(item, 0);
                        // Click handling is checked in order. Click type field_7795 deletes the
                        // entry and field_7794 adds 64. Otherwise button 0 adds 1, and button 1
                        // subtracts 1, deleting the entry at 1 or below.
                        if (type == class_1713.field_7795) shoppingList.remove(item);
                        else if (type == class_1713.field_7794) shoppingList.put(item, current + 64);
                        else if (btn == 0) shoppingList.put(item, current + 1);
                        else if (btn == 1) { if (current <= 1) shoppingList.remove(item); else shoppingList.put(item, current - 1); }
                        saveConfig();
                    }
                    // Reopening rebuilds every stack so that colors and numbers show the edit.
                    openChecklistMenu(player);
                }
                method_37420();
            }
        }, class_2561.method_43470("§8Lager-Checkliste")));
    }

    private class_1799 createChecklistItem(class_1792 item, int needed, int has) {
        class_1799 stack = new class_1799(item);
        // Colors the name and stock by coverage. With 10 needed, a stock of 12 gives §a, 3 gives
        // §6 and 0 gives §c.
        String color = has >= needed ? "§a" : (has > 0 ? "§6" : "§c");
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(color + "§l" + item.method_7848().getString()));
        List<class_2561> lore = new ArrayList<>();
        lore.add(class_2561.method_43470("§7Bedarf: §e" + needed));
        lore.add(class_2561.method_43470("§7Lager: " + color + has));
        stack.method_57379(class_9334.field_49632, new class_9290(lore));
        return stack;
    }

    /**
     * Sums stack counts per item over all marked positions, e.g. 20 in one container and 44 in
     * another gives 64. Positions whose block entity is no longer a class_1263 contribute nothing.
     */
    private Map<class_1792, Integer> getGlobalStock(class_3218 world) {
        Map<class_1792, Integer> stock = new HashMap<>();
        for (class_2338 pos : markedChests) {
            if (world.method_8321(pos) instanceof class_1263 inv) {
                for (int i = 0; i < inv.method_5439(); i++) {
                    class_1799 s = inv.method_5438(i);
                    if (!s.method_7960()) stock.put(s.method_7909(), stock.getOrDefault(s.method_7909(), 0) + s.method_7947());
                }
            }
        }
        return stock;
    }

    private void updateLabel(class_3218 world, class_2338 pos) {
        // The old label is removed first, so repeated calls leave at most one tagged display here.
        removeLabel(world, pos);
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_1263 inv) {
            Map<class_1792, Integer> counts = new HashMap<>();
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 s = inv.method_5438(i);
                if (!s.method_7960()) counts.put(s.method_7909(), counts.getOrDefault(s.method_7909(), 0) + s.method_7947());
            }
            // Show the most common item of the container above it
            class_1792 top = counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
            // An empty container ends up with no label, because the old one was already removed.
            if (top == null) return;
            class_8113.class_8122 display = class_1299.field_42456.method_47821(world, pos, class_3730.field_16462);
            // method_47821 may give null, in which case no label is placed.
            if (display != null) {
                display.method_48897(new class_1799(top));
                // Centred on the block and 1.1 above its base, e.g. position (10, 64, -3) puts it
                // at 10.5, 65.1, -2.5.
                display.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 0, 0);
                display.method_48847(class_8113.class_8114.field_42409);
                // removeLabel finds labels by this tag.
                display.method_5752().add("storageeye_label");
                // Shrinks the shown item to 0.4 on each axis.
                display.method_48849(new class_4590(null, null, new Vector3f(0.4f, 0.4f, 0.4f), null));
            }
        }
    }

    private void removeLabel(class_3218 world, class_2338 pos) {
        // Expands the block box by 0.5 on each horizontal side and by 2.0 vertically, which covers
        // a label placed 1.1 above.
        class_238 box = new class_238(pos).method_1009(0.5, 2.0, 0.5);
        // Only display entities carrying the label tag are passed to method_31472, so other
        // displays nearby are untouched.
        world.method_8390(class_8113.class_8122.class, box, e -> e.method_5752().contains("storageeye_label")).forEach(class_1297::method_31472);
    }

    private void showView(class_3222 player) {
        Map<class_1792, Integer> counts = getGlobalStock(player.method_51469());
        class_1277 inv = new class_1277(54);
        List<class_1792> sorted = new ArrayList<>(counts.keySet());
        // Sorts descending by total count, so the largest stocks fill the first slots. Only the
        // first 54 items are shown.
        sorted.sort((a, b) -> counts.get(b).compareTo(counts.get(a)));
        int idx = 0;
        for (class_1792 item : sorted) {
            if (idx < 54) {
                class_1799 s = new class_1799(item);
                s.method_57379(class_9334.field_49631, class_2561.method_43470("§f" + counts.get(item) + "x " + item.method_7848().getString()));
                inv.method_5447(idx++, s);
            }
        }
        player.method_17355(new class_747((id, pInv, p) -> new class_1707(class_3917.field_17327, id, pInv, inv, 6) {
            @Override public void method_7593(int slot, int btn, class_1713 t, class_1657 pe) {
                // Shift-click closes the view and highlights the chests holding that item
                if (t == class_1713.field_7794 && slot >= 0 && slot < 54 && !inv.method_5438(slot).method_7960() && pe instanceof class_3222 spe) {
                    // These three steps send a packet with this menu's field_7763, call
                    // method_7595 on the open handler, and point field_7512 back to field_7498
                    // before the search starts.
                    spe.field_13987.method_14364(new class_2645(field_7763));
                    spe.field_7512.method_7595(spe);
                    spe.field_7512 = spe.field_7498;
                    // Searches by the clicked item's lowercased display name. Because search
                    // matches substrings, containers holding other items whose names contain it
                    // light up too.
                    search(spe, inv.method_5438(slot).method_7909().method_7848().getString().toLowerCase());
                }
                method_37420();
            }
        }, class_2561.method_43470("§8Lager-Übersicht")));
    }

    private void search(class_3222 player, String name) {
        // Uses the same position list as getGlobalStock and skips positions that are no longer
        // class_1263 containers.
        for (class_2338 pos : markedChests) {
            if (player.method_51469().method_8321(pos) instanceof class_1263 inv) {
                for (int i = 0; i < inv.method_5439(); i++) {
                    // Case-insensitive substring match on item display names, e.g. "log" matches
                    // any name containing "log".
                    if (!inv.method_5438(i).method_7960() && inv.method_5438(i).method_7909().method_7848().getString().toLowerCase().contains(name)) {
                        // The break stops at the first match, so each container is highlighted at
                        // most once per search.
                        spawnParticleHighlight(player.method_51469(), pos); break;
                    }
                }
            }
        }
    }

    private void spawnParticleHighlight(class_3218 world, class_2338 pos) {
        // The sound plays once, immediately, on the calling thread.
        world.method_8396(null, pos, class_3417.field_14627, class_3419.field_15245, 0.5f, 1.2f);
        // Particles are spawned once per second for five seconds on the server thread
        new Thread(() -> {
            // Five bursts of 15 particles each, spread 0.4 on each axis around the block centre.
            for (int i = 0; i < 5; i++) {
                // Only the scheduling runs on the helper thread. Each spawn is handed to the
                // server's executor.
                world.method_8503().execute(() -> world.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 15, 0.4, 0.4, 0.4, 0.05));
                // The one-second sleep sets the interval. An interrupt only shortens the current
                // wait, and the loop continues.
                try { Thread.sleep(1000); } catch (InterruptedException e) {}
            }
        }).start();
    }

    private void saveConfig() {
        // Each save overwrites the whole file with the current state.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
            SaveData data = new SaveData();
            // Positions are written as Gson serializes them directly. The item list is first
            // converted to id strings.
            data.chests = markedChests;
            data.list = new HashMap<>();
            // Because data.list is a HashMap, the file's item order follows hash order rather than
            // shoppingList's order.
            shoppingList.forEach((item, amount) -> data.list.put(class_7923.field_41178.method_10221(item).toString(), amount));
            gson.toJson(data, w);
        } catch (Exception e) {}
    }

    private void loadConfig() {
        // With no file present, both collections keep their empty initial values.
        if (!configFile.exists()) return;
        try (Reader r = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            SaveData data = gson.fromJson(r, SaveData.class);
            if (data != null) {
                // A missing chests field becomes an empty list instead of null.
                markedChests = data.chests != null ? data.chests : new ArrayList<>();
                // The list is rebuilt from scratch, so entries from before the load are dropped.
                shoppingList = new LinkedHashMap<>();
                if (data.list != null) {
                    data.list.forEach((id, amount) -> {
                        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(id));
                        // Ids that resolve to class_1802.field_8162 are skipped rather than added
                        // to the list.
                        if (item != class_1802.field_8162) shoppingList.put(item, amount);
                    });
                }
            }
        } catch (Exception e) {}
    }
}
