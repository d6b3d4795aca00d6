/*
 * Tallies outcomes through a wrapper around LadderDeployerBlock's static hint callback, installed
 * by register, which also fixes the file path and reloads earlier counts, so it must run before
 * any outcome arrives. Each recorded outcome updates the shared static map and rewrites the whole
 * file.
 */
package com.prirolin.ladderdeployer.client.telemetry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Counts, per outcome, the module insertions the client sees, while data collection is on.
 * The counts stay on this machine, in config/ladderdeployer_telemetry.json; nothing is sent.
 */
@Environment(EnvType.CLIENT)
public final class ModuleTelemetry {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Map<String, Integer> counts = new TreeMap<>();
    private static Path path;

    private ModuleTelemetry() {}

    /** Wraps the insert hint callback so the hints keep working and each outcome is counted. */
    public static void register() {
        path = FabricLoader.getInstance().getConfigDir().resolve(LadderDeployer.MODID + "_telemetry.json");
        load();
        // Captures the callback in place at this moment, so register should run once: a second
        // call would wrap the wrapper and count each outcome twice.
        Consumer<LadderDeployerBlock.SocketInsertOutcome> hints = LadderDeployerBlock.clientInsertHintCallback;
        LadderDeployerBlock.clientInsertHintCallback = outcome -> {
            if (hints != null) {
                hints.accept(outcome);
            }
            record(outcome);
        };
    }

    private static void record(LadderDeployerBlock.SocketInsertOutcome outcome) {
        // The setting is checked for each outcome, so changing it takes effect at once; while it
        // is off, nothing is counted or written.
        if (!LadderDeployerConfig.dataCollection()) return;
        // Keyed by the enum constant's name: an outcome's first occurrence stores 1, and a stored
        // 2 becomes 3.
        counts.merge(outcome.name(), 1, Integer::sum);
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(counts, writer);
            }
        } catch (IOException e) {
            LadderDeployer.LOGGER.warn("Failed to save module telemetry", e);
        }
    }

    private static void load() {
        // Cleared first, so reloading replaces the counts instead of adding to them.
        counts.clear();
        if (!Files.exists(path)) return;
        try (Reader reader = Files.newBufferedReader(path)) {
            Map<String, Integer> loaded = GSON.fromJson(reader, new TypeToken<Map<String, Integer>>() {}.getType());
            // A file holding JSON null parses to null; a parse error also leaves the map empty,
            // and the next recorded outcome then overwrites the file.
            if (loaded != null) {
                counts.putAll(loaded);
            }
        } catch (IOException | JsonParseException e) {
            LadderDeployer.LOGGER.warn("Failed to load module telemetry", e);
        }
    }
}
