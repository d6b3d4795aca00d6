/*
 * These tests exercise entities on a deployed ladder column. column() builds a deployer at
 * DEPLOYER in a fresh Game, loads three ladders, sockets the given module and powers it for 40
 * ticks. Small helpers then centre an entity on a block and read either its adjusted climbing
 * motion or its knockback. The assertions check climbing from the block behind the column, the
 * per-module climb and knockback factors, and the cases where those factors must not apply.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;
import com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

import standin.Game;

class ClimbingTest {
    /**
     * ON is the block beside the deployer where the column starts, and BEHIND is the block beside
     * the third ladder, directly under the deployer.
     */
    private static final class_2338 DEPLOYER = new class_2338(0, 65, 0), ON = new class_2338(0, 65, 1),
            BEHIND = new class_2338(0, 63, 0);
    /**
     * A stand-alone ladder placed away from the deployer, used for checks that must not count as
     * part of the column.
     */
    private static final class_2680 LADDER = class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035);

    /** A deployer at DEPLOYER facing south with the module socketed and 3 ladders deployed from ON (down; up with iron). */
    private static Game column(class_2248 module) {
        Game game = TestGame.create();
        // The deployer is placed on the block below, so it ends up at DEPLOYER itself.
        TestGame.placeDeployer(game, DEPLOYER.method_10074());
        ((LadderDeployerEntity) game.server.method_8321(DEPLOYER)).method_5447(0, new class_1799(class_1802.field_8121, 3));
        game.player.method_6122(class_1268.field_5808, new class_1799(module));
        // Using the held module on this face of the deployer is what sockets it; the block above
        // is then powered to start deploying.
        game.useItemOn(DEPLOYER, class_2350.field_11043);
        game.setPowered(DEPLOYER.method_10084(), true);
        game.tick(40);
        return game;
    }

    private static <T extends class_1309> T at(T entity, class_2338 pos) {
        // The entity is centred horizontally on the block with its feet at the block's base
        // height.
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        return entity;
    }

    private static class_1309 mob(Game game) {
        return new class_1309(game.server) {};
    }

    private static double climb(class_1309 entity, class_2338 pos, double dy) {
        // Returns only the vertical component after method_18801 adjusts the given motion, so 0.2
        // in and 0.2 out means the motion was left unchanged.
        return at(entity, pos).method_18801(new class_243(0, dy, 0)).field_1351;
    }

    private static double knock(class_1309 entity, class_2338 pos) {
        // Velocity is zeroed first so the reading comes only from this push. The x component is
        // negated so that an unscaled push reads 1 and a scaled one reads its factor.
        entity.method_18800(0, 0, 0);
        at(entity, pos).method_6005(1, 1, 0);
        return -entity.method_18798().field_1352;
    }

    @Test
    void aLivingEntityClimbsALadderFromBehindIt() {
        Game game = column(class_2246.field_10124);
        class_1309 mob = mob(game);
        // The block behind the third ladder counts as climbable, while a diagonal block and the
        // block one further back do not.
        assertTrue(at(mob, BEHIND).method_6101());
        assertFalse(at(mob, new class_2338(1, 63, 1)).method_6101());
        assertFalse(at(mob, new class_2338(0, 63, -1)).method_6101());
        // A player in spectator mode does not climb from behind.
        game.player.spectator = true;
        assertFalse(at(game.player, BEHIND).method_6101());
    }

    @Test
    void theModuleScalesAPlayersUpwardClimbSpeed() {
        // Each module is paired with its expected climb multiplier; for example, a module with
        // factor 2.0 turns an upward motion of 0.2 into 0.4.
        Map.of(class_2246.field_10085, 2.0, class_2246.field_27119, 0.667, class_2246.field_10201, 1.25,
                class_2246.field_22108, 1.5, class_2246.field_10441, 0.7, class_2246.field_10205, 1.0).forEach((module, factor) -> {
            Game game = column(module);
            // This module's factor is checked only after two levels have been drained into it
            // through the menu's drain button.
            if (module == class_2246.field_10441) {
                game.player.field_7520 = 2;
                game.useItemOn(DEPLOYER, class_2350.field_11035);
                for (int i = 0; i < 2; i++) class_310.method_1551().field_1761.method_2900(game.player.field_7512.field_7763, LadderDeployerMenu.BUTTON_DRAIN_LEVEL);
            }
            game.player.field_6250 = 1;
            assertEquals(0.2 * factor, climb(game.player, ON, 0.2), 1e-6, module.toString());
        });
    }

    @Test
    void climbSpeedIsLeftAloneOutsideTheRules() {
        Game game = column(class_2246.field_10201);
        assertEquals(0.2, climb(game.player, ON, 0.2), 1e-6);
        game.player.method_6100(true);
        // With method_6100(true) set, the factor of 1.25 applies even from BEHIND, so 0.2 becomes
        // 0.25.
        assertEquals(0.25, climb(game.player, BEHIND, 0.2), 1e-6);
        // Downward motion is left unchanged.
        assertEquals(-0.1, climb(game.player, ON, -0.1), 1e-6);
        class_1309 mob = mob(game);
        mob.method_6100(true);
        // A non-player mob is left unchanged, as is a ladder outside the column and any climb once
        // module mode is off.
        assertEquals(0.2, climb(mob, ON, 0.2), 1e-6);
        game.server.method_8501(new class_2338(5, 70, 5), LADDER);
        assertEquals(0.2, climb(game.player, new class_2338(5, 70, 5), 0.2), 1e-6);
        LadderDeployerConfig.setModuleMode(false);
        assertEquals(0.2, climb(game.player, ON, 0.2), 1e-6);
    }

    @Test
    void knockbackOnTheLadderDependsOnTheModule() {
        // Knockback factors per module: 0.35, 0 (no push at all) and 1.
        Map.of(class_2246.field_10201, 0.35, class_2246.field_22108, 0.0, class_2246.field_10205, 1.0)
                .forEach((module, factor) -> assertEquals(factor, knock(column(module).player, ON), 1e-6, module.toString()));
        Game game = column(class_2246.field_10201);
        // A player away from the column, a mob, and a player with module mode off all take the
        // full push of 1.
        assertEquals(1, knock(game.player, new class_2338(3, 65, 3)), 1e-6);
        assertEquals(1, knock(mob(game), ON), 1e-6);
        LadderDeployerConfig.setModuleMode(false);
        assertEquals(1, knock(game.player, ON), 1e-6);
    }

    @Test
    void theStepPositionIsTheLadderWhenClimbingFromBehind() {
        Game game = column(class_2246.field_10124);
        class_1309 mob = mob(game);
        // From BEHIND, the step position reported is the third ladder's block.
        assertEquals(new class_2338(0, 63, 1), at(mob, BEHIND).method_43258(0.2f));
        // A ladder placed one block further out does not change the step position reported from
        // inside the column.
        game.server.method_8501(new class_2338(0, 64, 2), LADDER);
        assertEquals(new class_2338(0, 63, 1), at(mob, new class_2338(0, 64, 1)).method_43258(0.2f));
    }
}
