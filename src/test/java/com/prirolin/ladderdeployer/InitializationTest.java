/*
 * Starts the game once through TestGame and checks what the mod set up. Its block, two items,
 * block entity type and menu must be registered under the mod id, and its items must appear in two
 * creative tab lists. config/ladderdeployer.json must hold the expected switches, and the vanilla
 * ladder must carry the LAVALOGGED property. The client must have a screen provider, a block
 * entity renderer and the renderer's models. Every check reads global registries, files or the
 * client, so it depends on the one static start-up in TestGame rather than on anything this test
 * builds.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirolin.ladderdeployer.client.render.LadderDeployerRenderer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class InitializationTest {
    @Test
    void loadingTheModRegistersItsContentAndWritesTheConfig() throws Exception {
        // The first call runs TestGame's static block, which clears the config folder and starts
        // the loader; later calls only make a new game and reset the settings.
        TestGame.create();

        assertEquals(LadderDeployer.LADDER_DEPLOYER, class_7923.field_41175.method_10223(id("ladder_deployer")));
        assertEquals(LadderDeployer.LADDER_DEPLOYER_ITEM, class_7923.field_41178.method_10223(id("ladder_deployer")));
        assertEquals(LadderDeployer.WRENCH, class_7923.field_41178.method_10223(id("wrench")));
        assertEquals(LadderDeployer.LADDER_DEPLOYER_BE, class_7923.field_41181.method_10223(id("ladder_deployer_be")));
        assertEquals(LadderDeployer.LADDER_DEPLOYER_MENU, class_7923.field_41187.method_10223(id("ladder_deployer_menu")));
        assertTrue(ItemGroupEvents.entriesOf(class_7706.field_40198).stream()
                .anyMatch(s -> s.method_7909() == LadderDeployer.LADDER_DEPLOYER_ITEM));
        assertTrue(ItemGroupEvents.entriesOf(class_7706.field_41060).stream()
                .map(class_1799::method_7909).anyMatch(LadderDeployer.WRENCH::equals));

        // The file is read from disk rather than from LadderDeployerConfig, so the values checked
        // are the ones actually written; they match what TestGame.create sets.
        JsonObject config = JsonParser.parseString(Files.readString(Path.of("config/ladderdeployer.json"))).getAsJsonObject();
        assertTrue(config.get("moduleMode").getAsBoolean());
        assertTrue(config.get("ladderBreaking").getAsBoolean());
        assertFalse(config.get("speedRegulator").getAsBoolean());

        // LadderBlockMixin was applied to the vanilla ladder.
        assertFalse(class_2246.field_9983.method_9564().method_11654(Ladders.LAVALOGGED));

        // The client entrypoint: screen factory, block entity renderer and the renderer's models.
        assertNotNull(class_3929.getProvider(LadderDeployer.LADDER_DEPLOYER_MENU));
        assertNotNull(BlockEntityRendererRegistry.get(LadderDeployer.LADDER_DEPLOYER_BE));
        var models = class_310.method_1551().method_1554().models();
        assertTrue(models.containsKey(LadderDeployerRenderer.HINT_SOCKET_MODEL));
        assertTrue(models.keySet().containsAll(LadderDeployerRenderer.MODULE_MODELS.values()));
    }

    /**
     * Every registry lookup above uses the mod's namespace plus this path.
     */
    private static class_2960 id(String path) {
        return new class_2960(LadderDeployer.MODID, path);
    }
}
