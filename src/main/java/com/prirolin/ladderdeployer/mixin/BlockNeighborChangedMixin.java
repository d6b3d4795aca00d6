package com.prirolin.ladderdeployer.mixin;

import com.prirolin.ladderdeployer.Ladders;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a neighbour of a ladder changes, re-logs the ladder if lava flows in from an adjacent cell and
 * schedules a burn check if the ladder is endangered by lava.
 */
@Mixin(class_4970.class)
public abstract class BlockNeighborChangedMixin {

    /**
     * Five of the six directions; lava in the omitted neighbour never causes a relog.
     */
    private static final net.minecraft.class_2350[] LADDERDEPLOYER$FLOW_IN_DIRECTIONS = {
            net.minecraft.class_2350.field_11036, net.minecraft.class_2350.field_11043, net.minecraft.class_2350.field_11035,
            net.minecraft.class_2350.field_11034, net.minecraft.class_2350.field_11039
    };

    @Inject(method = "method_9612", at = @At("TAIL"))
    private void ladderdeployer$relogAndScheduleBurn(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston, CallbackInfo ci) {
        if (!(state.method_26204() instanceof class_2399)) return;
        // Relogging and burn scheduling happen only on the server level.
        if (!(level instanceof net.minecraft.class_3218 serverLevel)) return;

        // Only states that have the property and are not yet lavalogged can be relogged; all
        // others just get the burn check.
        if (state.method_28498(Ladders.LAVALOGGED) && !state.method_11654(Ladders.LAVALOGGED)) {
            for (net.minecraft.class_2350 dir : LADDERDEPLOYER$FLOW_IN_DIRECTIONS) {
                if (serverLevel.method_8316(pos.method_10093(dir)).method_15767(net.minecraft.class_3486.field_15518)) {
                    class_2680 relogged = state.method_11657(Ladders.LAVALOGGED, true);
                    // Flag 3 both updates neighbours and sends the change to clients.
                    serverLevel.method_8652(pos, relogged, 3);
                    // Checks the relogged state, not the one passed in, since that is now stale.
                    scheduleIfEndangered(serverLevel, pos, relogged);
                    return;
                }
            }
            // No lava in a flow-in direction; check the unchanged state.
            scheduleIfEndangered(serverLevel, pos, state);
            return;
        }

        scheduleIfEndangered(serverLevel, pos, state);
    }

    /** Schedules a burn check if the state is endangered by lava, unless fireproofed. */
    private static void scheduleIfEndangered(net.minecraft.class_3218 level, class_2338 pos, class_2680 state) {
        if (!Ladders.isEndangeredByLava(level, pos, state)) return;
        if (Ladders.isFireImmune(level, pos)) return;
        level.method_39279(pos, state.method_26204(), Ladders.LAVA_BURN_DELAY_TICKS);
    }
}
