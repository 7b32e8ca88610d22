/*
 * Keeps the per-item scale table in memory, keyed by the full item id string, and reads or writes
 * it as pretty-printed JSON named itemscale.json in the loader's config directory. load replaces
 * the table only when the file parses to a non-null map; read or parse errors are printed and the
 * current table is kept. getEntry returns a fresh all-1 entry for ids not in the table, and
 * setEntry removes entries that equal that default. Edits stay in memory until save is called.
 */
package com.example.itemscale.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public class ItemScaleConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("itemscale.json");
    private static final Type MAP_TYPE = new TypeToken<Map<String, ItemScaleEntry>>() {}.getType();

    private static Map<String, ItemScaleEntry> entries = new HashMap<>();

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (BufferedReader reader = Files.newBufferedReader(CONFIG_PATH)) {
                Map<String, ItemScaleEntry> loaded = GSON.fromJson(reader, MAP_TYPE);
                if (loaded != null) {
                    for (ItemScaleEntry entry : loaded.values()) {
                        // A uniform scale of 0 would multiply every axis to zero in the renderer,
                        // so it is read as 1; the per-axis fields are not checked.
                        if (entry.uniformScale == 0.0f) {
                            entry.uniformScale = 1.0f;
                        }
                    }
                    entries = loaded;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[ItemScale] Failed to load config: " + e.getMessage());
            }
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(entries, MAP_TYPE, writer);
            }
        } catch (IOException e) {
            System.err.println("[ItemScale] Failed to save config: " + e.getMessage());
        }
    }

    public static ItemScaleEntry getEntry(Identifier id) {
        ItemScaleEntry entry = entries.get(id.toString());
        // The fallback entry is not stored, so changing it has no effect unless it is passed to
        // setEntry.
        return entry != null ? entry : new ItemScaleEntry();
    }

    public static void setEntry(Identifier id, ItemScaleEntry entry) {
        String key = id.toString();
        if (entry.isDefault()) {
            entries.remove(key);
        } else {
            // The given object itself is stored, not a copy, so later changes by the caller show
            // up in the table and in the next save.
            entries.put(key, entry);
        }
    }

    /**
     * This is the live map, so changes made through it bypass the default-removal rule in
     * setEntry.
     */
    public static Map<String, ItemScaleEntry> getEntries() {
        return entries;
    }
}
