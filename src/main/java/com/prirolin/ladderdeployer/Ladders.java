/*
 * Shared ladder helpers: recognising ladder blocks and items, finding the deployer that serves a
 * ladder column, checking wall support, and judging lava danger. A block counts as a ladder when
 * it is a class_2399 or carries the c:ladders block tag; an item counts when it carries the item
 * tag or places a class_2399 block. findDeployer walks along the column to its last ladder and
 * looks behind that ladder, against its facing, for a LadderDeployerEntity.
 * directionTowardDeployer, deployerModuleForColumn and isFireImmune build on that search, trying
 * field_11036 before field_11033.
 */
package com.prirolin.ladderdeployer;

import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3486;
import net.minecraft.class_4538;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class Ladders {
    private Ladders() {}

    /**
     * The shared c namespace tag lets ladders from other mods count as well.
     */
    public static final class_6862<class_2248> BLOCK_TAG =
            class_6862.method_40092(class_7924.field_41254, new class_2960("c", "ladders"));
    public static final class_6862<class_1792> ITEM_TAG =
            class_6862.method_40092(class_7924.field_41197, new class_2960("c", "ladders"));

    /**
     * Boolean state property; only states that declare it can be lavalogged, which
     * isEndangeredByLava checks before reading it.
     */
    public static final class_2746 LAVALOGGED = class_2746.method_11825("lavalogged");

    public static final int LAVA_HEAT_RADIUS = 3;

    public static final int LAVA_BURN_DELAY_TICKS = 50;

    /**
     * True when the state is lavalogged, or when any of the LAVA_HEAT_RADIUS positions directly
     * below pos holds fluid in tag field_15518. With radius 3 and pos at y=70, the positions at
     * y=69, 68 and 67 are checked, but pos itself is not.
     */
    public static boolean isEndangeredByLava(class_4538 level, class_2338 pos, class_2680 state) {
        if (state.method_28498(LAVALOGGED) && state.method_11654(LAVALOGGED)) {
            return true;
        }
        class_2338.class_2339 cursor = pos.method_25503();
        for (int d = 1; d <= LAVA_HEAT_RADIUS; d++) {
            // Only Y is reset on each pass; X and Z stay those of pos because the cursor starts as
            // a copy of it.
            cursor.method_33098(pos.method_10264() - d);
            if (level.method_8316(cursor).method_15767(class_3486.field_15518)) {
                return true;
            }
        }
        return false;
    }

    /**
     * False when no deployer is found, since the null module never equals field_22108.
     */
    public static boolean isFireImmune(class_4538 level, class_2338 pos) {
        return deployerModuleForColumn(level, pos) == class_2246.field_22108;
    }

    public static boolean isLadder(class_2680 state) {
        return state.method_26204() instanceof class_2399
                || state.method_26164(BLOCK_TAG);
    }

    public static boolean isLadderItem(class_1799 stack) {
        if (stack.method_7960()) return false;
        return stack.method_31573(ITEM_TAG) || (placedBlock(stack) instanceof class_2399);
    }

    /**
     * A stack that places a class_2399 yields its own block; a tagged item that places anything
     * else yields field_9983; every other stack yields null.
     */
    public static class_2248 ladderBlockFor(class_1799 stack) {
        class_2248 block = placedBlock(stack);
        if (block instanceof class_2399) return block;
        return stack.method_31573(ITEM_TAG) ? class_2246.field_9983 : null;
    }

    private static class_2248 placedBlock(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 bi ? bi.method_7711() : null;
    }

    /**
     * ladderPos must itself be a ladder. The walk moves along probe while the next position is a
     * ladder, at most 400 steps. The last ladder's field_12481 facing is read, and only a
     * LadderDeployerEntity one step against that facing is returned.
     */
    public static LadderDeployerEntity findDeployer(class_4538 level, class_2338 ladderPos, class_2350 probe) {
        if (!isLadder(level.method_8320(ladderPos))) return null;
        class_2338 edge = ladderPos;
        int guard = 0;
        while (isLadder(level.method_8320(edge.method_10093(probe))) && guard++ < 400) {
            edge = edge.method_10093(probe);
        }
        class_2680 edgeState = level.method_8320(edge);
        // A tagged ladder without the facing property cannot point to a deployer.
        if (!edgeState.method_28498(class_2741.field_12481)) return null;
        class_2350 facing = edgeState.method_11654(class_2741.field_12481);
        class_2586 be = level.method_8321(edge.method_10093(facing.method_10153()));
        return be instanceof LadderDeployerEntity deployer ? deployer : null;
    }

    /**
     * A deployer found at the field_11036 end wins even if another serves the field_11033 end.
     */
    public static LadderDeployerEntity findDeployer(class_4538 level, class_2338 ladderPos) {
        LadderDeployerEntity up = findDeployer(level, ladderPos, class_2350.field_11036);
        return up != null ? up : findDeployer(level, ladderPos, class_2350.field_11033);
    }

    /**
     * Returns the probe direction that found a deployer, in the same order as findDeployer, or
     * null when neither end has one.
     */
    public static class_2350 directionTowardDeployer(class_4538 level, class_2338 ladderPos) {
        if (findDeployer(level, ladderPos, class_2350.field_11036) != null) return class_2350.field_11036;
        if (findDeployer(level, ladderPos, class_2350.field_11033) != null) return class_2350.field_11033;
        return null;
    }

    public static class_2248 deployerModuleForColumn(class_4538 level, class_2338 ladderPos) {
        LadderDeployerEntity deployer = findDeployer(level, ladderPos);
        return deployer != null ? deployer.getDisplayBlock() : null;
    }

    /**
     * A class_2399 with a facing is supported when the block one step against its facing passes
     * method_26206 for that facing side. Any other ladder falls back to the state's own
     * method_26184 check at pos.
     */
    public static boolean hasWallSupport(class_2680 state, class_4538 level, class_2338 pos) {
        if (state.method_26204() instanceof class_2399
                && state.method_28498(class_2741.field_12481)) {
            class_2350 facing = state.method_11654(class_2741.field_12481);
            class_2338 wall = pos.method_10093(facing.method_10153());
            return level.method_8320(wall).method_26206(level, wall, facing);
        }
        return state.method_26184(level, pos);
    }
}
