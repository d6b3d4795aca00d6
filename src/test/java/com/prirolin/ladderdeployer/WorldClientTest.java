/*
 * Checks the client side of module insertion in a world with one deployer placed by TestGame. It
 * covers the hint drawn above the hotbar after a rejected insertion and the tint on module blocks
 * in the hotbar and container screens while block hints are on. It also covers what the renderer
 * draws for the socket and its module, and the telemetry file that counts outcomes. click closes
 * any screen and sends a use from the client with the given block in the main hand. frameAfter
 * sleeps before drawing so time-based hints can advance.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.prirolin.ladderdeployer.client.render.LadderDeployerRenderer;
import com.prirolin.ladderdeployer.client.telemetry.ModuleTelemetry;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.junit.jupiter.api.Test;

import standin.Game;
import standin.WorldFrame;

class WorldClientTest {
    private static final class_310 MC = class_310.method_1551();
    private static final Path TELEMETRY = Path.of("config/ladderdeployer_telemetry.json");

    private final Game game = TestGame.create();
    private final class_2338 d = TestGame.placeDeployer(game, new class_2338(0, 64, 0));

    private void click(class_2338 pos, class_2350 face, class_2248 held) {
        MC.method_1507(null);
        game.player.method_6122(class_1268.field_5808, new class_1799(held));
        MC.field_1761.method_2896(game.clientPlayer, class_1268.field_5808, Game.hitOn(pos, face));
    }

    private static class_332 frameAfter(long ms) throws InterruptedException {
        Thread.sleep(ms);
        return MC.render();
    }

    /**
     * Only fills whose RGB is 0x66FF66 at the given depth: 0 for the hotbar, 300 for the container
     * screen below.
     */
    private static List<class_332.Fill> tints(int z) {
        return MC.render().fills.stream().filter(f -> (f.color() & 0xFFFFFF) == 0x66FF66 && f.z() == z).toList();
    }

    /**
     * Returns 0 when the file or its WRONG_BLOCK count is missing.
     */
    private static int wrongBlocks() throws Exception {
        if (!Files.exists(TELEMETRY)) return 0;
        var counts = JsonParser.parseString(Files.readString(TELEMETRY)).getAsJsonObject();
        return counts.has("WRONG_BLOCK") ? counts.get("WRONG_BLOCK").getAsInt() : 0;
    }

    @Test
    void rejectedInsertionsShowTheirHintAboveTheHotbar() throws Exception {
        game.server.method_8501(d.method_10095(), class_2246.field_10340.method_9564());
        click(d, class_2350.field_11043, class_2246.field_10205);
        class_332 frame = frameAfter(20);
        class_332.Text text = frame.findText("The space behind the deployer is blocked");
        // The first fill is the backing strip. It is centred on the window within a pixel, starts
        // left of and above the text and ends above the bottom 22 pixels. Its RGB is 0 with a
        // nonzero alpha.
        class_332.Fill strip = frame.fills.get(0);
        assertEquals(0xFFAA00, text.color() & 0xFFFFFF);
        assertTrue(Math.abs(strip.x1() + strip.x2() - MC.method_22683().method_4486()) <= 1 && strip.x1() < text.x() && strip.y1() < text.y());
        assertTrue(strip.y2() < MC.method_22683().method_4502() - 22 && (strip.color() & 0xFFFFFF) == 0 && strip.color() != 0);

        // With a held-item tooltip fade of 10 the hint draws higher; the fade is set back to 0 so
        // later frames are unaffected.
        MC.field_1705.setHeldItemTooltipFade(10);
        assertTrue(MC.render().findText(text.string()).y() < text.y());
        MC.field_1705.setHeldItemTooltipFade(0);

        game.server.method_8501(d.method_10095(), class_2246.field_10124.method_9564());
        click(d, class_2350.field_11043, class_2246.field_10205);
        click(d, class_2350.field_11043, class_2246.field_10201);
        assertEquals(0xFFAA00, frameAfter(20).findText("Take the current module out first").color() & 0xFFFFFF);
        // Placing stone on top of the block below back targets the module's cell and gets its own
        // refusal; 2050 ms later no text is drawn.
        click(d.method_10074().method_10095(), class_2350.field_11036, class_2246.field_10340);
        assertEquals(0xFFD700, frameAfter(20).findText("This space belongs to a deployer's module").color() & 0xFFFFFF);
        assertTrue(frameAfter(2050).texts.isEmpty());
    }

    @Test
    void nearbyDeployerTintsModuleBlocksInTheHotbarAndContainers() throws Exception {
        MC.method_1507(null);
        LadderDeployerConfig.setBlockHints(true);
        game.player.method_31548().method_5447(0, new class_1799(class_2246.field_10340));
        game.player.method_31548().method_5447(2, new class_1799(class_2246.field_10205));
        game.tick(10);
        // One tint, on hotbar slot 2 where GOLD sits: half the window width minus 91, plus 3, plus
        // 40 for two slots of 20; stone in slot 0 gets none.
        assertEquals(MC.method_22683().method_4486() / 2 - 91 + 3 + 40, tints(0).get(0).x1());
        assertEquals(1, tints(0).size());

        // The deployer's menu is reopened in a plain class_465 screen with an empty background,
        // where the tint draws at depth 300; with field_1842 set, or in a class_481 screen, no
        // tint appears.
        game.useItemOn(d, class_2350.field_11035);
        var menu = ((class_465<?>) MC.field_1755).method_17577();
        var inv = game.clientPlayer.method_31548();
        MC.method_1507(new class_465<>(menu, inv, class_2561.method_43473()) {
            protected void method_2389(class_332 c, float t, int x, int y) {}
        });
        assertEquals(1, tints(300).size());
        MC.field_1690.field_1842 = true;
        assertTrue(tints(0).isEmpty());
        MC.field_1690.field_1842 = false;
        MC.method_1507(new class_481(menu, inv, class_2561.method_43473()));
        assertTrue(tints(300).isEmpty());
        MC.method_1507(null);

        // No hotbar tint with block hints off, nor for a spectator.
        LadderDeployerConfig.setBlockHints(false);
        assertTrue(tints(0).isEmpty());
        LadderDeployerConfig.setBlockHints(true);
        game.clientPlayer.spectator = true;
        assertTrue(tints(0).isEmpty());
    }

    @Test
    void rendererDrawsTheModuleOrTheSocketHintInModuleModeOnly() {
        assertTrue(MC.renderWorld().quads.isEmpty());
        // Holding GOLD in the other hand makes the renderer draw the socket hint model plus module
        // models, all taken from MODULE_MODELS.
        game.clientPlayer.method_6122(class_1268.field_5810, new class_1799(class_2246.field_10205));
        WorldFrame frame = MC.renderWorld();
        Set<class_2960> ids = frame.modelIds();
        assertTrue(ids.remove(LadderDeployerRenderer.HINT_SOCKET_MODEL) && !ids.isEmpty());
        assertTrue(LadderDeployerRenderer.MODULE_MODELS.values().containsAll(ids));

        click(d, class_2350.field_11043, class_2246.field_10205);
        // The inserted module's model moves from z of d minus 0.85 to d minus 0.44 over 13 ticks.
        float start = MC.renderWorld().models.get(0).pose().m32();
        game.tick(13);
        WorldFrame.ModelDraw module = MC.renderWorld().models.get(0);
        assertSame(MC.method_1554().getModel(LadderDeployerRenderer.MODULE_MODELS.get("gold_block")), module.model());
        assertEquals(d.method_10260() - 0.85f, start, 1e-3);
        assertEquals(d.method_10260() - 0.44f, module.pose().m32(), 1e-3);

        ((LadderDeployerEntity) game.server.method_8321(d)).setDisplayBlock(class_2246.field_10340);
        // A non-module display block is drawn as the block itself at scale 0.35.
        game.tick(13);
        WorldFrame.BlockDraw block = MC.renderWorld().blocks.get(0);
        assertSame(class_2246.field_10340, block.state().method_26204());
        assertEquals(0.35f, block.pose().m00(), 1e-3);

        // With module mode off nothing of the deployer is drawn.
        LadderDeployerConfig.setModuleMode(false);
        frame = MC.renderWorld();
        assertTrue(frame.quads.isEmpty() && frame.blocks.isEmpty() && frame.models.isEmpty());
    }

    @Test
    void telemetryCountsClientSeenOutcomesOnlyWhileDataCollectionIsOn() throws Exception {
        // Counts persist in the file across tests, so the check compares with the count before the
        // click rather than a fixed value.
        int before = wrongBlocks();
        click(d, class_2350.field_11043, class_2246.field_10340);
        assertEquals(before + 1, wrongBlocks());
        assertEquals(0xFF5555, frameAfter(20).findText("This block is not a module").color() & 0xFFFFFF);

        // With collection off the file stays exactly as saved.
        LadderDeployerConfig.setDataCollection(false);
        String saved = Files.readString(TELEMETRY);
        click(d, class_2350.field_11043, class_2246.field_10340);
        assertEquals(saved, Files.readString(TELEMETRY));

        // At start the counts are read back from the file.
        LadderDeployerConfig.setDataCollection(true);
        // The file is seeded with 40 and ModuleTelemetry.register() reads it back, so one more
        // rejection gives 41. The count still rises with clientInsertHintCallback cleared, and the
        // callback is restored in finally.
        Files.writeString(TELEMETRY, "{\"WRONG_BLOCK\": 40}");
        var hints = LadderDeployerBlock.clientInsertHintCallback;
        LadderDeployerBlock.clientInsertHintCallback = null;
        try {
            ModuleTelemetry.register();
            click(d, class_2350.field_11043, class_2246.field_10340);
        } finally {
            LadderDeployerBlock.clientInsertHintCallback = hints;
        }
        assertEquals(41, wrongBlocks());
    }
}
