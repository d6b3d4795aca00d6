/*
 * Scales incoming knockback strength for a climbing player whose ladder column belongs to a
 * deployer with one of two module blocks, by rewriting the strength argument before the method
 * body runs.
 */
package com.prirolin.ladderdeployer.mixin;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(net.minecraft.class_1309.class)
public abstract class LivingEntityKnockbackMixin {

    /**
     * Multiplies the strength; e.g. 0.4 becomes 0.14 here, while the 0.0 below removes knockback
     * entirely.
     */
    private static final double DIAMOND_KNOCKBACK_MULTIPLIER   = 0.35;
    private static final double NETHERITE_KNOCKBACK_MULTIPLIER = 0.0;

    /** Scales the knockback strength when a player is hit mid-climb on a diamond or netherite ladder. */
    @ModifyVariable(method = "method_6005", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private double ladderdeployer$reduceLadderKnockback(double strength) {
        if (!LadderDeployerConfig.moduleMode()) return strength;
        net.minecraft.class_1309 self = (net.minecraft.class_1309) (Object) this;
        if (!(self instanceof net.minecraft.class_1657) || !self.method_6101()) return strength;

        net.minecraft.class_2338 feet = self.method_24515();
        // The feet cell is tried first; the cell above is looked up only when the feet give no
        // module.
        net.minecraft.class_2248 module = Ladders.deployerModuleForColumn(self.method_37908(), feet);
        if (module == null) {
            module = Ladders.deployerModuleForColumn(self.method_37908(), feet.method_10084());
        }
        if (module == net.minecraft.class_2246.field_10201) {
            return strength * DIAMOND_KNOCKBACK_MULTIPLIER;
        }
        if (module == net.minecraft.class_2246.field_22108) {
            return strength * NETHERITE_KNOCKBACK_MULTIPLIER;
        }
        // Any other module, or none, keeps the strength as passed in.
        return strength;
    }
}
