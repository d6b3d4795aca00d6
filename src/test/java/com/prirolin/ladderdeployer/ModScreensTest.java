/*
 * Drives the mod's client screens through the game client mc: the settings screen and its banner
 * effect, the settings button added to the options screen, the thank-you screen, the changelog and
 * the data consent screen. Each test first calls TestGame.create(), which resets every setting. It
 * then opens a screen with method_1507, clicks or presses keys at screen coordinates and inspects
 * a rendered frame's texts, fills, textures and item draws. json() checks saved values on disk,
 * while boxes, y and press read checkbox states, let scrolling settle and press a button by its
 * label.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirolin.ladderdeployer.client.gui.ChangelogScreen;
import com.prirolin.ladderdeployer.client.gui.ConfigScreen;
import com.prirolin.ladderdeployer.client.gui.DataConsentScreen;
import com.prirolin.ladderdeployer.client.gui.ThankYouScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_429;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Lang;

class ModScreensTest {
    private final class_310 mc = class_310.method_1551();

    @Test
    void settingsShowTheOptionsToggleAndSaveOnEscape() throws Exception {
        TestGame.create();
        class_442 parent = new class_442();
        mc.method_1507(new ConfigScreen(parent));
        // The mouse at (343, 195) sits on the last checkbox row, so that box draws as
        // _selected_highlighted and a tooltip shows.
        class_332 f = mc.render(343, 195);
        for (String l : List.of("Ladder Breaking", "GUI Hints", "Speed Regulator", "Module Mode", "Block Hints")) {
            assertEquals(-1, f.findText(l).color());
        }
        assertEquals(0xFFFFD633, f.findText("Data Collection").color());
        // In draw order the boxes follow ladderBreaking, guiHints, speedRegulator, moduleMode,
        // blockHints and dataCollection, which TestGame.create sets on, on, off, on, off, on. Rows
        // lie 26 pixels apart from y 65, so 117 is speedRegulator, 143 moduleMode, 169 blockHints
        // and 195 dataCollection.
        assertEquals(List.of("_selected", "_selected", "", "_selected", "", "_selected_highlighted"), boxes(f));
        assertTrue(f.tooltips.get(0).strings().get(0).startsWith("Counts the results"));
        assertEquals(1, f.texturesOf("ladderdeployer:textures/gui/ladderdeployer_config_screen_title.png").size());

        // Unticks ladderBreaking; once dataCollection is unticked too, escape returns to parent
        // and both false values must already be in the file.
        mc.click(343, 65);
        assertEquals("", boxes(mc.render(0, 0)).get(0));
        mc.click(343, 195);
        mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, mc.field_1755);
        assertFalse(json().get("ladderBreaking").getAsBoolean());
        assertFalse(json().get("dataCollection").getAsBoolean());
    }

    @Test
    void moduleModeRefusesAndSwitchesTheOptionsItConflictsWith() throws Exception {
        TestGame.create();
        mc.method_1507(new ConfigScreen(null));
        // Speed Regulator is refused while Module Mode is on; the 150 ms wait lets the feedback
        // appear: a fill at (333, 107) whose RGB is 0xFF3B30 and a message drawn above y 212.
        mc.click(343, 117);
        Thread.sleep(150);
        class_332 f = mc.render(0, 0);
        assertTrue(f.fills.stream().anyMatch(r -> r.x1() == 333 && r.y1() == 107 && (r.color() & 0xFFFFFF) == 0xFF3B30));
        assertTrue(f.findText("Turn Module Mode off to use the Speed Regulator").y() < 212);
        // Module Mode is turned off first, so the Block Hints click is refused with its own
        // message and that box stays unticked.
        mc.click(343, 143);
        mc.click(343, 169);
        Thread.sleep(150);
        f = mc.render(0, 0);
        assertTrue(f.hasText("Block Hints need Module Mode"));
        assertEquals(List.of("_selected", "_selected", "", "", "", "_selected"), boxes(f));

        // With Module Mode off, Speed Regulator can be ticked, but ticking Module Mode switches it
        // back off; likewise turning Module Mode off unticks Block Hints, so neither conflicting
        // option stays on across the switch.
        mc.click(343, 117);
        mc.click(343, 143);
        assertFalse(LadderDeployerConfig.speedRegulator());
        assertEquals("", boxes(mc.render(0, 0)).get(2));
        mc.click(343, 169);
        mc.click(343, 143);
        assertEquals("", boxes(mc.render(0, 0)).get(4));
    }

    @Test
    void eightBannerClicksRainDeployersThatFadeAway() throws Exception {
        TestGame.create();
        ConfigScreen screen = new ConfigScreen(null);
        mc.method_1507(screen);
        // Seven clicks on the banner at (213, 30) draw no items; the eighth makes three deployer
        // items appear.
        for (int i = 0; i < 7; i++) mc.click(213, 30);
        assertTrue(mc.render().items.isEmpty());
        mc.click(213, 30);
        var items = mc.render().items;
        assertEquals(3, items.stream().filter(i -> i.item() == LadderDeployer.LADDER_DEPLOYER_ITEM).count());
        // Setting the private effectExpireAt to 1 through reflection makes the effect count as
        // over, so the next frame draws no items.
        var expiry = ConfigScreen.class.getDeclaredField("effectExpireAt");
        expiry.setAccessible(true);
        expiry.setLong(screen, 1);
        assertTrue(mc.render().items.isEmpty());
    }

    @Test
    void optionsScreenGetsASettingsButtonBelowTheCreditsRow() throws Exception {
        TestGame.create();
        class_429 options = new class_429(null, mc.field_1690);
        mc.method_1507(options);
        class_332 f = mc.render();
        // The settings button sits one 24-pixel row below the Credits row and pushes Done one row
        // further down.
        int credits = f.findText("Credits & Attribution...").y();
        assertEquals(credits + 24, f.findText("Ladder Deployer Settings...").y());
        assertEquals(credits + 48, f.findText("Done").y());
        press("Ladder Deployer Settings...");
        mc.click(343, 195);
        press("Done");
        assertSame(options, mc.field_1755);
        assertFalse(json().get("dataCollection").getAsBoolean());

        // With method_25426 overridden to do nothing, the opened screen must have no children, so
        // the settings button is only added when that method runs.
        class_429 bare = new class_429(null, mc.field_1690) {
            @Override
            protected void method_25426() {}
        };
        mc.method_1507(bare);
        assertTrue(bare.method_25396().isEmpty());
    }

    @Test
    void thankYouScreenReplacesTheFirstTitleScreenOnly() throws Exception {
        TestGame.create();
        // The one start-up on a fresh config showed the thank-you screen and stored
        // lastSeenVersion 2.0.0.
        assertInstanceOf(ThankYouScreen.class, TestGame.START_SCREEN);
        assertEquals("2.0.0", json().get("lastSeenVersion").getAsString());
        // Even with an older lastSeenVersion, a title screen opened later is not replaced; the
        // version is restored before the check.
        LadderDeployerConfig.setLastSeenVersion("1.0.1");
        class_442 title = new class_442();
        mc.method_1507(title);
        LadderDeployerConfig.setLastSeenVersion("2.0.0");
        assertSame(title, mc.field_1755);

        ThankYouScreen thanks = new ThankYouScreen(title);
        mc.method_1507(thanks);
        assertEquals(0xFFFFAA00, mc.render().findText("Thank you for using Ladder Deployer!").color());
        press("Settings...");
        assertInstanceOf(ConfigScreen.class, mc.field_1755);
        // The first Done closes the settings back to thanks, the second closes thanks back to
        // title.
        press("Done");
        press("Done");
        assertSame(title, mc.field_1755);
    }

    @Test
    void changelogScrollsWithinItsBounds() {
        TestGame.create();
        ThankYouScreen thanks = new ThankYouScreen(null);
        mc.method_1507(thanks);
        press("Changelog");
        class_332 f = mc.render();
        assertEquals(0xFFFFE45C, f.findText("2.0.0").color());
        // A bullet starts at x 36 and its wrapped continuation is indented to x 48.
        assertEquals(36, f.texts.stream().filter(t -> t.string().startsWith("• Module Mode:")).findFirst().orElseThrow().x());
        assertEquals(48, f.findText("deployer's back to change how it works").x());
        // Scrolling up at the top leaves 2.0.0 at y 36; one notch down moves • Copper to 54, and
        // the arrow keys move it by 27 either way.
        mc.scroll(200, 100, 1);
        assertEquals(36, y("2.0.0"));
        mc.scroll(200, 100, -1);
        assertEquals(54, y("• Copper"));
        mc.keyPress(GLFW.GLFW_KEY_DOWN);
        assertEquals(27, y("• Copper"));
        mc.keyPress(GLFW.GLFW_KEY_UP);
        assertEquals(54, y("• Copper"));
        mc.keyPress(GLFW.GLFW_KEY_PAGE_DOWN);
        assertEquals(180, y("1.0.1"));
        mc.keyPress(GLFW.GLFW_KEY_PAGE_DOWN);
        mc.scroll(200, 100, -1);
        assertEquals(83, y("1.0.1"));
        assertEquals(155, y("1.0.0"));
        mc.keyPress(GLFW.GLFW_KEY_PAGE_UP);
        assertEquals(56, y("• Netherite"));
        // Pressing at x 404 near the bottom brings the list back to 1.0.0 at 155, and dragging to
        // y 36 returns it to the top.
        mc.mousePress(404, 200, 0);
        assertEquals(155, y("1.0.0"));
        mc.mouseDrag(404, 36, 0);
        mc.mouseRelease(404, 36, 0);
        assertEquals(36, y("2.0.0"));
        press("Done");
        assertSame(thanks, mc.field_1755);
    }

    @Test
    void dataConsentAcceptsDeclinesOrLeaves() throws Exception {
        TestGame.create();
        ThankYouScreen thanks = new ThankYouScreen(null);
        mc.method_1507(thanks);
        press("Data Collection...");
        class_332 f = mc.render();
        // Six wrapped lines starting at this text must join to the two consent strings. The fourth
        // and fifth lie 19 pixels apart. Each is centred on a width of 427, with x = (427 - length
        // × CHAR_WIDTH) / 2 rounded down by integer division.
        int at = f.texts.indexOf(f.findText("While data collection is on, Ladder Deployer counts"));
        List<class_332.Text> lines = f.texts.subList(at, at + 6);
        assertEquals(Lang.get("screen.ladderdeployer.dataconsent.text") + " " + Lang.get("screen.ladderdeployer.dataconsent.text2"),
                String.join(" ", f.strings().subList(at, at + 6)));
        assertEquals(19, lines.get(4).y() - lines.get(3).y());
        for (class_332.Text t : lines.subList(0, 6)) assertEquals((427 - t.string().length() * class_327.CHAR_WIDTH) / 2, t.x());

        press("Decline");
        assertSame(thanks, mc.field_1755);
        assertFalse(json().get("dataCollection").getAsBoolean());
        // After declining, the thank-you button reads Data Collection: Off and pressing it leaves
        // thanks showing; Allow is then tried on a consent screen opened directly.
        press("Data Collection: Off");
        assertSame(thanks, mc.field_1755);
        mc.method_1507(new DataConsentScreen(thanks));
        press("Allow");
        assertTrue(json().get("dataCollection").getAsBoolean());
        // Escape on the consent screen returns to thanks without turning collection off.
        press("Data Collection...");
        mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertSame(thanks, mc.field_1755);
        assertTrue(LadderDeployerConfig.dataCollection());
    }

    /**
     * Keeps the texture path of each box at x 333 after its first 15 characters, an empty string
     * for an unticked box.
     */
    private List<String> boxes(class_332 f) {
        return f.textures.stream().filter(t -> t.x() == 333).map(t -> t.id().method_12832().substring(15)).toList();
    }

    private int y(String start) {
        // Twenty frames first let any scroll movement settle before the y is read; throws if no
        // text starts with start.
        for (int i = 0; i < 20; i++) mc.render();
        return mc.render().texts.stream().filter(t -> t.string().startsWith(start)).findFirst().orElseThrow().y();
    }

    /**
     * Finds the current screen's child whose message equals label, throwing if none, and clicks 2
     * pixels inside its top-left corner.
     */
    private void press(String label) {
        class_339 b = (class_339) mc.field_1755.method_25396().stream()
                .filter(c -> ((class_339) c).method_25369().getString().equals(label)).findFirst().orElseThrow();
        mc.click(b.method_46426() + 2, b.method_46427() + 2);
    }

    private static JsonObject json() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("config/ladderdeployer.json"))).getAsJsonObject();
    }
}
