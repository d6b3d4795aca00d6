package com.prirolin.ladderdeployer.mixin;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_2399.class)
public abstract class LadderBlockMixin {

    /** Lets a ladder survive without support when it stacks on another ladder (with ladder breaking off) or leads toward a deployer. */
    @Inject(method = "method_9558", at = @At("RETURN"), cancellable = true)
    private void ladderdeployer$deployerColumnSurvives(class_2680 state, net.minecraft.class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Support that already holds is kept; only a failed check is reconsidered.
        if (cir.getReturnValueZ()) return;
        if (!(state.method_26204() instanceof class_2399)) return;
        if (!state.method_28498(net.minecraft.class_2741.field_12481)) return;

        // A ladder directly above or below holds this one up only while ladder breaking is off;
        // otherwise only a path to a deployer can.
        if (!LadderDeployerConfig.ladderBreaking()) {
            boolean adjacentVerticalLadder =
                    level.method_8320(pos.method_10084()).method_26204() instanceof class_2399
                    || level.method_8320(pos.method_10074()).method_26204() instanceof class_2399;
            if (adjacentVerticalLadder) {
                cir.setReturnValue(true);
                return;
            }
        }

        // Any non-null direction counts; the direction itself is unused here.
        if (Ladders.directionTowardDeployer(level, pos) != null) {
            cir.setReturnValue(true);
        }
    }

    /** Defaults LAVALOGGED to false once the constructor has built the state definition. */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void ladderdeployer$initLavalogged(class_4970.class_2251 props, CallbackInfo ci) {
        class_2248 self = (class_2248) (Object) this;
        class_2680 defaultState = self.method_9564();
        // Setting a property the state lacks would throw, so states without LAVALOGGED are left
        // alone.
        if (!defaultState.method_28498(Ladders.LAVALOGGED)) return;
        ((BlockAccessor) self).ladderdeployer$registerDefaultState(defaultState.method_11657(Ladders.LAVALOGGED, false));
    }

    @Inject(method = "method_9515", at = @At("TAIL"))
    private void ladderdeployer$addLavalogged(net.minecraft.class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo ci) {
        // Added to every ladder state definition, so each existing ladder state gets a lavalogged
        // twin, doubling the state count.
        builder.method_11667(Ladders.LAVALOGGED);
    }

    /** Reports a still lava source as the fluid of a lavalogged ladder. */
    @Inject(method = "method_9545", at = @At("HEAD"), cancellable = true)
    private void ladderdeployer$lavaFluidState(class_2680 state, CallbackInfoReturnable<class_3610> cir) {
        if (state.method_28498(Ladders.LAVALOGGED) && state.method_11654(Ladders.LAVALOGGED)) {
            // A still source, not flowing lava, so a burned lavalogged ladder leaves a lava source
            // behind.
            cir.setReturnValue(class_3612.field_15908.method_15729(false));
        }
    }

    /** Sets LAVALOGGED when a ladder is placed into a lava cell, if the state has the property. */
    @Inject(method = "method_9605", at = @At("RETURN"), cancellable = true)
    private void ladderdeployer$lavaPlacement(net.minecraft.class_1750 context, CallbackInfoReturnable<class_2680> cir) {
        class_2680 result = cir.getReturnValue();
        // Null means placement was refused; that result is kept.
        if (result == null || !result.method_28498(Ladders.LAVALOGGED)) return;
        class_3610 fluid = context.method_8045().method_8316(context.method_8037());
        // Any lava, source or flowing, marks the placed ladder lavalogged.
        if (fluid.method_15767(net.minecraft.class_3486.field_15518)) {
            cir.setReturnValue(result.method_11657(Ladders.LAVALOGGED, true));
        }
    }

    /** Forces random ticks on for ladders. */
    public boolean method_9542(class_2680 state) {
        // Every ladder state gets random ticks, so a burn can start without any neighbour update.
        return true;
    }

    /** Schedules a burn tick when a random tick hits a ladder endangered by lava that isn't fireproofed. */
    public void method_9514(class_2680 state, net.minecraft.class_3218 level, class_2338 pos, net.minecraft.class_5819 random) {
        if (!Ladders.isEndangeredByLava(level, pos, state)) return;
        if (Ladders.isFireImmune(level, pos)) return;
        // The burn is delayed, not immediate; the scheduled tick re-checks both conditions.
        level.method_39279(pos, (class_2248) (Object) this, Ladders.LAVA_BURN_DELAY_TICKS);
    }

    /** Burns an endangered ladder away: emits particles, replaces it with its fluid's block and plays a sound. */
    public void method_9588(class_2680 state, net.minecraft.class_3218 level, class_2338 pos, net.minecraft.class_5819 random) {
        // Lava or fireproofing may have changed during the delay, so both are checked again.
        if (!Ladders.isEndangeredByLava(level, pos, state)) return;
        if (Ladders.isFireImmune(level, pos)) return;

        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;

        level.method_14199(net.minecraft.class_2398.field_11240, x, y, z, 12, 0.3, 0.3, 0.3, 0.03);
        level.method_14199(net.minecraft.class_2398.field_11237, x, y, z, 6, 0.25, 0.25, 0.25, 0.02);

        // The fluid the state reports decides the replacement block; a lavalogged ladder becomes
        // lava.
        class_3610 fluidState = state.method_26227();
        level.method_8652(pos, fluidState.method_15759(), 3);

        // A null player plays the sound for everyone nearby.
        level.method_8396(null, pos, net.minecraft.class_3417.field_14821, net.minecraft.class_3419.field_15245, 0.6F, 1.1F);
    }
}
