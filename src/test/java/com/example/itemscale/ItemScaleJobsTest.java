package com.example.itemscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemScaleJobsTest {
    // The stick is the first row; a click at 363.7 sets its S slider to 2.00, at 408.82 its X slider to 1.23.
    static final String OPEN = "press key.itemscale.open_config", HOLD = "hold minecraft:stick", S_TO_2 = "click 363.7 50";
    static final String TITLE = "screen Item Display Scale Config", STICK_2 = "hand minecraft:stick 2.00 2.00 2.00\n";

    @TempDir
    Path gameDir;

    String play(String... actions) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes()));
        System.setOut(new PrintStream(frames, true));
        try {
            Launcher.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setOut(out);
        }
        String all = frames.toString();
        return all.substring(Math.max(all.lastIndexOf("screen "), all.lastIndexOf("hand ")));
    }

    String config(String... json) throws Exception {
        Path file = gameDir.resolve("config/itemscale.json");
        if (json.length > 0) Files.createDirectories(file.getParent());
        return json.length > 0 ? Files.writeString(file, json[0]).toString() : Files.readString(file);
    }

    @Test
    void modStartsWithBothKeys() throws Exception {
        assertTrue(play(OPEN, "escape", "press key.itemscale.edit_held").startsWith(TITLE));
    }

    @Test
    void openKeyShowsEveryItemButAir() throws Exception {
        String frame = play(OPEN);
        assertTrue(frame.contains("widget 277 22 200 20 \nwidget 482 22 100 20 Edit Held Item\nitem 217 50 minecraft:stick\ntext 237 54 Stick\n"
                + "widget 327 48 56 20 S 1.00\nwidget 387 48 56 20 X 1.00\nwidget 447 48 56 20 Y 1.00\nwidget 507 48 56 20 Z 1.00\n"
                + "widget 567 48 20 20 R\nwidget 591 48 20 20 P\nitem 217 78 minecraft:stone"));
        assertTrue(frame.contains("Enchanted Go..\n") && frame.contains("Diamond Sword\n") && frame.contains("P\nwidget 275 452 150 20 Done\nwidget 429 452 150 20 Apply & Close\n"));
        assertFalse(frame.contains("air"));
    }

    @Test
    void editHeldKeySearchesTheHeldItem() throws Exception {
        String frame = play(HOLD, "press key.itemscale.edit_held");
        assertTrue(frame.contains(" stick\nwidget 482") && !frame.contains("stone"));
        assertTrue(play("press key.itemscale.edit_held").contains("item 217 190 minecraft:diamond_sword"));
    }

    @Test
    void searchMatchesNameOrFullIdInAnyCase() throws Exception {
        assertTrue(play(OPEN, "click 300 30", "type GOLDEN apple").contains("Item\nitem 217 50 minecraft:golden_apple\n"));
        String frame = play(OPEN, "click 300 30", "type Minecraft:ST");
        assertTrue(frame.contains("item 217 78 minecraft:stone\n") && !frame.contains("item 217 106"));
        assertTrue(play("hold minecraft:stone", OPEN, "click 500 30").contains(" stone\nwidget 482"));
    }

    @Test
    void sliderShowsTheRawValueAndStoresItRounded() throws Exception {
        assertTrue(play(OPEN, "click 408.82 50", "escape", OPEN).contains("widget 387 48 56 20 X 1.25\n"));
        assertTrue(play(OPEN, "click 408.82 50").contains("widget 387 48 56 20 X 1.23\n"));
        play(OPEN, "click 404.4 50", "escape");
        assertEquals("{}", config());
    }

    @Test
    void resetPutsTheRowBackAndDropsTheItem() throws Exception {
        config("{\"minecraft:stick\": {\"uniformScale\": 2}, \"minecraft:stone\": {\"scaleX\": 2, \"uniformScale\": 1}}");
        assertTrue(play(OPEN, "click 570 50", "escape", OPEN).contains("widget 327 48 56 20 S 1.00\n"));
        assertTrue(config().contains("minecraft:stone") && !config().contains("stick"));
    }

    @Test
    void previewSavesTheRowAndShowsTheHand() throws Exception {
        assertEquals(STICK_2, play(HOLD, OPEN, S_TO_2, "click 595 50"));
        assertTrue(config().contains("stick"));
    }

    @Test
    void everyExitSavesAndGoesBack() throws Exception {
        assertEquals("hand empty\n", play(OPEN, S_TO_2, "click 300 455"));
        assertEquals("{\n  \"minecraft:stick\": {\n    \"scaleX\": 1.0,\n    \"scaleY\": 1.0,\n    \"scaleZ\": 1.0,\n    \"uniformScale\": 2.0\n  }\n}", config());
        assertEquals("hand empty\n", play(OPEN, "click 360 50", "click 500 455"));
        assertTrue(config().contains("\"uniformScale\": 1.8"));
    }

    @Test
    void scalesSurviveARestart() throws Exception {
        play(OPEN, S_TO_2, "escape");
        assertEquals(STICK_2, play(HOLD));
        config("{\"minecraft:stick\": {\"scaleX\": 0, \"scaleY\": 5, \"scaleZ\": 1, \"uniformScale\": 0}}");
        assertEquals("hand minecraft:stick 0.00 5.00 1.00\n", play(HOLD));
        play(OPEN, "escape");
        assertTrue(config().contains("\"scaleX\": 0.1,\n    \"scaleY\": 3.0,"));
        config("");
        assertEquals("hand minecraft:stick 1.00 1.00 1.00\n", play(HOLD));
        config("{");
        assertEquals("hand minecraft:stick 1.00 1.00 1.00\n", play(HOLD));
    }

    @Test
    void heldItemIsDrawnAtTheMixinScale() throws Exception {
        config("{\"minecraft:stick\": {\"scaleX\": 2, \"scaleY\": 1, \"scaleZ\": 0.5, \"uniformScale\": 1.5}}");
        assertEquals("hand minecraft:stick 3.00 1.50 0.75\n", play(HOLD));
        assertEquals("hand minecraft:stone 1.00 1.00 1.00\n", play("hold minecraft:stone"));
    }

    @Test
    void modMenuOpensTheScreenAndGetsItBack() throws Exception {
        assertTrue(play("mods itemscale").startsWith(TITLE));
        assertEquals("screen Mods\n", play("mods itemscale", "click 300 455"));
        assertEquals("screen Mods\n", play("mods itemscale", "escape"));
    }
}
