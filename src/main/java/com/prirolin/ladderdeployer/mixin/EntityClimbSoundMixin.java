package com.prirolin.ladderdeployer.mixin;

import com.prirolin.ladderdeployer.Ladders;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When a climber's step position holds no ladder but a ladder sits in the neighbour cell the entity is
 * climbing from behind, report that ladder's position so the ladder step sound plays.
 */
@Mixin(net.minecraft.class_1297.class)
public abstract class EntityClimbSoundMixin {

    @Inject(method = "method_43258", at = @At("RETURN"), cancellable = true)
    private void ladderdeployer$backLadderStepSound(float offset, CallbackInfoReturnable<net.minecraft.class_2338> cir) {
        net.minecraft.class_1297 self = (net.minecraft.class_1297) (Object) this;
        // Only living entities that currently count as climbing are redirected; others keep the
        // original position.
        if (!(self instanceof net.minecraft.class_1309 living) || !living.method_6101()) return;

        net.minecraft.class_1937 level = self.method_37908();
        net.minecraft.class_2338 current = cir.getReturnValue();
        if (Ladders.isLadder(level.method_8320(current))) return;  // already a ladder

        net.minecraft.class_2338 feet = self.method_24515();
        // A neighbour counts only when its facing equals the direction from the feet, so its back
        // touches the climber's cell.
        for (net.minecraft.class_2350 dir : net.minecraft.class_2350.class_2353.field_11062) {
            net.minecraft.class_2338 neighborPos = feet.method_10093(dir);
            net.minecraft.class_2680 neighborState = level.method_8320(neighborPos);
            if (Ladders.isLadder(neighborState)
                    && neighborState.method_28498(net.minecraft.class_2741.field_12481)
                    && neighborState.method_11654(net.minecraft.class_2741.field_12481) == dir) {
                // The first match in iteration order wins when several back ladders surround the
                // feet.
                cir.setReturnValue(neighborPos);
                return;
            }
        }
    }
}
