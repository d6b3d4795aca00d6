package com.prirolin.ladderdeployer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_437;

import standin.Game;
import standin.loader.Loader;

/** Starts the mod once on a fresh config, and gives each test a fresh game with the default settings. */
final class TestGame {
    /** The screen that the start-up showed. */
    static final class_437 START_SCREEN;

    static {
        // Reverse order visits children before their parents, so each directory is already empty
        // when it is deleted. Start-up then sees no config, once per JVM.
        try (Stream<Path> files = Files.exists(Path.of("config")) ? Files.walk(Path.of("config")) : Stream.empty()) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Loader.start();
        // Captured right after start, so tests can check the first-launch screen.
        START_SCREEN = class_310.method_1551().field_1755;
    }

    private TestGame() {}

    static Game create() {
        // Settings carry over between tests in the same run, so every one is reset here.
        Game game = Game.create();
        LadderDeployerConfig.setLadderBreaking(true);
        LadderDeployerConfig.setGuiHints(true);
        LadderDeployerConfig.setSpeedRegulator(false);
        LadderDeployerConfig.setModuleMode(true);
        LadderDeployerConfig.setBlockHints(false);
        LadderDeployerConfig.setDataCollection(true);
        return game;
    }

    /** The player, standing south of it, places a deployer on top of a stone block at pos; the deployer faces south. */
    static class_2338 placeDeployer(Game game, class_2338 pos) {
        game.server.method_8501(pos, class_2246.field_10340.method_9564());
        game.player.setStandinPosition(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 3.5, class_2350.field_11043);
        game.player.method_6122(class_1268.field_5808, new class_1799(LadderDeployer.LADDER_DEPLOYER_ITEM));
        game.useItemOn(pos, class_2350.field_11036);
        // Returns the cell the deployer occupies, not pos.
        return pos.method_10084();
    }
}
