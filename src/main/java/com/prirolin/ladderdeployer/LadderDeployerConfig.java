/*
 * Keeps the mod's settings in a Gson-written JSON file in Fabric's config directory. load resolves
 * the path, replaces the defaults with the parsed file, then calls save, so a missing file is
 * created and fields absent from the file keep their defaults and are written back. A read or
 * parse failure keeps the defaults and clears configPath, which turns every later save into a
 * no-op so the unreadable file is left untouched. Setters only change memory; callers call save to
 * persist.
 */
package com.prirolin.ladderdeployer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class LadderDeployerConfig {
    /**
     * Pretty printing keeps the saved file readable for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Field names are the JSON keys, so renaming one means an existing file's value for it is
     * ignored.
     */
    private static final class Data {
        boolean ladderBreaking = true;
        boolean guiHints = true;
        boolean speedRegulator = false;
        boolean moduleMode = true;
        boolean blockHints = false;
        boolean dataCollection = true;
        String lastSeenVersion = "";
    }

    /**
     * Starts as defaults so the getters work even before load runs; a successful load replaces the
     * whole object.
     */
    private static Data data = new Data();
    /**
     * Null before load and after a failed load; save returns at once while it is null.
     */
    private static Path configPath;

    private LadderDeployerConfig() {}

    public static void load() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve(LadderDeployer.MODID + ".json");
        try {
            if (Files.exists(configPath)) {
                try (BufferedReader reader = Files.newBufferedReader(configPath)) {
                    Data loaded = GSON.fromJson(reader, Data.class);
                    // Gson yields null for an empty file; the defaults then stay and save writes
                    // them out.
                    if (loaded != null) {
                        data = loaded;
                    }
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            LadderDeployer.LOGGER.warn("Failed to load ladderdeployer config, using defaults", e);
            configPath = null; // leave the user's file as it is
        }
        save();
    }

    public static void save() {
        if (configPath == null) return;
        try {
            // Creates the config directory if it is absent; the writer then replaces any existing
            // file's contents.
            Files.createDirectories(configPath.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            LadderDeployer.LOGGER.warn("Failed to save ladderdeployer config", e);
        }
    }

    public static boolean ladderBreaking() {
        return data.ladderBreaking;
    }

    public static void setLadderBreaking(boolean value) {
        data.ladderBreaking = value;
    }

    public static boolean guiHints() {
        return data.guiHints;
    }

    public static void setGuiHints(boolean value) {
        data.guiHints = value;
    }

    public static boolean speedRegulator() {
        return data.speedRegulator;
    }

    public static void setSpeedRegulator(boolean value) {
        data.speedRegulator = value;
    }

    public static boolean moduleMode() {
        return data.moduleMode;
    }

    public static void setModuleMode(boolean value) {
        data.moduleMode = value;
    }

    /**
     * Reports true only while moduleMode is also on; the stored blockHints value is kept and
     * applies again once moduleMode is re-enabled.
     */
    public static boolean blockHints() {
        return data.moduleMode && data.blockHints;
    }

    public static void setBlockHints(boolean value) {
        data.blockHints = value;
    }

    public static boolean dataCollection() {
        return data.dataCollection;
    }

    public static void setDataCollection(boolean value) {
        data.dataCollection = value;
    }

    public static String lastSeenVersion() {
        return data.lastSeenVersion;
    }

    public static void setLastSeenVersion(String version) {
        data.lastSeenVersion = version;
    }
}
