package com.prirolin.ladderdeployer.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_827;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders the Ladder Deployer block-entity display.
 *
 * Outside Module mode nothing is drawn and the blockstate model is used as-is.
 *
 * In Module mode, the inserted block is rendered as a module model offset along the
 * placed Ladder Deployer's back face. While empty, a hint socket and a cycling preview
 * are shown if the player holds an insertable block.
 */
@Environment(EnvType.CLIENT)
public class LadderDeployerRenderer implements class_827<LadderDeployerEntity> {

    public static final class_2960 HINT_SOCKET_MODEL = new class_2960("ladderdeployer", "block/ladder_deployer_on_hint_socket");
    // Block registry paths that have a dedicated module model.
    private static final String[] MODULE_BLOCK_PATHS = {
            "copper_block", "diamond_block", "emerald_block", "gold_block",
            "iron_block", "lapis_block", "netherite_block", "redstone_block"
    };
    public static final Map<String, class_2960> MODULE_MODELS = new LinkedHashMap<>();

    static {
        // Static initialisers run in textual order. This block must stay above
        // MODULE_PREVIEW_MODELS, or that array would be filled with nulls.
        for (String name : MODULE_BLOCK_PATHS) {
            MODULE_MODELS.put(name, new class_2960("ladderdeployer", "modules/" + name + "_4x4"));
        }
    }

    /** Module model for an arbitrary (accepted) display block, keyed by its registry path. */
    private static class_2960 moduleModelFor(class_2248 block) {
        // Lookup is by path only, without the namespace. It returns null for blocks with no entry,
        // which makes the caller use the scaled fallback.
        return MODULE_MODELS.get(class_7923.field_41175.method_10221(block).method_12832());
    }

    // Scale for display blocks that have no module model.
    private static final float SCALE = 0.35F;
    // Pivot height of the module model.
    private static final float MODULE_CENTER_Y = 0.125F;
    // Animation: offset along the back face, in block units.
    private static final float START_OFFSET = 0.85F;
    private static final float FINAL_OFFSET = 0.44F;
    private static final float ANIM_TICKS = 12.0F;
    // Full turns made during the insert/remove animation.
    private static final float SPINS = 2.0F;
    // Barely larger than a full block so Z-fighting is avoided.
    private static final float HINT_SCALE = 1.002F;

    // Module models cycled as a cross-fading preview while the deployer is empty.
    private static final class_2960[] MODULE_PREVIEW_MODELS = {
            MODULE_MODELS.get("copper_block"),
            MODULE_MODELS.get("iron_block"),
            MODULE_MODELS.get("gold_block"),
            MODULE_MODELS.get("diamond_block"),
            MODULE_MODELS.get("netherite_block"),
            MODULE_MODELS.get("lapis_block")
    };
    private static final long PREVIEW_HOLD_MS = 900;
    private static final long PREVIEW_FADE_MS = 450;
    /**
     * One slot lasts 1350 ms, so the six preview models give an 8100 ms cycle.
     */
    private static final long PREVIEW_SLOT_MS = PREVIEW_HOLD_MS + PREVIEW_FADE_MS;
    // Peak alpha of the preview ghost.
    private static final float PREVIEW_MAX_ALPHA = 0.55F;

    /**
     * Holds one entry per quad vertex. The array is shared across calls and never written.
     */
    private static final float[] HINT_SOCKET_BRIGHTNESS = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final class_2350[] QUAD_DIRECTIONS = class_2350.values();
    private static final float[] GHOST_BRIGHTNESS = {1.0F, 1.0F, 1.0F, 1.0F};

    public LadderDeployerRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(LadderDeployerEntity entity, float partialTick, class_4587 poseStack,
                       class_4597 buffer, int packedLight, int packedOverlay) {
        if (!LadderDeployerConfig.moduleMode()) {
            return;
        }

        class_2680 state = entity.method_11010();
        if (!(state.method_26204() instanceof LadderDeployerBlock)) {
            return;
        }

        class_2248 display = entity.getDisplayBlock();
        if (display == null) {
            renderHintSocket(entity, state, poseStack, buffer);
            return;
        }

        class_2350 front = state.method_11654(LadderDeployerBlock.FACING);
        // The module is offset along the back face.
        class_2350 back = front.method_10153();

        class_1937 level = entity.method_10997();
        long removeTime = entity.getDisplayRemoveTime();

        // animation progress: offset distance along the back face and spin in degrees.
        // Insertion slides from START_OFFSET to FINAL_OFFSET while spinning; extraction reverses it.
        float offset;
        float spin;
        // A removeTime of zero or more means an extraction is running. Without a level the
        // animation is skipped and the settled insertion pose is drawn.
        if (removeTime >= 0L && level != null) {
            // extraction: 0..1 elapsed, eased in (starts slow, accelerates)
            float rt = class_3532.method_15363((level.method_8510() - removeTime + partialTick) / ANIM_TICKS, 0F, 1F);
            float reversed = rt * rt;
            offset = class_3532.method_16439(reversed, FINAL_OFFSET, START_OFFSET);
            spin = SPINS * 360F * (1F - reversed);
        } else {
            // insertion: eased out, starts fast and gently settles.
            long insertTime = entity.getDisplayInsertTime();
            // Progress 1 gives the settled pose: offset FINAL_OFFSET and a spin of 720 degrees.
            // Two full turns look the same as no turn.
            float progress = 1F;
            if (level != null && insertTime >= 0L) {
                progress = class_3532.method_15363((level.method_8510() - insertTime + partialTick) / ANIM_TICKS, 0F, 1F);
            }
            float inv = 1F - progress;
            // This is a cubic ease-out: progress 0.5 gives 0.875.
            float eased = 1F - inv * inv * inv;
            offset = class_3532.method_16439(eased, START_OFFSET, FINAL_OFFSET);
            spin = SPINS * 360F * eased;
        }

        Vector3f backVec = back.method_23955();
        int lightSource = packedLight;
        if (level != null) {
            // Light is sampled from the cell behind the back face, where the module shows, rather
            // than from the deployer's own cell.
            class_2338 moduleFrontPos = entity.method_11016().method_10093(back);
            lightSource = class_761.method_23794(level, moduleFrontPos);
        }

        class_2960 moduleModelLoc = moduleModelFor(display);
        poseStack.method_22903();
        // Move from the block centre out along the back face.
        poseStack.method_46416(0.5F + backVec.x() * offset,
                0.5F + backVec.y() * offset,
                0.5F + backVec.z() * offset);
        // Spin about the back-face normal.
        poseStack.method_22907(new Quaternionf().rotationAxis((float) Math.toRadians(spin),
                backVec.x(), backVec.y(), backVec.z()));
        // The rotation was applied before re-centring, so the module spins about its pivot and not
        // about its corner.
        if (moduleModelLoc != null) {
            class_1087 moduleModel = class_310.method_1551().method_1554().getModel(moduleModelLoc);
            // re-centre the module model on the pivot
            poseStack.method_46416(-0.5F, -MODULE_CENTER_Y, -0.5F);
            class_310.method_1551().method_1541().method_3350().method_3367(
                    poseStack.method_23760(),
                    buffer.getBuffer(class_1921.method_23581()),
                    null,
                    moduleModel,
                    1F, 1F, 1F,
                    lightSource,
                    class_4608.field_21444
            );
        } else {
            // generic fallback for display blocks without a module model
            poseStack.method_22905(SCALE, SCALE, SCALE);
            poseStack.method_46416(-0.5F, -0.5F, -0.5F);
            class_310.method_1551().method_1541().method_3353(
                    display.method_9564(), poseStack, buffer, lightSource, class_4608.field_21444);
        }
        // Balances the push before the transforms so that later renders see an unchanged stack.
        poseStack.method_22909();
    }

    /** Idle prompt shown while the deployer is empty and the player holds an insertable block. */
    private void renderHintSocket(LadderDeployerEntity entity, class_2680 state, class_4587 poseStack,
                                  class_4597 buffer) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        // Either hand counts.
        if (!isInsertable(player.method_6047()) && !isInsertable(player.method_6079())) {
            return;
        }

        class_1937 level = entity.method_10997();
        if (level == null) {
            return;
        }

        class_1087 model = class_310.method_1551().method_1554().getModel(HINT_SOCKET_MODEL);
        class_2350 back = state.method_11654(LadderDeployerBlock.FACING).method_10153();
        int light = class_761.method_23794(level, entity.method_11016().method_10093(back));

        // Rotate the socket model to the deployer's facing; north is the unrotated baseline.
        class_2350 front = state.method_11654(LadderDeployerBlock.FACING);
        // West at -270 turns the same way as +90. Up and down fall back to the unrotated baseline.
        float yRot = switch (front) {
            case field_11043 -> 0F;
            case field_11035 -> -180F;
            case field_11034 -> -90F;
            case field_11039 -> -270F;
            default -> 0F;
        };

        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0.5F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRot));
        // Slightly larger than the block so it never Z-fights the block's own model.
        poseStack.method_22905(HINT_SCALE, HINT_SCALE, HINT_SCALE);
        poseStack.method_46416(-0.5F, -0.5F, -0.5F);
        renderHintSocketQuads(model, poseStack, buffer.getBuffer(class_1921.method_23581()), light);
        poseStack.method_22909();

        renderModulePreviewGhost(entity, state, poseStack, buffer, level);
    }

    private static void renderHintSocketQuads(class_1087 model, class_4587 poseStack,
                                              class_4588 consumer, int light) {
        class_4587.class_4665 pose = poseStack.method_23760();
        class_5819 random = class_5819.method_43047();
        int[] lightmap = {light, light, light, light};

        for (class_2350 direction : QUAD_DIRECTIONS) {
            // Reseeding with the same value before every lookup keeps any randomised quads
            // identical from frame to frame.
            random.method_43052(42L);
            for (class_777 quad : model.method_4707(null, direction, random)) {
                consumer.method_22920(pose, quad, HINT_SOCKET_BRIGHTNESS,
                        1.0F, 1.0F, 1.0F, lightmap, class_4608.field_21444, true);
            }
        }

        random.method_43052(42L);
        // A null direction fetches the quads not tied to a face. Every quad is drawn regardless of
        // neighbours.
        for (class_777 quad : model.method_4707(null, null, random)) {
            consumer.method_22920(pose, quad, HINT_SOCKET_BRIGHTNESS,
                    1.0F, 1.0F, 1.0F, lightmap, class_4608.field_21444, true);
        }
    }

    /**
     * Cross-fading preview: cycles through {@link #MODULE_PREVIEW_MODELS} as translucent
     * ghosts, holding each for {@link #PREVIEW_HOLD_MS} and then fading to the next over
     * {@link #PREVIEW_FADE_MS}.
     */
    private void renderModulePreviewGhost(LadderDeployerEntity entity, class_2680 state,
                                          class_4587 poseStack, class_4597 buffer, class_1937 level) {
        class_2350 back = state.method_11654(LadderDeployerBlock.FACING).method_10153();
        Vector3f backVec = back.method_23955();
        int light = class_761.method_23794(level, entity.method_11016().method_10093(back));

        int count = MODULE_PREVIEW_MODELS.length;
        // Uses wall-clock time, so every deployer shows the same model at the same moment and the
        // preview keeps cycling while ticks stop.
        long cyclePos = System.currentTimeMillis() % (count * PREVIEW_SLOT_MS);
        int index = (int) (cyclePos / PREVIEW_SLOT_MS);
        long within = cyclePos % PREVIEW_SLOT_MS;
        // Worked example: within = 1125 gives alphaNext = 225 / 450 = 0.5, so both ghosts are
        // drawn at 0.275.
        float alphaNext = within < PREVIEW_HOLD_MS ? 0F : (within - PREVIEW_HOLD_MS) / (float) PREVIEW_FADE_MS;
        // Wraps from the last model back to the first.
        int next = (index + 1) % count;

        poseStack.method_22903();
        // The ghost sits at the settled offset with no spin, matching where an inserted module
        // comes to rest.
        poseStack.method_46416(0.5F + backVec.x() * FINAL_OFFSET,
                0.5F + backVec.y() * FINAL_OFFSET,
                0.5F + backVec.z() * FINAL_OFFSET);
        poseStack.method_46416(-0.5F, -MODULE_CENTER_Y, -0.5F);
        renderGhostModule(MODULE_PREVIEW_MODELS[index], poseStack, buffer, light, PREVIEW_MAX_ALPHA * (1F - alphaNext));
        if (alphaNext > 0F) {
            renderGhostModule(MODULE_PREVIEW_MODELS[next], poseStack, buffer, light, PREVIEW_MAX_ALPHA * alphaNext);
        }
        poseStack.method_22909();
    }

    private static void renderGhostModule(class_2960 modelLoc, class_4587 poseStack,
                                          class_4597 buffer, int light, float alpha) {
        // Skips a null model entry and ghosts too faint to see during the start or end of a fade.
        if (modelLoc == null || alpha <= 0.003F) {
            return;
        }
        class_1087 model = class_310.method_1551().method_1554().getModel(modelLoc);
        class_4588 consumer = buffer.getBuffer(class_1921.method_23583());
        class_4587.class_4665 pose = poseStack.method_23760();
        class_5819 random = class_5819.method_43047();
        int[] lightmap = {light, light, light, light};
        // The shader colour is global state, so it is reset to opaque white below so later draws
        // are not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        for (class_2350 direction : QUAD_DIRECTIONS) {
            random.method_43052(42L);
            for (class_777 quad : model.method_4707(null, direction, random)) {
                consumer.method_22920(pose, quad, GHOST_BRIGHTNESS, 1.0F, 1.0F, 1.0F,
                        lightmap, class_4608.field_21444, true);
            }
        }
        random.method_43052(42L);
        for (class_777 quad : model.method_4707(null, null, random)) {
            consumer.method_22920(pose, quad, GHOST_BRIGHTNESS, 1.0F, 1.0F, 1.0F,
                    lightmap, class_4608.field_21444, true);
        }
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static boolean isInsertable(class_1799 stack) {
        // Only block items whose block carries the DISPLAY_BLOCKS tag are accepted.
        return stack.method_7909() instanceof class_1747 blockItem
                && blockItem.method_7711().method_40142().method_40220(LadderDeployerBlock.DISPLAY_BLOCKS);
    }

}
