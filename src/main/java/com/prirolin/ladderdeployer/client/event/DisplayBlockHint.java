package com.prirolin.ladderdeployer.client.event;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.opengl.GL11;

/**
 * Pulses a translucent green tint over every hotbar slot holding an insertable
 * display block, shown while a deployer was recently within {@link #SCAN_RADIUS}.
 * <p>
 * A client-tick timer scans the block entities of the chunks around the player at a
 * throttled rate and keeps the tint active for a short linger after the last sighting.
 */
@Environment(EnvType.CLIENT)
public final class DisplayBlockHint {

    private DisplayBlockHint() {}

    /** Throttle of the block-entity scan, in client ticks. */
    private static final int SCAN_INTERVAL = 10;
    /** How far a deployer is noticed. */
    private static final double SCAN_RADIUS = 7.0;
    /** How long the pulse keeps showing after the last sighting. */
    private static final long LINGER_MS = 4_000L;
    /** Pulse period of the tint. */
    private static final int PULSE_PERIOD_MS = 3_800;
    /** Fixed tint color (0xRRGGBB), constant across the pulse. */
    private static final int HIGHLIGHT_RGB = 0x66FF66;

    /** Client ticks since the last block-entity scan. */
    private static int tickCounter = 0;
    /** System time (ms) until which a deployer counts as nearby, 0 = none. */
    private static long activeUntil = 0L;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(DisplayBlockHint::onClientTick);
        HudRenderCallback.EVENT.register(DisplayBlockHint::onRenderHotbar);
    }

    /** Bumps the scan timer and, on a hit, extends the pulse linger. */
    private static void onClientTick(class_310 client) {
        // With hints off, neither the timer nor the linger advances.
        if (!LadderDeployerConfig.blockHints()) return;
        class_746 player = client.field_1724;
        class_638 level = client.field_1687;
        if (player == null || level == null) return;

        // A scan runs on every tenth tick, so about twice a second at 20 ticks per second.
        if (++tickCounter < SCAN_INTERVAL) return;
        tickCounter = 0;

        if (isNearDeployer(level, player)) {
            // Each hit pushes the deadline to now plus 4 s, so the tint stays on while near and
            // ends 4 s after the last sighting.
            activeUntil = System.currentTimeMillis() + LINGER_MS;
        }
    }

    /**
     * True when a deployer block entity in the 3x3 chunks around the player lies
     * within {@link #SCAN_RADIUS}.
     */
    private static boolean isNearDeployer(class_638 level, class_1657 player) {
        // A 3x3 chunk square is enough: a 7-block radius from any point in the player's chunk
        // cannot reach past the 16-wide neighbour chunks.
        class_1923 playerChunk = new class_1923(player.method_24515());
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2818 chunk = level.method_2935().method_21730(
                        playerChunk.field_9181 + dx, playerChunk.field_9180 + dz);
                // A null chunk holds no deployer to find and is skipped.
                if (chunk == null) continue;
                for (class_2586 be : chunk.method_12214().values()) {
                    if (be instanceof LadderDeployerEntity
                            && be.method_11016().method_46558().method_24802(player.method_19538(), SCAN_RADIUS)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The tint shows only with the config on and a deployer recently within range. */
    public static boolean active() {
        // Checking the config here as well hides the tint at once when hints are turned off, even
        // with a linger pending.
        return LadderDeployerConfig.blockHints() && System.currentTimeMillis() < activeUntil;
    }

    /** Current pulse color, ARGB, for the tint drawn in {@link #onRenderHotbar}. */
    public static int pulseColor() {
        // Alpha swings between 45 and 110 of 255 for a subtle glow.
        float t = ((System.currentTimeMillis() % PULSE_PERIOD_MS) / (float) PULSE_PERIOD_MS) * 6.2831855F;
        // t covers one full turn per 3800 ms; with the wave term between -1 and 1, alpha is 45 at
        // the trough, 78 midway and 110 at the peak.
        int a = 45 + Math.round(65f * (0.5f + 0.5f * class_3532.method_15374(t)));
        // Alpha takes the top byte, so HIGHLIGHT_RGB must stay within 24 bits.
        return (a << 24) | HIGHLIGHT_RGB;
    }

    /** Insertable per the display_blocks tag. */
    public static boolean insertable(class_1799 stack) {
        // Items that are not block items are never insertable.
        return stack.method_7909() instanceof class_1747 blockItem
                && blockItem.method_7711().method_40142().method_40220(LadderDeployerBlock.DISPLAY_BLOCKS);
    }

    /** Tints every hotbar slot holding an insertable block. */
    private static void onRenderHotbar(class_332 graphics, float partialTick) {
        if (!active()) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1690.field_1842 || player.method_7325()) return;

        int color = pulseColor();
        // Mirror of the vanilla hotbar geometry (bar 182x22, slots at x+3, y+3).
        int x = client.method_22683().method_4486() / 2 - 91;
        int y = client.method_22683().method_4502() - 22 + 3;
        graphics.method_51452();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT); // clear depth so the tint is not occluded
        // Only the nine hotbar slots, inventory indices 0 to 8, are tinted.
        for (int i = 0; i < 9; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (insertable(stack)) {
                // Slots are 20 px apart with a 16 px square; slot 8 spans x+163 to x+179, inside
                // the 182 px bar.
                int sx = x + 3 + i * 20;
                graphics.method_25294(sx, y, sx + 16, y + 16, color);
            }
        }
        graphics.method_51452();
    }
}
