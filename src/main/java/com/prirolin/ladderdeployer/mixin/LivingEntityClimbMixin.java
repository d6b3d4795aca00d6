/*
 * Extends climbing for living entities in two ways. The climbing check also succeeds when a ladder
 * in a horizontally adjacent cell faces the entity's cell with its back. A player's upward climb
 * movement is scaled by a factor picked from the display block of the deployer that the ladder
 * leads to. Both paths use findBackLadder; the speed path first finds the ladder cell with
 * resolveLadderPos, then asks Ladders for the deployer.
 */
package com.prirolin.ladderdeployer.mixin;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1309.class)
public abstract class LivingEntityClimbMixin {

    /**
     * Factors applied only to the upward component of climb movement: above 1 speeds the climb,
     * below 1 slows it, e.g. an upward 0.2 becomes 0.4 with IRON_CLIMB_MULTIPLIER.
     */
    private static final double IRON_CLIMB_MULTIPLIER    = 2.0;
    private static final double COPPER_CLIMB_MULTIPLIER  = 0.667;
    private static final double DIAMOND_CLIMB_MULTIPLIER = 1.25;
    private static final double NETHERITE_CLIMB_MULTIPLIER = 1.5;

    /**
     * Shadowed from the target class; read below as the alternative to positive forward input that
     * lets the speed change apply.
     */
    @org.spongepowered.asm.mixin.Shadow
    protected boolean field_6282;

    /** Lets non-spectator entities climb a ladder from behind it. */
    @Inject(method = "method_6101", at = @At("RETURN"), cancellable = true)
    private void ladderdeployer$climbFromBack(CallbackInfoReturnable<Boolean> cir) {
        // A true result stands unchanged; this injection only turns false into true.
        if (cir.getReturnValueZ()) return;
        net.minecraft.class_1309 self = (net.minecraft.class_1309) (Object) this;
        if (self.method_7325()) return;
        // The back-ladder search starts from the entity's block position.
        if (findBackLadder(self.method_37908(), self.method_24515()) != null) cir.setReturnValue(true);
    }

    /** Returns the pos of a horizontally adjacent ladder whose back faces pos, or null. */
    private static net.minecraft.class_2338 findBackLadder(net.minecraft.class_1937 level, net.minecraft.class_2338 pos) {
        // The first matching direction wins, so with ladders on two sides the earlier direction in
        // this order is returned.
        for (net.minecraft.class_2350 dir : net.minecraft.class_2350.class_2353.field_11062) {
            net.minecraft.class_2338 neighborPos = pos.method_10093(dir);
            net.minecraft.class_2680 neighborState = level.method_8320(neighborPos);
            // The property check comes before the get, so the facing is only read from states that
            // have it; a facing equal to dir means the ladder's back points at pos.
            if (Ladders.isLadder(neighborState)
                    && neighborState.method_28498(net.minecraft.class_2741.field_12481)
                    && neighborState.method_11654(net.minecraft.class_2741.field_12481) == dir) {
                return neighborPos;
            }
        }
        // Null means no adjacent ladder has its back toward pos.
        return null;
    }

    /** Returns the ladder cell the climber is on (at feet or head height, directly or from behind), or null. */
    private static net.minecraft.class_2338 resolveLadderPos(net.minecraft.class_1309 self) {
        net.minecraft.class_1937 level = self.method_37908();
        net.minecraft.class_2338 feet = self.method_24515();
        // The feet cell is checked before the cell above, and in each a ladder in the cell itself
        // beats a back ladder, e.g. a ladder at feet height is returned even if another faces the
        // head cell from behind.
        for (net.minecraft.class_2338 candidate : new net.minecraft.class_2338[]{feet, feet.method_10084()}) {
            if (Ladders.isLadder(level.method_8320(candidate))) return candidate;
            net.minecraft.class_2338 backLadder = findBackLadder(level, candidate);
            if (backLadder != null) return backLadder;
        }
        return null;
    }

    /**
     * Scales a player's upward climb speed on a deployer ladder per the deployer's module block.
     * <p>
     * Applies only while the player has forward input or is jumping.
     */
    @Inject(method = "method_18801", at = @At("RETURN"), cancellable = true)
    private void ladderdeployer$adjustLadderClimb(net.minecraft.class_243 deltaMovement, CallbackInfoReturnable<net.minecraft.class_243> cir) {
        // Only players get the speed change; other living entities keep the computed movement.
        if (!((Object) this instanceof net.minecraft.class_1657)) {
            return;
        }
        if (!LadderDeployerConfig.moduleMode()) return;
        net.minecraft.class_243 result = cir.getReturnValue();
        // Null or non-rising movement (y at or below 0) is left alone, so descent and standing
        // still are never scaled.
        if (result == null || result.field_1351 <= 0.0) return;
        net.minecraft.class_1309 self = (net.minecraft.class_1309) (Object) this;
        // Scaling needs the climb check to hold, including the back-ladder extension above.
        if (!self.method_6101()) return;
        if (!(self.field_6250 > 0.0F) && !field_6282) return;

        // Without a ladder cell or a deployer for it, the movement stays as computed.
        net.minecraft.class_2338 ladderPos = resolveLadderPos(self);
        if (ladderPos == null) return;
        LadderDeployerEntity deployer = Ladders.findDeployer(self.method_37908(), ladderPos);
        if (deployer == null) return;

        // The deployer's display block picks the factor; any block outside the five listed returns
        // early and leaves movement unchanged.
        net.minecraft.class_2248 module = deployer.getDisplayBlock();
        double multiplier;
        if (module == net.minecraft.class_2246.field_10085) {
            multiplier = IRON_CLIMB_MULTIPLIER;
        } else if (module == net.minecraft.class_2246.field_27119) {
            multiplier = COPPER_CLIMB_MULTIPLIER;
        } else if (module == net.minecraft.class_2246.field_10201) {
            multiplier = DIAMOND_CLIMB_MULTIPLIER;
        } else if (module == net.minecraft.class_2246.field_22108) {
            multiplier = NETHERITE_CLIMB_MULTIPLIER;
        } else if (module == net.minecraft.class_2246.field_10441) {
            // For this block the factor comes from the deployer itself rather than a constant.
            multiplier = deployer.getLapisClimbMultiplier();
        } else {
            return;
        }

        // Only the vertical component is scaled; e.g. with DIAMOND_CLIMB_MULTIPLIER an upward 0.2
        // becomes 0.25 while x and z are copied unchanged.
        double newY = result.field_1351 * multiplier;
        cir.setReturnValue(new net.minecraft.class_243(result.field_1352, newY, result.field_1350));
    }
}
