// Stand-in for Fabric Loader's FabricLoader: the game folder and the entrypoints named in each fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return ((Launcher.GameClassLoader) getClass().getClassLoader()).gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypoints(key, type, null);
    }

    /** Those of one mod alone, or of every mod when modId is null. */
    public <T> List<T> getEntrypoints(String key, Class<T> type, String modId) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : Launcher.mods()) {
                JsonObject all = mod.getAsJsonObject("entrypoints");
                if (modId != null && !modId.equals(mod.get("id").getAsString()) || all == null || !all.has(key)) continue;
                for (JsonElement name : all.getAsJsonArray(key)) {
                    entrypoints.add(type.cast(Class.forName(name.getAsString(), true, getClass().getClassLoader()).getConstructor().newInstance()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
