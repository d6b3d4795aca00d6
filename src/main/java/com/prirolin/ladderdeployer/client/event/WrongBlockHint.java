package com.prirolin.ladderdeployer.client.event;

import com.prirolin.ladderdeployer.client.mixin.GuiAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Briefly fades in a colored hint text above the hotbar when an insertion into a
 * deployer is rejected, lifting it clear of the held-item name while that is shown.
 */
@Environment(EnvType.CLIENT)
public final class WrongBlockHint {

    private WrongBlockHint() {}

    private static final class_2561 WRONG_BLOCK =
            class_2561.method_43471("container.ladderdeployer.wrongdisplayblock");
    private static final class_2561 REMOVE_FIRST =
            class_2561.method_43471("container.ladderdeployer.removefirst");
    private static final class_2561 OBSTRUCTED =
            class_2561.method_43471("container.ladderdeployer.moduleobstructed");
    private static final class_2561 SLOT_BLOCKED =
            class_2561.method_43471("container.ladderdeployer.moduleslotblocked");
    // One text color per hint.
    private static final int WRONG_BLOCK_COLOR = 0xFF5555;
    private static final int REMOVE_FIRST_COLOR = 0xFFAA00;
    private static final int OBSTRUCTED_COLOR = 0xFFAA00;
    private static final int SLOT_BLOCKED_COLOR = 0xFFD700;

    /** Fade-in ms, hold ms, fade-out ms -- total is how long the hint stays. */
    private static final long FADE_IN_MS = 150;
    private static final long HOLD_MS = 1500;
    private static final long FADE_OUT_MS = 400;
    private static final long TOTAL_MS = FADE_IN_MS + HOLD_MS + FADE_OUT_MS;

    /** Horizontal/vertical padding of the background strip around the text, px. */
    private static final int PADDING_X = 4;
    private static final int PADDING_Y = 3;
    /** Gap between the hotbar top edge and the bottom text edge, px. */
    private static final int HOTBAR_GAP = 30;
    /** Gap kept between the background strip and the held-item name, px. */
    private static final int ITEM_NAME_GAP = 5;
    /** Maximum background alpha. */
    private static final int BACKGROUND_MAX_ALPHA = 150;

    /** Start time of the hint, 0 = nothing active. */
    private static long shownAt = 0;
    /** Hint text currently shown. */
    private static class_2561 text = class_2561.method_43473();
    /** RGB of the hint text. */
    private static int textColor = 0xFFFFFF;

    public static void register() {
        HudRenderCallback.EVENT.register(WrongBlockHint::onRenderGui);
    }

    /** Shown when the held block cannot be inserted. */
    public static void triggerWrongBlock() {
        show(WRONG_BLOCK, WRONG_BLOCK_COLOR);
    }

    /** Shown when the deployer is already occupied. */
    public static void triggerRemoveFirst() {
        show(REMOVE_FIRST, REMOVE_FIRST_COLOR);
    }

    /** Shown when a module is obstructed. */
    public static void triggerObstructed() {
        show(OBSTRUCTED, OBSTRUCTED_COLOR);
    }

    /** Shown when {@code ModuleSlotGuard.clientSlotBlockedCallback} reports a blocked slot. */
    public static void triggerSlotBlocked() {
        show(SLOT_BLOCKED, SLOT_BLOCKED_COLOR);
    }

    /**
     * A new trigger replaces the text and restarts the timer; hints never queue.
     */
    private static void show(class_2561 message, int color) {
        text = message;
        textColor = color;
        shownAt = System.currentTimeMillis();
    }

    private static void onRenderGui(class_332 graphics, float partialTick) {
        // Zero marks no hint.
        if (shownAt == 0) return;
        long age = System.currentTimeMillis() - shownAt;
        // The hint ends after 150 + 1500 + 400 = 2050 ms and resets to zero.
        if (age >= TOTAL_MS) {
            shownAt = 0;
            return;
        }

        // Fade in, hold at full opacity, fade out
        float alpha;
        if (age < FADE_IN_MS) {
            // For example, age 75 gives alpha 0.5.
            alpha = (float) age / FADE_IN_MS;
        } else if (age < FADE_IN_MS + HOLD_MS) {
            alpha = 1f;
        } else {
            // For example, age 1850 gives 1 - 200/400 = 0.5.
            alpha = 1f - (float) (age - FADE_IN_MS - HOLD_MS) / FADE_OUT_MS;
        }
        // Clamping also covers a negative age if the clock steps back; alpha becomes 0 and nothing
        // draws.
        alpha = Math.max(0f, Math.min(1f, alpha));
        // Skip drawing while nearly transparent.
        int overallAlpha = Math.round(255f * alpha);
        // Below 8 of 255, about 3 %, the draw is skipped.
        if (overallAlpha < 8) return;

        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        int textWidth = font.method_27525(text);

        // Horizontally centred, above the hotbar.
        int x = (screenWidth - textWidth) / 2;
        // y is the text's top edge: font height, the 30 px gap and the 22 px hotbar above the
        // bottom.
        int y = screenHeight - 22 /* height of the hotbar bar */ - HOTBAR_GAP - font.field_2000;

        // While the held-item name is shown, lift the text clear of it, easing with the name's timer.
        int toolHighlight = mc.field_1705 instanceof GuiAccessor accessor
                ? accessor.ladderdeployer$getToolHighlightTimer() : 0;
        if (toolHighlight > 0 && mc.field_1761 != null) {
            int itemNameY = (screenHeight - 59) + (mc.field_1761.method_2908() ? 0 : 14);
            // Overlap is how far the strip's bottom reaches past the gap kept above the held-item
            // name.
            int overlap = (y + font.field_2000 + PADDING_Y) - (itemNameY - ITEM_NAME_GAP);
            if (overlap > 0) {
                // Timer 1 with partialTick 0 gives no lift, and timer 4 gives the full lift; timer
                // 2 with 0.5 lifts an overlap of 10 by 5 px.
                float smoothed = Math.max(0f, toolHighlight - 1.0F + partialTick);
                y -= Math.round(overlap * Math.min(1f, smoothed / 3f));
            }
        }

        // Translucent background strip for better readability, then the text.
        int backgroundAlpha = Math.round(BACKGROUND_MAX_ALPHA * alpha);
        // Background alpha follows the fade up to 150; at alpha 0.5 it is 75.
        graphics.method_25294(x - PADDING_X, y - PADDING_Y, x + textWidth + PADDING_X, y + font.field_2000 + PADDING_Y,
                backgroundAlpha << 24);
        // Text alpha goes in the top byte and the RGB is ORed below it, so hint colors must stay
        // within 24 bits.
        graphics.method_51439(font, text, x, y, overallAlpha << 24 | textColor, true);
    }
}
