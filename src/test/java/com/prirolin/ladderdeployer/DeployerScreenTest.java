/*
 * These tests drive the deployer screen through a Game and the client singleton. Each test places
 * a deployer, optionally stocks player storage, opens the screen by using the block, then clicks,
 * drags and renders at coordinates offset from L and T. The recorded draw calls (text, items,
 * textures, fills and tooltips) are then inspected. The tests cover moving ladders by hand and by
 * shift-click with hints on and off, the speed slider, socketing and removing a module, the tab
 * that stores experience levels, and the module stats panel.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.*;

import com.prirolin.ladderdeployer.client.gui.LadderDeployerScreen;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Game;

class DeployerScreenTest {
    /**
     * Every screen coordinate here is an offset from L and T, and SX, SY is the point clicked for
     * the module socket.
     */
    static final int L = 125, T = 37, SX = L + 161, SY = T + 15;
    /**
     * Texture id prefix; each test appends the file name of the texture it looks for.
     */
    static final String GUI = "ladderdeployer:textures/gui/container/ladder_deployer_gui_";
    static final class_310 mc = class_310.method_1551();

    Game g;
    class_2338 dep;
    LadderDeployerEntity be;
    class_1661 inv;

    @BeforeEach
    void place() {
        g = TestGame.create();
        dep = TestGame.placeDeployer(g, new class_2338(0, 64, 0));
        be = (LadderDeployerEntity) g.server.method_8321(dep);
        inv = g.player.method_31548();
    }

    @AfterEach
    void close() {
        // shiftDown is static and would leak into the next test, so it is cleared here; escape
        // then closes any open screen.
        class_437.shiftDown = false;
        mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
    }

    void open(class_1935... items) {
        // Items fill player storage from index 9 (menu slot 9, drawn at L + 8, T + 84). The first
        // gets 16 and each later one 1, so clicks at L + 16, L + 34 and L + 52 on row T + 92 pick
        // up the first, second and third.
        for (int i = 0; i < items.length; i++) inv.method_5447(9 + i, new class_1799(items[i], i > 0 ? 1 : 16));
        // The screen is opened by using the deployer's top face through the interaction manager,
        // just as a player would.
        mc.field_1761.method_2896(g.clientPlayer, class_1268.field_5808, Game.hitOn(dep, class_2350.field_11036));
    }

    static void click(int x, int y) {
        // Each click is rendered at the same point first, so the screen has drawn a frame at that
        // position before the click arrives.
        mc.render(x, y);
        mc.click(x, y);
    }

    static List<List<String>> tips(class_332 f) {
        return f.tooltips.stream().map(class_332.Tooltip::strings).toList();
    }

    static long red(class_332 f) {
        // Counts fills whose colour matches 0xFF3B30 once alpha is masked off.
        return f.fills.stream().filter(x -> (x.color() & 0xFFFFFF) == 0xFF3B30).count();
    }

    static class_1799 cursor() {
        return ((LadderDeployerScreen) mc.field_1755).method_17577().method_34255();
    }

    @Test
    void fillAndEmptyByHand() throws InterruptedException {
        open(class_1802.field_8121, class_2246.field_10340);
        class_332 f = mc.render();
        assertTrue(f.hasText("Ladder Deployer") && f.hasText("Inventory"));
        assertTrue(f.items.stream().anyMatch(i -> i.count() == 16 && i.x() == L + 8 && i.y() == T + 84));

        // The 16 ladders are carried from storage into deployer slot 0, which is drawn at L + 62,
        // T + 17.
        click(L + 16, T + 92);
        click(L + 70, T + 25);
        assertEquals(16, be.method_5438(0).method_7947());
        assertTrue(mc.render().items.stream().anyMatch(i -> i.count() == 16 && i.x() == L + 62 && i.y() == T + 17));
        class_437.shiftDown = true;
        // Shift-clicking slot 0 empties the deployer. The ladders land in the last hotbar slot at
        // L + 160, T + 150, so a second shift-click there returns all 16.
        click(L + 70, T + 25);
        assertTrue(be.method_5442());
        click(L + 160, T + 150);
        assertEquals(16, be.method_5438(0).method_7947());

        for (boolean hints : new boolean[] {false, true}) {
            LadderDeployerConfig.setGuiHints(hints);
            class_437.shiftDown = false;
            // The single block from storage slot 10 is offered to deployer slot 1. The 20 ms sleep
            // comes before the frame that should show the hint text.
            click(L + 34, T + 92);
            click(L + 88, T + 25);
            Thread.sleep(20);
            f = mc.render(L + 88, T + 25);
            assertEquals(hints ? 1 : 0, red(f));
            assertEquals(hints, f.hasText("Only ladders go in the deployer slots"));
            assertEquals(hints, tips(f).contains(List.of("Put ladders here")));
            click(L + 34, T + 92);
            class_437.shiftDown = true;
            click(L + 34, T + 92);
            // After a shift-click on that block, the matching fill count is 8 with hints and 0
            // without.
            assertEquals(hints ? 8 : 0, red(mc.render()));
        }
    }

    @Test
    void speedSlider() {
        // The slider is tested with the regulator on and module mode off.
        LadderDeployerConfig.setSpeedRegulator(true);
        LadderDeployerConfig.setModuleMode(false);
        open();
        String icon = GUI + "slider_icon.png";
        class_332 f = mc.render(L + 141, T + 49);
        // The icon's y position, and the tooltip, follow the current step.
        assertEquals(T + 42, f.texturesOf(icon).get(0).y());
        assertTrue(tips(f).contains(List.of("Deploy speed: 2 ladders per second")));
        mc.mousePress(L + 141, T + 49, 0);
        mc.mouseDrag(L + 141, T + 29, 0);
        // Dragging up to T + 29 reaches step 3, shown as 6.7 ladders per second (20 ticks / 3
        // ticks per ladder is about 6.7).
        assertEquals(3, be.getDeploySpeedStep());
        assertTrue(tips(mc.render()).contains(List.of("Deploy speed: 6.7 ladders per second")));
        mc.mouseDrag(L + 141, T + 99, 0);
        mc.mouseRelease(L + 141, T + 99, 0);
        // Dragging down to T + 99 and releasing gives step 0, one ladder per second, with the icon
        // drawn 13 pixels lower.
        assertEquals(0, be.getDeploySpeedStep());
        f = mc.render(L + 141, T + 62);
        assertEquals(T + 55, f.texturesOf(icon).get(0).y());
        assertTrue(tips(f).contains(List.of("Deploy speed: 1 ladders per second")));

        LadderDeployerConfig.setSpeedRegulator(false);
        f = mc.render(L + 141, T + 62);
        // With the regulator off, neither slider texture nor any tooltip is drawn, and drags leave
        // the step at 0.
        assertTrue(f.texturesOf(icon).isEmpty() && f.texturesOf(GUI + "slider.png").isEmpty() && f.tooltips.isEmpty());
        mc.mousePress(L + 141, T + 62, 0);
        mc.mouseDrag(L + 141, T + 23, 0);
        assertEquals(0, be.getDeploySpeedStep());
    }

    @Test
    void moduleSocket() throws InterruptedException {
        class_1792 iron = class_2246.field_10085.method_8389();
        open(class_2246.field_10340, iron, class_2246.field_10205);
        class_332 f = mc.render(SX, SY);
        assertEquals(1, f.texturesOf(GUI + "socket_not_activated.png").size());
        // The empty socket shows a block texture at L + 153 with alpha 0.6 or less.
        assertTrue(f.textures.stream().anyMatch(t -> t.id().method_12832().startsWith("textures/block/")
                && t.x() == L + 153 && t.shaderColor()[3] <= 0.6f));
        assertTrue(tips(f).contains(List.of("Module socket: empty")));

        click(L + 16, T + 92);
        // A block that is not a module is refused at the socket with a message.
        click(SX, SY);
        Thread.sleep(20);
        assertTrue(mc.render().hasText("This block is not a module"));
        click(L + 16, T + 92);
        click(L + 34, T + 92);
        // The module block is also clicked onto deployer slot 0, and no matching fill appears for
        // it.
        click(L + 70, T + 25);
        assertEquals(0, red(mc.render()));
        // Clicking the socket with the module on the cursor sockets it and empties the cursor.
        click(SX, SY);
        assertEquals(class_2246.field_10085, be.getDisplayBlock());
        assertTrue(cursor().method_7960());
        f = mc.render();
        assertEquals(1, f.texturesOf(GUI + "socket_activated.png").size());
        assertTrue(f.items.stream().anyMatch(i -> i.item() == iron && i.x() == L + 153));
        click(L + 52, T + 92);
        // A second module is refused while one is socketed.
        click(SX, SY);
        Thread.sleep(20);
        assertTrue(mc.render().hasText("Take the current module out first"));
        click(L + 52, T + 92);

        // An empty-handed socket click starts removal. The module reaches the cursor only on the
        // twelfth tick, and the socket is empty after that.
        click(SX, SY);
        g.tick(11);
        assertTrue(cursor().method_7960());
        g.tick();
        assertEquals(iron, cursor().method_7909());
        assertNull(be.getDisplayBlock());
        click(SX, SY);
        // After re-socketing, a shift-click sends the module to the player's first hotbar slot
        // instead of the cursor.
        class_437.shiftDown = true;
        click(SX, SY);
        g.tick(12);
        assertNull(be.getDisplayBlock());
        assertEquals(iron, inv.method_5438(0).method_7909());
        LadderDeployerConfig.setGuiHints(false);
        // With hints off, the faint block texture in the socket is no longer drawn.
        assertTrue(mc.render().textures.stream().noneMatch(t -> t.id().method_12832().startsWith("textures/block/")));
    }

    @Test
    void lapisTab() throws InterruptedException {
        g.player.field_7520 = 100;
        open(class_2246.field_10441);
        click(L + 16, T + 92);
        click(SX, SY);
        String tab = GUI + "button_tab.png", full = GUI + "xpbar_full.png";
        class_332 f = mc.render();
        // Right after socketing, the tab is not yet drawn at L + 176. The first tooltip line reads
        // a -50% max length in 0xFF5555.
        assertTrue(f.texturesOf(tab).stream().noneMatch(t -> t.x() == L + 176));
        assertEquals(List.of("Max length: -50%"), tips(f).get(0).subList(0, 1));
        assertEquals(0xFF5555, f.tooltips.get(0).colors().get(0));
        // After 350 ms the tab is drawn at L + 176.
        Thread.sleep(350);
        int bx = L + 187, by = T + 15;
        f = mc.render(bx, by);
        assertEquals(L + 176, f.texturesOf(tab).get(0).x());
        assertTrue(f.texturesOf(full).isEmpty());
        assertTrue(tips(f).contains(List.of("Hold to store your experience levels")));

        List<class_1113> sounds = mc.method_1483().played;
        sounds.clear();
        mc.mousePress(bx, by, 0);
        // Pressing stores one level at once. Further levels follow on ticks, each with one sound,
        // so the sound count tracks the stored levels.
        assertEquals(1, be.getLapisStoredLevels());
        g.tick(9);
        assertEquals(1, sounds.size());
        g.tick();
        assertEquals(2, sounds.size());
        f = mc.render(L + 122, T + 40);
        assertEquals(2, f.texturesOf(full).get(0).height());
        assertTrue(tips(f).contains(List.of("Stored: 2 of 55 levels")));
        g.tick(222);
        // The sound count reaches 50 after 232 ticks and 55 five ticks later.
        assertEquals(50, sounds.size());
        g.tick(5);
        assertEquals(55, sounds.size());
        mc.mouseRelease(bx, by, 0);
        g.tick(20);
        // 55 of 55 is the cap: after release, no further sound plays over 20 ticks.
        assertEquals(55, sounds.size());
        assertTrue(sounds.stream().allMatch(s -> s.standinSound() == class_3417.field_15015.comp_349()));
        f = mc.render(L + 122, T + 40);
        // The bar's drawn height is 2 when 2 levels are stored and 54 at 55 levels. The tooltip
        // then turns 0x55FF55 and reads +500% (max).
        assertEquals(54, f.texturesOf(full).get(0).height());
        assertTrue(tips(f).contains(List.of("Stored: 55 of 55 levels")));
        assertEquals("Max length: +500% (max)", tips(f).get(0).get(0));
        assertEquals(0x55FF55, f.tooltips.get(0).colors().get(0));

        g.player.field_7520 = 1;
        g.tick();
        // With exactly one level left, the hint uses the singular "level".
        assertTrue(tips(mc.render(bx, by)).contains(List.of("Hold to store your experience level")));
    }

    @Test
    void moduleStatsPanel() {
        g.player.method_6122(class_1268.field_5808, new class_1799(class_2246.field_10085));
        // The module is socketed before the screen opens, and slot 0 holds 17 ladders, five more
        // than the 12-ladder limit shown.
        g.useItemOn(dep, class_2350.field_11043);
        be.method_5447(0, new class_1799(class_1802.field_8121, 17));
        open(class_2246.field_10205);
        class_332 f = mc.render();
        class_332.Tooltip panel = f.tooltips.get(0);
        assertEquals(List.of("Climb speed: x2", "Max length: 12 ladders", "", "The column grows upward"), panel.strings());
        assertEquals(Arrays.asList(0x55FF55, 0xFF5555, null, 0xFFAA00), panel.colors());
        // The panel's bottom edge sits 8 pixels above T.
        assertEquals(T - 8, panel.y() + panel.height());
        assertTrue(f.hasText("Inventory"));

        List<List<String>> tips = tips(mc.render(L + 16, T + 92));
        // Hovering the module item in storage shows the panel again, plus an "Inserted" line and
        // the item's own deploy and length lines.
        assertTrue(tips.containsAll(List.of(panel.strings(), List.of("Inserted"),
                List.of("Deploys a ladder every 3 ticks or faster", "Max length: 12 ladders"))));

        g.setPowered(dep.method_10067(), true);
        g.tick(12);
        f = mc.render();
        // Once the 12-ladder limit is reached, the limit message in 0xED3434 takes the place of
        // the "Inventory" label, and with hints off the label returns.
        assertEquals(0xED3434, f.findText("Length limit reached").color());
        assertFalse(f.hasText("Inventory"));
        LadderDeployerConfig.setGuiHints(false);
        assertTrue(mc.render().hasText("Inventory"));
    }
}
