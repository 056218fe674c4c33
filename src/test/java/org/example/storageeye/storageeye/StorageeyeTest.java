/*
 * Drives the mod through a Console that runs one typed line at a time, checking what it prints and
 * what it saves to config/storageeye_data.json. Each test starts and ends with the save file
 * deleted, and System.out is captured in between. play clears the capture, makes the Console only
 * when none exists and returns what the given lines printed, so one test can check several steps
 * of one running game. Setting game to null makes the next play start a new Console, as after a
 * restart.
 */
package org.example.storageeye.storageeye;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.class_2338;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Console;

class StorageeyeTest {
    private final File save = new File("config/storageeye_data.json");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    /**
     * Start of each highlight sound line; tests append x y z to tell which container sounded.
     */
    private static final String SOUND = "Sound field_14627 at ";
    private Console game;

    @BeforeEach void freshGame() { new File("config").mkdirs(); save.delete(); System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8)); }
    @AfterEach void cleanUp() { System.setOut(stdout); save.delete(); }

    private String play(String lines) throws Exception {
        // Cleared before the Console is made, so a test's first play also returns the start-up
        // output.
        out.reset();
        if (game == null) game = new Console();
        lines.lines().forEach(game::run);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String chest(String pos, String... stacks) {
        String lines = "chest " + pos + "\n";
        for (String stack : stacks) lines += "put " + pos + " " + stack + "\n";
        // Sneaking with a stick and using the container marks it; a second such use unmarks it.
        return lines + "hold minecraft:stick\nsneak on\nuse " + pos + "\n";
    }

    private String saved() throws Exception { return Files.readString(save.toPath()); }

    /**
     * Dirt keeps its need of 2 in slot 0; the id no item has gets no slot 1, so loading drops it.
     */
    @Test void startLoadsEntrypointsAndDropsUnknownSavedIds() throws Exception {
        Files.writeString(save.toPath(), "{\"chests\":[],\"list\":{\"minecraft:dirt\":2,\"minecraft:nothing\":5}}");
        String seen = play("/chests checklist");
        assertTrue(seen.contains("main entrypoint") && seen.contains("client entrypoint") && seen.contains("fabric-datagen entrypoint"));
        assertTrue(seen.contains("  0: minecraft:dirt x1 \"§c§lDirt\" | §7Bedarf: §e2"));
        assertFalse(seen.contains("  1: "));
    }

    /**
     * Dirt 2+2 = 4 beats stone 3, so the label shows dirt, at x+0.5, y+1.1, z+0.5 = 1.5 65.1 1.5.
     */
    @Test void markShowsLabelOfLargestTotalAndUnmarkRemovesIt() throws Exception {
        String seen = play(chest("1 64 1", "stone 3", "dirt 2", "dirt 2"));
        assertTrue(seen.contains("[action bar] §aContainer markiert"));
        assertTrue(seen.contains("Spawned label minecraft:dirt x1 at 1.5 65.1 1.5 tags [storageeye_label]"));
        assertTrue(saved().contains("{\"x\":1,\"y\":64,\"z\":1}"));
        seen = play("use 1 64 1");
        assertTrue(seen.contains("[action bar] §cMarkierung entfernt") && seen.contains("Discarded label minecraft:dirt"));
        assertEquals("{\"chests\":[],\"list\":{}}", saved());
    }

    /**
     * Not sneaking, no container, then holding stone: none of these marks, spawns or saves
     * anything.
     */
    @Test void markNeedsSneakingStickAndContainer() throws Exception {
        String seen = play("chest 1 64 1\nhold minecraft:stick\nuse 1 64 1\nsneak on\nuse 2 64 2\nhold minecraft:stone\nuse 1 64 1");
        assertFalse(seen.contains("markiert") || seen.contains("Spawned"));
        assertFalse(save.exists());
    }

    /**
     * Dirt 2+2 = 4 goes to slot 0 and stone 3 to slot 1; shift-clicking stone closes the screen
     * and sounds only at its chest.
     */
    @Test void viewListsTotalsAndShiftClickHighlights() throws Exception {
        play(chest("1 64 1", "stone 3", "dirt 2") + chest("5 64 5", "dirt 2", "diamond 1"));
        String seen = play("/chests view");
        assertTrue(seen.contains("Screen §8Lager-Übersicht"));
        assertTrue(seen.contains("  0: minecraft:dirt x1 \"§f4x Dirt\"") && seen.contains("  1: minecraft:stone x1 \"§f3x Stone\""));
        seen = play("click 1 0 quick_move");
        assertTrue(seen.contains("Screen closed") && seen.contains(SOUND + "1 64 1"));
        assertFalse(seen.contains(SOUND + "5 64 5"));
        assertFalse(play("click 0 0 pickup").contains("refused"));
    }

    /**
     * STONE matches stone and cobblestone in any case, but not the dirt chest.
     */
    @Test void searchMatchesPartOfNameInAnyCase() throws Exception {
        play(chest("1 64 1", "stone 3") + chest("5 64 5", "cobblestone 1") + chest("9 64 9", "dirt 1"));
        String seen = play("/chests search STONE");
        assertTrue(seen.contains(SOUND + "1 64 1") && seen.contains(SOUND + "5 64 5"));
        assertFalse(seen.contains(SOUND + "9 64 9"));
    }

    /**
     * Empty chests are highlighted too. After 4.6 s, 10 bursts match, five per chest, so splitting
     * on them gives 11 pieces.
     */
    @Test void highlightGivesEveryMarkedChestFiveBursts() throws Exception {
        play(chest("2 70 2", "dirt 1") + chest("3 70 3"));
        String seen = play("/chests highlight");
        assertTrue(seen.contains(SOUND + "2 70 2") && seen.contains(SOUND + "3 70 3"));
        Thread.sleep(4600);
        assertEquals(11, out.toString(StandardCharsets.UTF_8).split("Particles field_11211 x15 at [23]\\.5 70\\.5", -1).length);
    }

    /**
     * 5 + 3 = 8 stone; amount 0 fails the minimum of 1 and the unknown id fails parsing.
     */
    @Test void addSumsAmountsAndRefusesBadInput() throws Exception {
        assertTrue(play("/chests add 5 minecraft:stone").contains("[chat] §aHinzugefügt: 5x Stone"));
        String seen = play("/chests add 3 stone\n/chests add 0 stone\n/chests add 1 minecraft:nothing");
        assertTrue(seen.contains("Error: Integer must not be less than 1, found 0") && seen.contains("Error: Unknown item"));
        assertEquals("{\"chests\":[],\"list\":{\"minecraft:stone\":8}}", saved());
    }

    /**
     * Stone 5 - 3 = 2; dirt reaches zero and is dropped; unlisted diamond changes nothing.
     */
    @Test void removeLowersOrDropsAtTheAmount() throws Exception {
        play("/chests add 5 stone\n/chests add 2 dirt\n/chests remove 3 stone\n/chests remove 2 dirt\n/chests remove 1 diamond");
        assertEquals("{\"chests\":[],\"list\":{\"minecraft:stone\":2}}", saved());
    }

    @Test void clearEmptiesChecklist() throws Exception {
        play("/chests add 5 stone\n/chests clear");
        assertEquals("{\"chests\":[],\"list\":{}}", saved());
    }

    /**
     * Need 10, stock 4. Button 0 adds 1 (11), button 1 takes 1 (10), shift with button 1 adds 64
     * (74), and throw removes the entry.
     */
    @Test void checklistShowsNeedAndStockAndTakesClicks() throws Exception {
        String seen = play(chest("1 64 1", "stone 4") + "/chests add 10 stone\n/chests checklist");
        assertTrue(seen.contains("  0: minecraft:stone x1 \"§6§lStone\" | §7Bedarf: §e10 | §7Lager: §64"));
        assertTrue(seen.contains("  53: minecraft:glass_pane x1 \" \""));
        assertTrue(play("click 0 0 pickup").contains("Bedarf: §e11"));
        assertTrue(play("click 0 1 pickup").contains("Bedarf: §e10"));
        assertTrue(play("click 0 1 quick_move").contains("Bedarf: §e74"));
        assertFalse(play("click 0 0 throw").contains("  0: "));
        assertTrue(saved().contains("\"list\":{}"));
    }

    /**
     * The name goes from §c to §a once the marked chest holds 10, and back when its block entity
     * is gone.
     */
    @Test void checklistColourFollowsStockOfMarkedContainers() throws Exception {
        play(chest("1 64 1") + "/chests add 10 stone");
        assertTrue(play("/chests checklist").contains("§c§lStone"));
        assertTrue(play("put 1 64 1 stone 10\n/chests checklist").contains("§a§lStone"));
        game.world.blockEntities.remove(new class_2338(1, 64, 1));
        assertTrue(play("/chests checklist").contains("§c§lStone"));
    }

    /**
     * Slots 45 and -999 leave the need at 1 and reopen nothing; button 1 at need 1 drops the
     * entry.
     */
    @Test void checklistIgnoresClicksOutsideListAndDropsAtOne() throws Exception {
        play("/chests add 1 stone\n/chests checklist");
        assertFalse(play("click 45 0 pickup\nclick -999 0 pickup").contains("Screen"));
        assertTrue(saved().contains("\"minecraft:stone\":1"));
        assertFalse(play("click 0 1 pickup").contains("  0: "));
    }

    /**
     * The new Console reads the save, so the mark and the checklist are still there.
     */
    @Test void marksAndChecklistSurviveRestart() throws Exception {
        play(chest("1 64 1", "dirt 3") + "/chests add 5 stone");
        game = null;
        assertTrue(play("chest 1 64 1\nput 1 64 1 stone 2\n/chests checklist").contains("§7Bedarf: §e5 | §7Lager: §62"));
    }
}
