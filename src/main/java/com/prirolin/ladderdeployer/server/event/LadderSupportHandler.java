/*
 * Listens for block breaks on the server side and removes ladders that lost their support. A
 * broken deployer sweeps every consecutive ladder in front of it. A broken ladder, when ladder
 * breaking is enabled in config, sweeps only the following ladders that lack wall support. Both
 * cases share collapseColumn, which walks from a start position along a growth direction,
 * destroying ladders until a stop condition is met.
 */
package com.prirolin.ladderdeployer.server.event;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Collapses ladder columns when their support is broken:
 * <ul>
 *     <li>Breaking a deployer destroys the ladders in front of it along its growth direction.</li>
 *     <li>With ladder breaking enabled, breaking a ladder destroys the following ladders that lack wall support.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "ladderdeployer", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LadderSupportHandler {
    private LadderSupportHandler() {}

    /**
     * Running at LOWEST priority means other handlers have already had the chance to cancel the
     * break, and the isCanceled check honours that.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.isCanceled() || !(event.getLevel() instanceof Level level) || level.m_5776_()) {
            return;
        }

        BlockState broken = event.getState();
        if (broken.m_60713_((Block) LadderDeployer.LADDER_DEPLOYER.get())) {
            LadderDeployerEntity deployer = level.m_7702_(event.getPos()) instanceof LadderDeployerEntity entity ? entity : null;
            Direction facing = broken.m_61143_(LadderDeployerBlock.FACING);
            // Without a block entity the growth direction defaults to DOWN, so the sweep still
            // runs from the block in front of the deployer.
            Direction growth = deployer != null ? deployer.getGrowthDirection() : Direction.DOWN;
            // ignoreSupport is true here, so ladders that still have wall support are destroyed as
            // well.
            collapseColumn(level, event.getPos().m_121945_(facing), growth, true);
            if (deployer != null) {
                deployer.dropLapisExperience(level, event.getPos());
            }
            return;
        }

        if (!LadderDeployerConfig.ladderBreaking()) {
            return;
        }
        if (Ladders.isLadder(broken)) {
            Direction towardDeployer = Ladders.directionTowardDeployer(level, event.getPos());
            // Growth is taken from the direction toward the deployer via m_122424_, or DOWN when
            // no deployer is found, and the sweep starts one step past the broken ladder.
            Direction growth = towardDeployer != null ? towardDeployer.m_122424_() : Direction.DOWN;
            collapseColumn(level, event.getPos().m_121945_(growth), growth, false);
        }
    }

    /**
     * Example: a ladder at start, a ladder one step along growth, then a non-ladder: two ladders
     * are destroyed, and the loop returns on reaching the third position.
     */
    private static void collapseColumn(Level level, BlockPos start, Direction growth, boolean ignoreSupport) {
        BlockPos.MutableBlockPos cursor = start.m_122032_();
        int minY = level.m_141937_();
        int maxY = level.m_151558_();
        // The height bounds stop the walk at the level's edges, even when the column is made of
        // nothing but ladders.
        while (cursor.m_123342_() >= minY && cursor.m_123342_() < maxY) {
            BlockState state = level.m_8055_(cursor);
            // In the ladder-breaking case, the first ladder that still has wall support ends the
            // sweep, so it and everything beyond it survive.
            if (!Ladders.isLadder(state) || (!ignoreSupport && Ladders.hasWallSupport(state, level, cursor))) {
                return;
            }
            // Destroy the ladder with drops, then step along the growth direction.
            level.m_46961_(cursor.m_7949_(), true);
            cursor.m_122173_(growth);
        }
    }
}
