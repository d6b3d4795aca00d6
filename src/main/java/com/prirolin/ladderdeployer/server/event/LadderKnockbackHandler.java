package com.prirolin.ladderdeployer.server.event;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reduces knockback for a player climbing a deployer-backed ladder. A diamond module cuts it by 65%;
 * a netherite module cancels it outright.
 */
@Mod.EventBusSubscriber(modid = "ladderdeployer", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LadderKnockbackHandler {
    /**
     * Keeps 35% of the strength, so a strength of 1.0 becomes 0.35, a 65% cut.
     */
    private static final float DIAMOND_KNOCKBACK_MULTIPLIER = 0.35F;
    /**
     * A zero strength removes the knockback without cancelling the event.
     */
    private static final float NETHERITE_KNOCKBACK_MULTIPLIER = 0.0F;

    private LadderKnockbackHandler() {}

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        // With module mode off, knockback is never changed.
        if (!LadderDeployerConfig.moduleMode()) {
            return;
        }
        LivingEntity entity = event.getEntity();
        // Only players are affected, and only while m_6147_ is true.
        if (!(entity instanceof Player player) || !player.m_6147_()) {
            return;
        }
        // Look up the module for the ladder column at the player's feet, then at head height.
        BlockPos feet = player.m_20183_();
        Block module = Ladders.deployerModuleForColumn(player.m_9236_(), feet);
        if (module == null) {
            module = Ladders.deployerModuleForColumn(player.m_9236_(), feet.m_7494_());
        }
        // Any other module, or none found, leaves the strength unchanged.
        if (module == Blocks.f_50090_) {
            event.setStrength(event.getStrength() * DIAMOND_KNOCKBACK_MULTIPLIER);
        } else if (module == Blocks.f_50721_) {
            event.setStrength(event.getStrength() * NETHERITE_KNOCKBACK_MULTIPLIER);
        }
    }
}
