/*
 * Draws and drives the client-side screen of the ladder deployer menu: the background, an optional
 * speed slider, a module socket, a lapis experience bar with a slide-out drain button, a stats
 * panel above the window, and red flashes for refused slot placements. Each frame reads display
 * block, lapis levels and busy state from the menu's block entity. Clicks and drags on the slider,
 * socket and lapis button become menu button ids sent through field_22787.field_1761.method_2900
 * with the menu's field_7763. Animations run on wall-clock times from System.currentTimeMillis
 * kept in start fields, where 0 means inactive, while repeated draining runs in the per-tick
 * method_37432 between a press that sets lapisHolding and a release that clears it. Every hit test
 * checks the same LadderDeployerConfig flag as the drawing of its widget, so a widget hidden by
 * config never takes a click.
 */
package com.prirolin.ladderdeployer.client.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.client.event.WrongBlockHint;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;
import com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_8000;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.lwjgl.opengl.GL11;

/**
 * Client-only screen whose mutable fields hold animation start times, slider drag state and lapis
 * hold counters, all shared between the render, mouse and tick callbacks of one open screen.
 */
@Environment(EnvType.CLIENT)
public class LadderDeployerScreen extends class_465<LadderDeployerMenu> {

    /**
     * Main background, drawn by method_2389 at the full field_2792 by field_2779 size set in the
     * constructor.
     */
    private static final class_2960 TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui.png");

    private static final class_2960 SLIDER_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_slider.png");
    private static final class_2960 SLIDER_ICON_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_slider_icon.png");

    /**
     * Slider track geometry relative to the panel origin; the track spans y 16 to 70.
     */
    private static final int SLIDER_WIDTH = 17;
    private static final int SLIDER_HEIGHT = 54;
    private static final int SLIDER_X = 133;
    private static final int SLIDER_Y = 16;
    private static final int SLIDER_ICON_WIDTH = 19;
    private static final int SLIDER_ICON_HEIGHT = 15;
    /**
     * At step 0 the icon's bottom edge (55 + 15 = 70) meets the track's bottom, and the icon moves
     * upward from there.
     */
    private static final int SLIDER_ICON_X = 132;
    private static final int SLIDER_ICON_Y = 55;
    /**
     * Three steps give four positions, 0 through 3, which is also the range the slider step is
     * kept in.
     */
    private static final int SLIDER_STEP_COUNT = 3;

    /**
     * Turns the current step into an upward pixel shift of step × 39 / 3, so step 0 gives 0, step
     * 2 gives 26 and step 3 gives 39, which lifts the icon top exactly to the track top at y 16.
     */
    private int sliderPixelOffset() {
        return Math.round(sliderStep * ((float) SLIDER_MAX_OFFSET / SLIDER_STEP_COUNT));
    }
    /**
     * Full travel of the icon inside the track: 54 − 15 = 39 pixels.
     */
    private static final int SLIDER_MAX_OFFSET = SLIDER_HEIGHT - SLIDER_ICON_HEIGHT;

    /**
     * ARGB white at alpha 0x80, used as a half-transparent hover overlay for the slider icon and
     * the empty socket.
     */
    private static final int SLOT_HIGHLIGHT_COLOR = 0x80FFFFFF;

    private static final class_2960 LAPIS_GLASS_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_glass.png");
    private static final class_2960 LAPIS_XPBAR_EMPTY_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_xpbar_empty.png");
    private static final class_2960 LAPIS_XPBAR_FULL_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_xpbar_full.png");
    /**
     * The XP bar sits left of the slider and has the same 54-pixel height, so it spans the same
     * rows.
     */
    private static final int LAPIS_XPBAR_X = 119;
    private static final int LAPIS_XPBAR_Y = 16;
    private static final int LAPIS_XPBAR_WIDTH = 7;
    private static final int LAPIS_XPBAR_HEIGHT = 54;

    private static final class_2960 SOCKET_ACTIVE_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_socket_activated.png");
    private static final class_2960 SOCKET_EMPTY_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_socket_not_activated.png");
    /**
     * The socket frame is 18 pixels square; its contents are drawn at an inset of 1 as a 16-pixel
     * item or preview.
     */
    private static final int SOCKET_SIZE = 18;
    private static final int SOCKET_X = 152;
    private static final int SOCKET_Y = 6;
    /**
     * Block textures that cycle in the empty socket as a preview when GUI hints are on; the order
     * here is the display order, wrapping from the last back to the first.
     */
    private static final class_2960[] SOCKET_PREVIEW_TEXTURES = {
            new class_2960("minecraft", "textures/block/copper_block.png"),
            new class_2960("minecraft", "textures/block/iron_block.png"),
            new class_2960("minecraft", "textures/block/gold_block.png"),
            new class_2960("minecraft", "textures/block/diamond_block.png"),
            new class_2960("minecraft", "textures/block/netherite_block.png"),
            new class_2960("minecraft", "textures/block/lapis_block.png"),
    };
    private static final long SOCKET_PREVIEW_HOLD_MS = 900L;
    private static final long SOCKET_PREVIEW_FADE_MS = 450L;
    /**
     * Each preview entry lasts 1350 ms: 900 ms shown alone, then a 450 ms crossfade to the next,
     * so six entries make an 8100 ms cycle.
     */
    private static final long SOCKET_PREVIEW_SLOT_MS = SOCKET_PREVIEW_HOLD_MS + SOCKET_PREVIEW_FADE_MS;
    /**
     * Peak opacity of a preview texture, keeping it dimmer than a real socket item.
     */
    private static final float SOCKET_PREVIEW_MAX_ALPHA = 0.6f;

    private static final class_2960 LAPIS_BUTTON_TAB_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_button_tab.png");
    private static final class_2960 LAPIS_BUTTON_ACTIVATED_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_button_activated.png");
    private static final class_2960 LAPIS_BUTTON_NOT_ACTIVATED_TEXTURE =
            new class_2960("ladderdeployer", "textures/gui/container/ladder_deployer_gui_button_not_activated.png");
    private static final int LAPIS_TAB_WIDTH = 24;
    private static final int LAPIS_TAB_HEIGHT = 18;
    /**
     * The tab starts at x 176, the background's right edge, and slides in from behind the
     * background by up to its full width.
     */
    private static final int LAPIS_TAB_X = 176;
    private static final int LAPIS_TAB_Y = 6;
    private static final int LAPIS_BUTTON_WIDTH = 13;
    private static final int LAPIS_BUTTON_HEIGHT = 8;
    private static final int LAPIS_BUTTON_X = 181;
    private static final int LAPIS_BUTTON_Y = 11;
    /**
     * Drain repeat timing: a request goes out every 10 ticks at first, then after 30 held ticks
     * the interval shrinks linearly over 200 ticks down to 1 tick.
     */
    private static final int LAPIS_DRAIN_INITIAL_INTERVAL_TICKS = 10;
    private static final int LAPIS_DRAIN_MIN_INTERVAL_TICKS = 1;
    private static final int LAPIS_DRAIN_RAMP_DELAY_TICKS = 30;
    private static final int LAPIS_DRAIN_RAMP_TICKS = 200;

    /**
     * True from a press on the lapis button until any left-button release; method_37432 only
     * drains while this is set.
     */
    private boolean lapisHolding = false;
    private int lapisHoldTicks = 0;
    private int lapisTicksSinceLastDrain = 0;
    /**
     * Set once a press or drag has acted on the socket and cleared on release, so dragging over
     * the socket acts at most once per press.
     */
    private boolean socketDragHandled = false;

    private int sliderStep = 0;
    private boolean draggingSlider = false;
    /**
     * Distance from the icon top to the cursor when the drag began, so the icon keeps its grip
     * point instead of jumping to the cursor.
     */
    private double sliderGrabDy = 0.0;

    /**
     * Menu slot indices below this belong to the deployer grid; indices from 9 up are treated as
     * the player's inventory.
     */
    private static final int DEPLOYER_SLOT_COUNT = 9;
    private static final long INVALID_FLASH_DURATION_MS = 500L;
    private static final int INVALID_FLASH_MAX_ALPHA = 180;
    private static final long HINT_FADE_IN_MS = 120L;
    private static final long HINT_HOLD_MS = 700L;
    private static final long HINT_FADE_OUT_MS = 350L;
    /**
     * 120 + 700 + 350 = 1170 ms from trigger to the hint disappearing.
     */
    private static final long HINT_TOTAL_DURATION_MS = HINT_FADE_IN_MS + HINT_HOLD_MS + HINT_FADE_OUT_MS;
    private static final int HINT_TOP_OFFSET = 12;
    private static final int HINT_PADDING_X = 8;
    private static final int HINT_PADDING_Y = 4;
    private static final int HINT_MAX_BG_ALPHA = 100;
    /**
     * Start time of the top hint banner; 0 means no banner is showing.
     */
    private long hintFlashStart = 0L;

    /**
     * One start time per deployer slot for the red flash, 0 meaning the slot isn't flashing.
     */
    private final long[] invalidFlashStart = new long[DEPLOYER_SLOT_COUNT];

    private static final long LAPIS_TAB_ANIM_DURATION_MS = 300L;
    private boolean lapisTabTargetOpen = false;
    /**
     * Tab progress at the moment the target last changed, so a reversal mid-slide starts from the
     * current position instead of jumping.
     */
    private float lapisTabProgressAtTransition = 0f;
    private long lapisTabTransitionStartMs = 0L;

    /**
     * The shake is at most 1.6 pixels each way and fades out over 300 ms.
     */
    private static final float LAPIS_SHAKE_MAX_AMPLITUDE = 1.6f;
    private static final long LAPIS_SHAKE_DURATION_MS = 300L;

    public LadderDeployerScreen(LadderDeployerMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // These two values serve below as the background's width and height, both for centering
        // and for drawing TEXTURE.
        this.field_2792 = 176;
        this.field_2779 = 166;

        LadderDeployerEntity be = menu.getBlockEntity();
        if (be != null) {
            // Restores the slider from the block entity's saved step, kept within 0..3 so the icon
            // stays on the track.
            this.sliderStep = class_3532.method_15340(be.getDeploySpeedStep(), 0, SLIDER_STEP_COUNT);
        }
        // Starts the tab in its settled state: progress equals the target, and the start time is
        // pushed a full 300 ms into the past so lapisTabProgress reads as finished and the tab
        // doesn't slide on opening.
        this.lapisTabTargetOpen = isLapisTabTargetOpen();
        this.lapisTabProgressAtTransition = lapisTabTargetOpen ? 1f : 0f;
        this.lapisTabTransitionStartMs = System.currentTimeMillis() - LAPIS_TAB_ANIM_DURATION_MS;
    }

    /**
     * The lapis tab is wanted only when a display block is present, it is class_2246.field_10441
     * (the block the lapis stat lines below are built for), and the block entity is not busy with
     * the display.
     */
    private boolean isLapisTabTargetOpen() {
        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        return be != null
                && be.getDisplayBlock() == class_2246.field_10441
                && !be.isDisplayBusy();
    }

    /**
     * Runs each background frame and only acts when the wanted state flips; it freezes the current
     * progress before switching the target and restarting the clock, so lapisTabProgress eases
     * from that point.
     */
    private void updateLapisTabAnimation() {
        boolean targetOpen = isLapisTabTargetOpen();
        if (targetOpen == lapisTabTargetOpen) return;
        this.lapisTabProgressAtTransition = this.lapisTabProgress();
        this.lapisTabTargetOpen = targetOpen;
        this.lapisTabTransitionStartMs = System.currentTimeMillis();
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
        this.updateLapisTabAnimation();
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // The tab is drawn before the main background so the background covers it while it is slid
        // in: at offset −24 it spans x 152 to 176, entirely under the panel.
        if (this.showsLapisCollectorTab()) {
            int offsetX = this.lapisTabOffsetX();
            guiGraphics.method_25290(LAPIS_BUTTON_TAB_TEXTURE, x + LAPIS_TAB_X + offsetX, y + LAPIS_TAB_Y, 0, 0, LAPIS_TAB_WIDTH, LAPIS_TAB_HEIGHT, LAPIS_TAB_WIDTH, LAPIS_TAB_HEIGHT);
            // The button shows its pressed texture for as long as the drain is held.
            class_2960 buttonTexture = this.lapisHolding ? LAPIS_BUTTON_ACTIVATED_TEXTURE : LAPIS_BUTTON_NOT_ACTIVATED_TEXTURE;
            guiGraphics.method_25290(buttonTexture, x + LAPIS_BUTTON_X + offsetX, y + LAPIS_BUTTON_Y, 0, 0, LAPIS_BUTTON_WIDTH, LAPIS_BUTTON_HEIGHT, LAPIS_BUTTON_WIDTH, LAPIS_BUTTON_HEIGHT);
        }

        guiGraphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        if (LadderDeployerConfig.speedRegulator()) {
            guiGraphics.method_25290(SLIDER_TEXTURE, x + SLIDER_X, y + SLIDER_Y, 0, 0, SLIDER_WIDTH, SLIDER_HEIGHT, SLIDER_WIDTH, SLIDER_HEIGHT);
            // Subtracting the pixel offset makes higher steps draw the icon higher on the track.
            guiGraphics.method_25290(SLIDER_ICON_TEXTURE, x + SLIDER_ICON_X, y + SLIDER_ICON_Y - sliderPixelOffset(), 0, 0, SLIDER_ICON_WIDTH, SLIDER_ICON_HEIGHT, SLIDER_ICON_WIDTH, SLIDER_ICON_HEIGHT);
        }

        if (LadderDeployerConfig.moduleMode()) {
            // The socket frame shows its activated texture whenever any display block is inserted.
            class_2960 socketTexture = this.socketBlock() != null ? SOCKET_ACTIVE_TEXTURE : SOCKET_EMPTY_TEXTURE;
            guiGraphics.method_25290(socketTexture, x + SOCKET_X, y + SOCKET_Y, 0, 0, SOCKET_SIZE, SOCKET_SIZE, SOCKET_SIZE, SOCKET_SIZE);
        }

        // Slot flashes are drawn after the background so the red tint lies over the empty slot
        // artwork.
        if (LadderDeployerConfig.guiHints()) {
            this.renderInvalidSlotFlashes(guiGraphics, x, y);
        }

        if (this.showsLapisXpBar()) {
            this.renderLapisXpBar(guiGraphics, x, y);
        }
    }

    /**
     * The XP bar appears only in module mode with class_2246.field_10441 in the socket.
     */
    private boolean showsLapisXpBar() {
        return LadderDeployerConfig.moduleMode() && this.socketBlock() == class_2246.field_10441;
    }

    /**
     * Last stored level count seen by the XP bar; −1 means not yet seen, so the first frame after
     * opening never starts a shake.
     */
    private int lastLapisStoredLevels = -1;
    private long lapisShakeStart = 0L;

    private static final int MODULE_STATS_GAP = 8;
    /**
     * Vertical gap between the inserted-module stats and the header tooltip above them.
     */
    private static final int MODULE_HEADER_GAP = 2;
    /**
     * Horizontal gap between the inserted and hovered columns when comparing modules.
     */
    private static final int MODULE_COMPARE_GAP = 10;
    /**
     * Shader alpha for the additive brightening pass over the hovered lapis button.
     */
    private static final float LAPIS_BUTTON_HIGHLIGHT_STRENGTH = 0.4f;

    /**
     * Draws the bar in three layers from back to front, empty track, filled part, glass overlay,
     * and first starts a shake whenever the stored level count has risen since the previous frame.
     */
    private void renderLapisXpBar(class_332 guiGraphics, int x, int y) {
        float progress = lapisProgress();

        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        int storedLevels = be != null ? be.getLapisStoredLevels() : 0;
        if (this.lastLapisStoredLevels != -1 && storedLevels > this.lastLapisStoredLevels) {
            this.lapisShakeStart = System.currentTimeMillis();
        }
        this.lastLapisStoredLevels = storedLevels;

        long shakeElapsed = System.currentTimeMillis() - this.lapisShakeStart;
        float shakeStrength = 0f;
        // Strength scales with the square of the fill and fades linearly over the shake time; with
        // a full bar 150 ms in it is 1.6 × 1 × 1 × 0.5 = 0.8, so each axis gets a random offset in
        // −0.8..0.8 that rounds to −1, 0 or 1.
        if (shakeElapsed >= 0L && shakeElapsed < LAPIS_SHAKE_DURATION_MS) {
            float t = (float) shakeElapsed / LAPIS_SHAKE_DURATION_MS;
            shakeStrength = LAPIS_SHAKE_MAX_AMPLITUDE * progress * progress * (1f - t);
        }
        // X and Y get separate random draws every frame, which makes the bar jitter instead of
        // sliding.
        int shakeX = shakeStrength > 0f ? Math.round(((float) Math.random() - 0.5f) * 2f * shakeStrength) : 0;
        int shakeY = shakeStrength > 0f ? Math.round(((float) Math.random() - 0.5f) * 2f * shakeStrength) : 0;

        int barX = x + LAPIS_XPBAR_X + shakeX;
        int barY = y + LAPIS_XPBAR_Y + shakeY;

        guiGraphics.method_25290(LAPIS_XPBAR_EMPTY_TEXTURE, barX, barY,
                0, 0, LAPIS_XPBAR_WIDTH, LAPIS_XPBAR_HEIGHT, LAPIS_XPBAR_WIDTH, LAPIS_XPBAR_HEIGHT);

        // Fill height in pixels, e.g. a progress of 0.5 gives 27.
        int filledHeight = Math.round(LAPIS_XPBAR_HEIGHT * progress);
        if (filledHeight > 0) {
            // Both the screen y and the texture v start srcV pixels down, so the bar fills from
            // the bottom and shows the matching lower part of the full texture; at 27 filled
            // pixels, rows 27 to 53 are drawn.
            int srcV = LAPIS_XPBAR_HEIGHT - filledHeight;
            guiGraphics.method_25290(LAPIS_XPBAR_FULL_TEXTURE, barX, barY + srcV,
                    0, srcV, LAPIS_XPBAR_WIDTH, filledHeight, LAPIS_XPBAR_WIDTH, LAPIS_XPBAR_HEIGHT);
        }

        guiGraphics.method_25290(LAPIS_GLASS_TEXTURE, barX, barY,
                0, 0, LAPIS_XPBAR_WIDTH, LAPIS_XPBAR_HEIGHT, LAPIS_XPBAR_WIDTH, LAPIS_XPBAR_HEIGHT);
    }

    /**
     * Stored levels divided by the maximum the block entity reports, held to 0..1 so bar height
     * and shake strength stay in range; 0 without a block entity.
     */
    private float lapisProgress() {
        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        if (be == null) return 0f;
        return class_3532.method_15363((float) be.getLapisStoredLevels() / be.getLapisMaxStoredLevels(), 0f, 1f);
    }

    /**
     * field_2776 and field_2800 act as the panel's screen origin in every hit test here; the bar
     * is hit-tested without the shake offset.
     */
    private boolean isOverLapisXpBar(double mouseX, double mouseY) {
        if (!this.showsLapisXpBar()) return false;
        int x = this.field_2776 + LAPIS_XPBAR_X;
        int y = this.field_2800 + LAPIS_XPBAR_Y;
        return mouseX >= x && mouseX < x + LAPIS_XPBAR_WIDTH
                && mouseY >= y && mouseY < y + LAPIS_XPBAR_HEIGHT;
    }

    /**
     * Null when there is no block entity; otherwise whatever display block it reports, which may
     * itself be null for an empty socket.
     */
    private class_2248 socketBlock() {
        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        return be != null ? be.getDisplayBlock() : null;
    }

    private boolean isOverSocket(double mouseX, double mouseY) {
        if (!LadderDeployerConfig.moduleMode()) return false;
        int x = this.field_2776 + SOCKET_X;
        int y = this.field_2800 + SOCKET_Y;
        return mouseX >= x && mouseX < x + SOCKET_SIZE
                && mouseY >= y && mouseY < y + SOCKET_SIZE;
    }

    /**
     * A stack counts as module material when it is a block item whose block is in
     * LadderDeployerBlock.DISPLAY_BLOCKS; with module mode off nothing qualifies, so such items
     * are then judged by the slot rules alone.
     */
    private static boolean isModuleMaterial(class_1799 stack) {
        if (!LadderDeployerConfig.moduleMode()) return false;
        return stack.method_7909() instanceof class_1747 blockItem
                && blockItem.method_7711().method_40142().method_40220(LadderDeployerBlock.DISPLAY_BLOCKS);
    }

    /**
     * Eases with t²(3 − 2t) over 300 ms between the progress saved at the last change and the
     * current target; halfway in, t = 0.5 gives 0.5, and at t = 0.25 the curve gives 0.15625, so
     * movement starts and ends slowly.
     */
    private float lapisTabProgress() {
        long elapsed = System.currentTimeMillis() - lapisTabTransitionStartMs;
        float t = class_3532.method_15363((float) elapsed / LAPIS_TAB_ANIM_DURATION_MS, 0f, 1f);
        float eased = t * t * (3f - 2f * t);
        float target = lapisTabTargetOpen ? 1f : 0f;
        return class_3532.method_16439(eased, lapisTabProgressAtTransition, target);
    }

    /**
     * Maps progress 0 to −24 (tab fully behind the panel) and 1 to 0 (fully out); progress 0.5
     * gives −12.
     */
    private int lapisTabOffsetX() {
        float p = this.lapisTabProgress();
        return Math.round(class_3532.method_16439(p, -LAPIS_TAB_WIDTH, 0f));
    }

    /**
     * The tab is drawn while any part of it is out, including during the closing slide.
     */
    private boolean showsLapisCollectorTab() {
        return LadderDeployerConfig.moduleMode() && this.lapisTabProgress() > 0f;
    }

    /**
     * The button only takes hovers and clicks once the tab is fully open, never while it is still
     * sliding.
     */
    private boolean isOverLapisButton(double mouseX, double mouseY) {
        if (!LadderDeployerConfig.moduleMode() || this.lapisTabProgress() < 1f) return false;
        int x = this.field_2776 + LAPIS_BUTTON_X;
        int y = this.field_2800 + LAPIS_BUTTON_Y;
        return mouseX >= x && mouseX < x + LAPIS_BUTTON_WIDTH
                && mouseY >= y && mouseY < y + LAPIS_BUTTON_HEIGHT;
    }

    /**
     * Returns false, so the caller falls through to later handlers, when there is no block entity
     * or level, when the display is busy, or when the hand and the socket are both empty.
     * Otherwise it returns true: an empty hand asks the server to take the module, while a carried
     * stack is first tried locally with tryInsertModule, so a refusal can show its hint and only a
     * successful insert sends BUTTON_INSERT_MODULE.
     */
    private boolean trySocketClick() {
        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        if (be == null || be.method_10997() == null || be.isDisplayBusy()) return false;

        class_1799 carried = this.field_2797.method_34255();
        if (carried.method_7960()) {
            if (!be.hasDisplayBlock()) return false;
            if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, LadderDeployerMenu.BUTTON_TAKE_MODULE);
            }
            return true;
        }

        // The side handed to tryInsertModule is derived from the block's FACING property.
        class_2350 back = be.method_11010().method_11654(LadderDeployerBlock.FACING).method_10153();
        LadderDeployerBlock.SocketInsertOutcome outcome = LadderDeployerBlock.tryInsertModule(be.method_10997(), be.method_11016(), back, be, carried, this.field_22787 != null ? this.field_22787.field_1724 : null);
        // Each refusal outcome shows its own hint text; any other outcome shows nothing here.
        switch (outcome) {
            case OCCUPIED -> WrongBlockHint.triggerRemoveFirst();
            case OBSTRUCTED -> WrongBlockHint.triggerObstructed();
            case WRONG_BLOCK -> WrongBlockHint.triggerWrongBlock();
            default -> { }
        }
        if (outcome == LadderDeployerBlock.SocketInsertOutcome.INSERTED && this.field_22787 != null && this.field_22787.field_1761 != null) {
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, LadderDeployerMenu.BUTTON_INSERT_MODULE);
        }
        // Even a refused insert counts as handled, so the click never reaches the vanilla slot
        // logic.
        return true;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        // Order matters: darkened backdrop, then the vanilla container (which calls method_2389
        // and method_2388), then overlays, tooltips, the hint banner, and the carried item last so
        // it sits above all of them.
        this.method_25420(guiGraphics, mouseX, mouseY, delta);
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        this.renderSliderHighlight(guiGraphics, mouseX, mouseY);
        this.renderSocketContents(guiGraphics, mouseX, mouseY);
        this.renderLapisButtonHighlight(guiGraphics, mouseX, mouseY);
        this.renderModuleStatsPanel(guiGraphics);

        // Draws the tooltips explicitly through the override below, after the stats panel, so
        // tooltips cover the panel.
        this.method_2380(guiGraphics, mouseX, mouseY);

        if (LadderDeployerConfig.guiHints()) {
            this.renderInvalidHint(guiGraphics);
        }

        this.renderCarriedItemOnTop(guiGraphics, mouseX, mouseY);
    }

    /**
     * Draws the carried stack a second time, centred on the cursor (−8 on each axis for a 16-pixel
     * item), after every tooltip.
     */
    private void renderCarriedItemOnTop(class_332 guiGraphics, int mouseX, int mouseY) {
        class_1799 carried = this.field_2797.method_34255();
        if (carried.method_7960()) return;

        int x = mouseX - 8;
        int y = mouseY - 8;

        // method_51452 is called on both sides of the depth clear so pending drawing is done
        // before the clear and the item is done before anything that follows.
        guiGraphics.method_51452();
        // Clear depth so the carried item draws above the tooltips
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        guiGraphics.method_51427(carried, x, y);
        guiGraphics.method_51431(this.field_22793, carried, x, y);
        guiGraphics.method_51452();
    }

    /**
     * Builds the stat lines for a socket block, or returns null for no block or a block without
     * stats; both callers treat null as nothing to show. Green and red colouring marks each line,
     * and an empty component adds a spacer before a closing note line.
     */
    private List<class_2561> moduleStatLines(class_2248 socket) {
        if (socket == null) return null;
        if (socket == class_2246.field_27119) {
            return List.of(
                    class_2561.method_43471("container.ladderdeployer.socketcopper.length").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketcopper.climb").method_27692(class_124.field_1061));
        } else if (socket == class_2246.field_10085) {
            return List.of(
                    class_2561.method_43471("container.ladderdeployer.socketiron.climb").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketiron.length").method_27692(class_124.field_1061),
                    class_2561.method_43473(),
                    class_2561.method_43471("container.ladderdeployer.socketiron.invert").method_27692(class_124.field_1065));
        } else if (socket == class_2246.field_10205) {
            return List.of(
                    class_2561.method_43471("container.ladderdeployer.socketgold.speed").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketgold.length").method_27692(class_124.field_1061));
        } else if (socket == class_2246.field_10201) {
            return List.of(
                    class_2561.method_43471("container.ladderdeployer.socketdiamond.length").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketdiamond.climb").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketdiamond.speed").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketdiamond.knockback").method_27692(class_124.field_1060));
        } else if (socket == class_2246.field_22108) {
            return List.of(
                    class_2561.method_43471("container.ladderdeployer.socketnetherite.length").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketnetherite.climb").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketnetherite.speed").method_27692(class_124.field_1060),
                    class_2561.method_43471("container.ladderdeployer.socketnetherite.knockback").method_27692(class_124.field_1060),
                    class_2561.method_43473(),
                    class_2561.method_43471("container.ladderdeployer.socketnetherite.fireimmune").method_27692(class_124.field_1065));
        } else if (socket == class_2246.field_10441) {
            // The lapis lines are the only ones computed live: a signed percentage from the block
            // entity, with −50 used when the entity is absent.
            LadderDeployerEntity lapisEntity = this.field_2797.getBlockEntity();
            int netPercent = lapisEntity != null
                    ? lapisEntity.getLapisNetPercent()
                    : -50;
            boolean lapisMaxed = lapisEntity != null && lapisEntity.isLapisBonusMaxed();
            // Zero and above count as positive; e.g. 25 becomes "+25" in the positive colour,
            // while −10 keeps the minus from the number itself and uses the negative colour.
            boolean positive = netPercent >= 0;
            class_124 netColor = positive ? class_124.field_1060 : class_124.field_1061;
            String netValue = (positive ? "+" : "") + netPercent;
            class_5250 lengthLine = class_2561.method_43469("container.ladderdeployer.socketlapis.length", netValue)
                    .method_27692(netColor);
            class_5250 climbLine = class_2561.method_43469("container.ladderdeployer.socketlapis.climb", netValue)
                    .method_27692(netColor);
            // When the bonus is maxed, the same suffix component is appended to both the length
            // and climb lines.
            if (lapisMaxed) {
                class_2561 maxSuffix = class_2561.method_43470(" ")
                        .method_10852(class_2561.method_43471("container.ladderdeployer.socketlapis.bonusmax")
                                .method_27692(class_124.field_1060));
                lengthLine.method_10852(maxSuffix);
                climbLine.method_10852(maxSuffix);
            }
            return List.of(
                    lengthLine,
                    climbLine,
                    class_2561.method_43473(),
                    class_2561.method_43471("container.ladderdeployer.socketlapis.xpnote")
                            .method_27692(class_124.field_1065));
        }
        return null;
    }

    /**
     * Returns the block of a hovered module stack, but only for slots at index 9 or higher, so the
     * comparison column never appears for deployer grid slots.
     */
    private class_2248 hoveredModuleBlock() {
        class_1735 hovered = this.field_2787;
        if (hovered == null || hovered.field_7874 < DEPLOYER_SLOT_COUNT) return null;
        class_1799 stack = hovered.method_7677();
        if (!isModuleMaterial(stack)) return null;
        return ((class_1747) stack.method_7909()).method_7711();
    }

    private List<class_5481> toSequences(List<class_2561> lines) {
        return lines.stream().map(class_2561::method_30937).toList();
    }

    /**
     * Width of the widest line plus 8 pixels of padding, 4 per side, as an estimate of the drawn
     * tooltip width; only used for laying out the columns.
     */
    private int estimateTooltipWidth(List<class_5481> sequences) {
        int max = 0;
        for (class_5481 line : sequences) {
            max = Math.max(max, this.field_22793.method_30880(line));
        }
        return max + 4 * 2;
    }

    /**
     * Draws the stats as tooltips anchored to a bottom edge 8 pixels above the panel. With nothing
     * to compare it is one centred tooltip; when the player hovers a different module, the
     * inserted stats sit under a header in the left column and the hovered module's stats form a
     * right column.
     */
    private void renderModuleStatsPanel(class_332 guiGraphics) {
        if (!LadderDeployerConfig.moduleMode()) return;
        class_2248 insertedBlock = this.socketBlock();
        List<class_2561> insertedLines = this.moduleStatLines(insertedBlock);
        if (insertedLines == null || insertedLines.isEmpty()) return;

        class_2248 hoveredBlock = this.hoveredModuleBlock();
        // Hovering a stack of the block already inserted shows no comparison.
        List<class_2561> hoveredLines = (hoveredBlock != null && hoveredBlock != insertedBlock)
                ? this.moduleStatLines(hoveredBlock) : null;

        List<class_5481> insertedSeq = this.toSequences(insertedLines);
        List<class_5481> hoveredSeq = hoveredLines != null ? this.toSequences(hoveredLines) : null;
        int insertedWidth = this.estimateTooltipWidth(insertedSeq);
        int centerX = this.field_2776 + this.field_2792 / 2;
        int bottomY = this.field_2800 - 8;

        if (hoveredSeq == null) {
            this.renderAnchoredTooltip(guiGraphics, insertedSeq, centerX, bottomY, null);
            return;
        }

        List<class_5481> headerSeq = this.toSequences(List.of(
                class_2561.method_43471("container.ladderdeployer.insertedheader").method_27692(class_124.field_1065)));
        int headerWidth = this.estimateTooltipWidth(headerSeq);

        // The left column is as wide as the wider of its two tooltips. For example, inserted 100,
        // header 60 and hovered 80 give 190 in total, so the left edge lands at centerX − 95, the
        // left column is centred at edge + 50 and the right at edge + 100 + 10 + 40 = edge + 150.
        int columnWidth = Math.max(insertedWidth, headerWidth);
        int hoveredWidth = this.estimateTooltipWidth(hoveredSeq);
        int totalWidth = columnWidth + MODULE_COMPARE_GAP + hoveredWidth;

        int leftEdge = centerX - totalWidth / 2;

        int insertedCenterX = leftEdge + columnWidth / 2;
        // A one-element array lets the positioner lambda pass back the height of the inserted
        // tooltip, since a lambda can't assign a local variable.
        int[] insertedHeight = new int[1];
        this.renderAnchoredTooltip(guiGraphics, insertedSeq, insertedCenterX, bottomY, insertedHeight);
        // The header's bottom sits 2 pixels above the inserted tooltip's top, which relies on the
        // height having been written during the call just before; if it had not been, the value is
        // 0 and the header overlaps.
        this.renderAnchoredTooltip(guiGraphics, headerSeq, insertedCenterX, bottomY - insertedHeight[0] - MODULE_HEADER_GAP, null);

        int hoveredCenterX = leftEdge + columnWidth + MODULE_COMPARE_GAP + hoveredWidth / 2;
        this.renderAnchoredTooltip(guiGraphics, hoveredSeq, hoveredCenterX, bottomY, null);
    }

    /**
     * Renders a tooltip horizontally centered on {@code centerX} and with its bottom edge at {@code bottomY}.
     */
    private void renderAnchoredTooltip(class_332 guiGraphics, List<class_5481> sequences, int centerX, int bottomY, @Nullable int[] outHeight) {
        // The positioner turns the anchor into a top-left corner: half the tooltip width to the
        // left and its full height upward, so (centerX, bottomY) is the bottom centre.
        class_8000 positioner = (screenWidth, screenHeight, x, y, tooltipWidth, tooltipHeight) -> {
            if (outHeight != null) outHeight[0] = tooltipHeight;
            return new Vector2i(x - tooltipWidth / 2, y - tooltipHeight);
        };
        guiGraphics.method_51436(this.field_22793, sequences, positioner, centerX, bottomY);
    }

    /**
     * Layers the socket contents: a hover tint under an empty socket, then either the inserted
     * block as an item or, with hints on, the cycling preview, and for a filled hovered socket a
     * method_33285 pass at the item position.
     */
    private void renderSocketContents(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!LadderDeployerConfig.moduleMode()) return;
        int sx = this.field_2776 + SOCKET_X;
        int sy = this.field_2800 + SOCKET_Y;
        class_2248 block = this.socketBlock();
        boolean hovered = isOverSocket(mouseX, mouseY);
        if (hovered && block == null) {
            guiGraphics.method_25294(sx + 1, sy + 1, sx + 1 + 16, sy + 1 + 16, SLOT_HIGHLIGHT_COLOR);
        }
        if (block != null) {
            guiGraphics.method_51427(new class_1799(block), sx + 1, sy + 1);
        } else if (LadderDeployerConfig.guiHints()) {
            this.renderSocketPreview(guiGraphics, sx + 1, sy + 1);
        }
        if (hovered && block != null) {
            method_33285(guiGraphics, sx + 1, sy + 1, 0);
        }
    }

    /**
     * Adds a brighter copy of the current button texture with SRC_ALPHA, ONE blending at alpha
     * 0.4, then restores the colour and blend state so later drawing isn't tinted or additive.
     */
    private void renderLapisButtonHighlight(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!this.isOverLapisButton(mouseX, mouseY)) return;

        int bx = this.field_2776 + LAPIS_BUTTON_X;
        int by = this.field_2800 + LAPIS_BUTTON_Y;
        class_2960 buttonTexture = this.lapisHolding ? LAPIS_BUTTON_ACTIVATED_TEXTURE : LAPIS_BUTTON_NOT_ACTIVATED_TEXTURE;

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, LAPIS_BUTTON_HIGHLIGHT_STRENGTH);
        guiGraphics.method_25290(buttonTexture, bx, by, 0, 0,
                LAPIS_BUTTON_WIDTH, LAPIS_BUTTON_HEIGHT, LAPIS_BUTTON_WIDTH, LAPIS_BUTTON_HEIGHT);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    /**
     * Picks the current entry from wall-clock time. For example, at 2000 ms into the 8100 ms cycle
     * the index is 1 and 650 ms have passed within it, so only entry 1 shows; at 1125 ms within an
     * entry the crossfade is 225 / 450 = 0.5, so both entries draw at 0.6 × 0.5 = 0.3. The next
     * index wraps from the last entry to 0.
     */
    private void renderSocketPreview(class_332 guiGraphics, int x, int y) {
        int count = SOCKET_PREVIEW_TEXTURES.length;
        long cyclePos = System.currentTimeMillis() % (count * SOCKET_PREVIEW_SLOT_MS);
        int index = (int) (cyclePos / SOCKET_PREVIEW_SLOT_MS);
        long within = cyclePos % SOCKET_PREVIEW_SLOT_MS;
        float alphaNext = within < SOCKET_PREVIEW_HOLD_MS
                ? 0f
                : (float) (within - SOCKET_PREVIEW_HOLD_MS) / SOCKET_PREVIEW_FADE_MS;
        int next = (index + 1) % count;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        blitPreview(guiGraphics, SOCKET_PREVIEW_TEXTURES[index], x, y, SOCKET_PREVIEW_MAX_ALPHA * (1f - alphaNext));
        if (alphaNext > 0f) {
            blitPreview(guiGraphics, SOCKET_PREVIEW_TEXTURES[next], x, y, SOCKET_PREVIEW_MAX_ALPHA * alphaNext);
        }
        RenderSystem.disableBlend();
    }

    /**
     * Alphas at or below 0.001 are skipped entirely; the shader colour is reset afterwards so
     * following draws are opaque.
     */
    private static void blitPreview(class_332 guiGraphics, class_2960 texture, int x, int y, float alpha) {
        if (alpha <= 0.001f) return;
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        guiGraphics.method_25290(texture, x, y, 0, 0, 16, 16, 16, 16);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * The icon stays highlighted throughout a drag even when the cursor leaves it.
     */
    private void renderSliderHighlight(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!LadderDeployerConfig.speedRegulator()) return;
        int iconX = this.field_2776 + SLIDER_ICON_X;
        int iconY = this.field_2800 + SLIDER_ICON_Y - sliderPixelOffset();
        if (this.draggingSlider || this.isOverSliderIcon(mouseX, mouseY)) {
            guiGraphics.method_25294(iconX, iconY, iconX + SLIDER_ICON_WIDTH, iconY + SLIDER_ICON_HEIGHT, SLOT_HIGHLIGHT_COLOR);
        }
    }

    private boolean isOverSliderIcon(double mouseX, double mouseY) {
        if (!LadderDeployerConfig.speedRegulator()) return false;
        int iconX = this.field_2776 + SLIDER_ICON_X;
        int iconY = this.field_2800 + SLIDER_ICON_Y - sliderPixelOffset();
        return mouseX >= iconX && mouseX < iconX + SLIDER_ICON_WIDTH
                && mouseY >= iconY && mouseY < iconY + SLIDER_ICON_HEIGHT;
    }

    /**
     * Checks run in priority order: slider grab, socket with method_25442(), plain socket click,
     * lapis button, hint flashes, and finally the vanilla handler. Each earlier match returns true
     * and stops the vanilla slot handling.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && this.isOverSliderIcon(mouseX, mouseY)) {
            this.draggingSlider = true;
            // Records where inside the icon the cursor grabbed, measured from the icon's current
            // top.
            this.sliderGrabDy = mouseY - (this.field_2800 + SLIDER_ICON_Y - sliderPixelOffset());
            return true;
        }
        // This branch always consumes the click, even when no take request can be sent because the
        // socket is empty or busy.
        if (button == 0 && method_25442() && this.isOverSocket(mouseX, mouseY)) {
            this.socketDragHandled = true;
            LadderDeployerEntity be = this.field_2797.getBlockEntity();
            if (be != null && be.hasDisplayBlock() && !be.isDisplayBusy() && this.field_22787 != null && this.field_22787.field_1761 != null) {
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, LadderDeployerMenu.BUTTON_TAKE_MODULE_TO_INVENTORY);
            }
            return true;
        }

        // When trySocketClick declines, the click continues to the checks below and to the vanilla
        // handler.
        if ((button == 0 || button == 1) && this.isOverSocket(mouseX, mouseY)) {
            this.socketDragHandled = true;
            if (this.trySocketClick()) return true;
        }

        if (button == 0 && this.isOverLapisButton(mouseX, mouseY)) {
            // One drain request is sent at once on press; the tick handler then repeats it with
            // counters starting from zero.
            this.sendLapisDrainRequest();
            this.lapisHolding = true;
            this.lapisHoldTicks = 0;
            this.lapisTicksSinceLastDrain = 0;
            return true;
        }

        if (LadderDeployerConfig.guiHints()) {
            class_1735 hovered = this.field_2787;
            class_1799 carried = this.field_2797.method_34255();
            // Flashes a deployer slot when a non-empty carried stack is placed on it and the slot
            // refuses it, unless the stack is module material, which goes to the socket instead.
            if (hovered != null && hovered.field_7874 < DEPLOYER_SLOT_COUNT
                    && !carried.method_7960()
                    && !hovered.method_7680(carried)
                    && !isModuleMaterial(carried)) {
                this.triggerInvalidFlash(hovered.field_7874);
            }
            // For a method_25442() click on a filled player slot, deployer slot 0 stands in for
            // the whole grid's rules; if it refuses the stack, every deployer slot whose
            // method_7681() is false flashes.
            if (hovered != null && hovered.field_7874 >= DEPLOYER_SLOT_COUNT && hovered.method_7681() && method_25442()) {
                class_1799 shiftItem = hovered.method_7677();
                class_1735 referenceDeployerSlot = this.field_2797.field_7761.get(0);
                if (!referenceDeployerSlot.method_7680(shiftItem) && !isModuleMaterial(shiftItem)) {
                    this.triggerAllInvalidFlash();
                }
            }
        }
        // The vanilla handler still runs after a flash, so the flash only comments on the
        // placement and never blocks it.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * While dragging, the icon top is the cursor minus the grab offset, and its height above the
     * rest position is rounded to the nearest 13-pixel step and kept in 0..3; e.g. 20 pixels up
     * gives 20 / 13 ≈ 1.54, which rounds to step 2. The step number itself is sent as the button
     * id, and only when it changes.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingSlider && button == 0) {
            double handleTop = mouseY - this.sliderGrabDy;
            double continuous = (this.field_2800 + SLIDER_ICON_Y) - handleTop;
            double stepSize = (double) SLIDER_MAX_OFFSET / SLIDER_STEP_COUNT;
            int step = class_3532.method_15340((int) Math.round(continuous / stepSize), 0, SLIDER_STEP_COUNT);
            if (step != this.sliderStep) {
                this.sliderStep = step;
                if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                    this.field_22787.field_1761.method_2900(this.field_2797.field_7763, step);
                }
            }
            return true;
        }
        // Dragging onto the socket with a button held acts once per press, as a click would.
        if ((button == 0 || button == 1) && !this.socketDragHandled && this.isOverSocket(mouseX, mouseY)) {
            this.socketDragHandled = true;
            if (this.trySocketClick()) return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any release re-arms socket handling; only the left button ends the lapis hold and the
        // slider drag.
        this.socketDragHandled = false;
        if (button == 0) this.lapisHolding = false;
        if (this.draggingSlider && button == 0) {
            this.draggingSlider = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Counts held ticks and sends a drain once the ticks since the last one reach the current
     * interval: 10 − 9 × ramp / 200 in integer arithmetic, never below 1. At 130 held ticks the
     * ramp is 100, giving 10 − 900 / 200 = 6; from 230 held ticks on it is 1 tick.
     */
    @Override
    protected void method_37432() {
        super.method_37432();
        if (!this.lapisHolding) return;
        this.lapisHoldTicks++;
        this.lapisTicksSinceLastDrain++;
        int rampTicks = Math.max(0, this.lapisHoldTicks - LAPIS_DRAIN_RAMP_DELAY_TICKS);
        int interval = Math.max(LAPIS_DRAIN_MIN_INTERVAL_TICKS,
                LAPIS_DRAIN_INITIAL_INTERVAL_TICKS - (LAPIS_DRAIN_INITIAL_INTERVAL_TICKS - LAPIS_DRAIN_MIN_INTERVAL_TICKS) * rampTicks / LAPIS_DRAIN_RAMP_TICKS);
        if (this.lapisTicksSinceLastDrain >= interval) {
            this.lapisTicksSinceLastDrain = 0;
            this.sendLapisDrainRequest();
        }
    }

    /**
     * Each request also plays a sound on the client right away, whether or not the server then
     * drains anything.
     */
    private void sendLapisDrainRequest() {
        if (this.field_22787 != null && this.field_22787.field_1761 != null) {
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, LadderDeployerMenu.BUTTON_DRAIN_LEVEL);
        }
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    /**
     * A single-slot flash also restarts the banner, so each refused placement resets its fade.
     */
    private void triggerInvalidFlash(int slotIndex) {
        this.invalidFlashStart[slotIndex] = System.currentTimeMillis();
        this.triggerInvalidHint();
    }

    /**
     * All flashed slots share one start time, so they fade in step.
     */
    private void triggerAllInvalidFlash() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < DEPLOYER_SLOT_COUNT; i++) {
            if (!this.field_2797.field_7761.get(i).method_7681()) {
                this.invalidFlashStart[i] = now;
            }
        }
        this.triggerInvalidHint();
    }

    private void triggerInvalidHint() {
        this.hintFlashStart = System.currentTimeMillis();
    }

    /**
     * Banner opacity fades in over 120 ms, holds until 820 ms, and fades out until 1170 ms, after
     * which the start is reset to 0. For example, at 995 ms the fade-out has run 175 of 350 ms, so
     * alpha is 0.5, giving background alpha 50 and text alpha 128.
     */
    private void renderInvalidHint(class_332 guiGraphics) {
        if (this.hintFlashStart == 0L) return;
        long elapsed = System.currentTimeMillis() - this.hintFlashStart;
        if (elapsed >= HINT_TOTAL_DURATION_MS) {
            this.hintFlashStart = 0L;
            return;
        }

        float alpha;
        if (elapsed < HINT_FADE_IN_MS) {
            alpha = (float) elapsed / HINT_FADE_IN_MS;
        } else if (elapsed < HINT_FADE_IN_MS + HINT_HOLD_MS) {
            alpha = 1f;
        } else {
            long fadeOutElapsed = elapsed - (HINT_FADE_IN_MS + HINT_HOLD_MS);
            alpha = 1f - (float) fadeOutElapsed / HINT_FADE_OUT_MS;
        }
        alpha = Math.max(0f, Math.min(1f, alpha));
        if (alpha <= 0f) return;

        class_2561 text = class_2561.method_43471("container.ladderdeployer.hinttext");
        int textWidth = this.field_22793.method_27525(text);
        int boxWidth = textWidth + HINT_PADDING_X * 2;
        int boxHeight = this.field_22793.field_2000 + HINT_PADDING_Y * 2;
        // The box is centred on the whole screen's width and placed 12 pixels from the top, not
        // relative to the panel.
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = HINT_TOP_OFFSET;

        int bgAlpha = Math.round(HINT_MAX_BG_ALPHA * alpha);
        // Only the alpha byte is set, so the background is black at the faded opacity.
        int bgColor = (bgAlpha << 24);
        guiGraphics.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, bgColor);

        int textAlpha = Math.round(255 * alpha);
        // Below a text alpha of 8 only the background box is drawn.
        if (textAlpha < 8) return;
        int textColor = (textAlpha << 24) | 0xFFFFFF;
        guiGraphics.method_27534(this.field_22793, text, this.field_22789 / 2, boxY + HINT_PADDING_Y, textColor);
    }

    private boolean shouldShowLengthLimitHint() {
        if (!LadderDeployerConfig.guiHints()) return false;
        LadderDeployerEntity be = this.field_2797.getBlockEntity();
        return be != null && be.showLengthLimitHint();
    }

    /**
     * The title is always drawn; when the length-limit hint is active, red centred text at panel y
     * 71 takes the place of the second label.
     */
    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        guiGraphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        if (this.shouldShowLengthLimitHint()) {
            guiGraphics.method_27534(this.field_22793, class_2561.method_43471("container.ladderdeployer.lengthlimit"),
                    this.field_2792 / 2, 71, 0xED3434);
        } else {
            guiGraphics.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
        }
    }

    /**
     * Chooses one tooltip by priority: empty deployer slot help, lapis button, empty socket, XP
     * bar, slider, and otherwise the vanilla tooltip. Each match returns early, so the vanilla
     * tooltip never appears alongside one of these.
     */
    @Override
    protected void method_2380(class_332 guiGraphics, int x, int y) {
        class_1735 hovered = this.field_2787;
        if (LadderDeployerConfig.guiHints() && hovered != null
                && hovered.field_7874 < DEPLOYER_SLOT_COUNT
                && !hovered.method_7681()) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43471("container.ladderdeployer.tooltipslot"));
            guiGraphics.method_51434(this.field_22793, tooltip, x, y);
            return;
        }
        if (this.isOverLapisButton(x, y)) {
            int playerLevels = this.field_22787 != null && this.field_22787.field_1724 != null ? this.field_22787.field_1724.field_7520 : 0;
            // Players with 0 or 1 levels get the singular key; 2 or more get the plural.
            String key = playerLevels < 2 ? "container.ladderdeployer.lapiscollector.hint.singular" : "container.ladderdeployer.lapiscollector.hint.plural";
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471(key), x, y);
            return;
        }
        if (this.isOverSocket(x, y) && this.socketBlock() == null) {
            guiGraphics.method_51438(this.field_22793,
                    class_2561.method_43471("container.ladderdeployer.socketempty").method_27692(class_124.field_1065), x, y);
            return;
        }
        if (this.isOverLapisXpBar(x, y)) {
            LadderDeployerEntity be = this.field_2797.getBlockEntity();
            int levels = be != null ? be.getLapisStoredLevels() : 0;
            guiGraphics.method_51434(this.field_22793,
                    List.of(class_2561.method_43469("container.ladderdeployer.lapislevels", levels)), x, y);
            return;
        }
        if (this.isOverSliderIcon(x, y)) {
            // Reads the tick delay for the current step, with the index kept inside
            // DEPLOY_SPEED_TICKS, and divides 20 by it; 4 ticks show "5", while 8 ticks show "2.5"
            // through the one-decimal format.
            int ticks = LadderDeployerEntity.DEPLOY_SPEED_TICKS[class_3532.method_15340(sliderStep, 0, LadderDeployerEntity.DEPLOY_SPEED_STEPS - 1)];
            double perSecond = 20.0 / ticks;
            String value = perSecond == Math.floor(perSecond)
                    ? String.valueOf((int) perSecond) : String.format("%.1f", perSecond);
            guiGraphics.method_51434(this.field_22793, List.of(class_2561.method_43469("container.ladderdeployer.deployspeed", value)), x, y);
            return;
        }
        super.method_2380(guiGraphics, x, y);
    }

    /**
     * Walks the 3×3 deployer grid, with slot index col + row × 3 and cells 18 pixels apart from
     * panel offset (61, 16). Opacity falls as 1 − t², e.g. 250 ms into a 500 ms flash gives t =
     * 0.5 and 0.75 × 180 ≈ 135; finished flashes are reset to 0.
     */
    private void renderInvalidSlotFlashes(class_332 guiGraphics, int left, int top) {
        long now = System.currentTimeMillis();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int slotIndex = col + row * 3;
                long start = this.invalidFlashStart[slotIndex];
                if (start == 0L) continue;

                long elapsed = now - start;
                if (elapsed >= INVALID_FLASH_DURATION_MS) {
                    this.invalidFlashStart[slotIndex] = 0L;
                    continue;
                }

                float t = (float) elapsed / INVALID_FLASH_DURATION_MS;
                float fade = 1.0f - (t * t);
                int alpha = Math.round(INVALID_FLASH_MAX_ALPHA * fade);
                if (alpha <= 0) continue;

                int slotX = left + 61 + col * 18;
                int slotY = top + 16 + row * 18;
                int color = (alpha << 24) | 0xFF3B30;

                // The 1-pixel inset tints only the 16×16 interior of the 18-pixel cell.
                guiGraphics.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, color);
            }
        }
    }
}
