/*
 * Runs on block placement and neighbor-notify events on a ServerLevel. For each affected ladder it
 * first sets LAVALOGGED when lava is found beside it, then schedules a block tick if Ladders
 * reports the ladder endangered and not fire immune. Setting the property first means the danger
 * check sees the updated state.
 */
package com.prirolin.ladderdeployer.server.event;

import com.prirolin.ladderdeployer.Ladders;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Marks ladders as lava-logged when lava flows in next to them, and schedules a block tick for
 * ladders that are endangered by lava and not fire immune. Checked on placement and on neighbor updates.
 */
@Mod.EventBusSubscriber(modid = "ladderdeployer", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LavaLadderBurnHandler {
    private LavaLadderBurnHandler() {}

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        // The state is read fresh from the level, and the possibly updated state is passed on for
        // scheduling.
        BlockState state = relogIfLavaNearby(level, pos, level.m_8055_(pos));
        scheduleIfEndangered(level, pos, state);
    }

    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        BlockState state = relogIfLavaNearby(level, pos, level.m_8055_(pos));
        scheduleIfEndangered(level, pos, state);
        // Each notified neighbor gets the same relog-then-schedule treatment as the notifying
        // position.
        for (Direction side : event.getNotifiedSides()) {
            BlockPos neighbor = pos.m_121945_(side);
            scheduleIfEndangered(level, neighbor, relogIfLavaNearby(level, neighbor, level.m_8055_(neighbor)));
        }
    }

    /**
     * Only the position above and the four horizontal sides are checked; lava below the ladder
     * does not set LAVALOGGED.
     */
    private static final Direction[] FLOW_IN_DIRECTIONS = {Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
    private static BlockState relogIfLavaNearby(ServerLevel level, BlockPos pos, BlockState state) {
        if (!Ladders.isLadder(state)) {
            return state;
        }
        // States without the LAVALOGGED property, or with it already set, are returned unchanged.
        if (!state.m_61138_(Ladders.LAVALOGGED) || state.m_61143_(Ladders.LAVALOGGED)) {
            return state;
        }
        for (Direction dir : FLOW_IN_DIRECTIONS) {
            if (level.m_6425_(pos.m_121945_(dir)).m_205070_(FluidTags.f_13132_)) {
                BlockState relogged = state.m_61124_(Ladders.LAVALOGGED, true);
                level.m_7731_(pos, relogged, 3);
                // Returning the new state lets scheduleIfEndangered see LAVALOGGED as true,
                // without reading the level again.
                return relogged;
            }
        }
        return state;
    }

    private static void scheduleIfEndangered(ServerLevel level, BlockPos pos, BlockState state) {
        if (!Ladders.isLadder(state)) {
            return;
        }
        if (!Ladders.isEndangeredByLava(level, pos, state)) {
            return;
        }
        if (Ladders.isFireImmune(level, pos)) {
            return;
        }
        // The tick targets the ladder's own block after LAVA_BURN_DELAY_TICKS, so the burn is
        // handled later by that block's tick code.
        level.m_186460_(pos, state.m_60734_(), Ladders.LAVA_BURN_DELAY_TICKS);
    }
}
