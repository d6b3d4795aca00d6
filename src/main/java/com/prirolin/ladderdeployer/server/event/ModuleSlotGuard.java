/*
 * Cancels block-placing item use that would fill the cell behind a horizontally adjacent deployer
 * holding a display block, so the socket's back space stays free. A Fabric use-block listener
 * filters by item type, lets plain clicks on a deployer through to the deployer, then checks both
 * the clicked position and its neighbour on the hit face. A match returns FAIL and, on the client,
 * runs an optional hint callback; anything else returns PASS for normal handling. Each call to
 * register adds one more listener.
 */
package com.prirolin.ladderdeployer.server.event;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1742;
import net.minecraft.class_1747;
import net.minecraft.class_1749;
import net.minecraft.class_1774;
import net.minecraft.class_1790;
import net.minecraft.class_1799;
import net.minecraft.class_1808;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class ModuleSlotGuard {

    private ModuleSlotGuard() {}

    /**
     * Null unless client code assigns it; checked before running, so the server path ignores it.
     */
    public static Runnable clientSlotBlockedCallback = null;

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            class_1799 held = player.method_5998(hand);
            // Only the listed item types are guarded; every other item passes straight through.
            if (!isPlacementItem(held)) return class_1269.field_5811;

            class_2338 clicked = hit.method_17777();
            // A click on a deployer goes to the deployer itself (its socket or its screen), not to a placement.
            if (world.method_8320(clicked).method_27852(LadderDeployer.LADDER_DEPLOYER) && !player.method_5715()) {
                return class_1269.field_5811;
            }
            class_2350 face = hit.method_17780();
            class_2338 target = clicked.method_10093(face);

            // Either position may be where the item acts, so a reservation on either one blocks
            // the use.
            if (!isReservedByModule(world, clicked) && !isReservedByModule(world, target)) {
                return class_1269.field_5811;
            }

            if (world.method_8608() && clientSlotBlockedCallback != null) {
                clientSlotBlockedCallback.run();
            }
            // FAIL is returned on both sides, so the client cancels without waiting for the
            // server.
            return class_1269.field_5814;
        });
    }

    private static boolean isPlacementItem(class_1799 stack) {
        if (stack.method_7960()) return false;
        // A stack counts only if its item is one of these seven types; an empty stack never
        // counts.
        return stack.method_7909() instanceof class_1747
                || stack.method_7909() instanceof class_1826
                || stack.method_7909() instanceof class_1790
                || stack.method_7909() instanceof class_1749
                || stack.method_7909() instanceof class_1808
                || stack.method_7909() instanceof class_1742
                || stack.method_7909() instanceof class_1774;
    }

    // A position is reserved when it lies directly behind a horizontally adjacent deployer holding a display block
    private static boolean isReservedByModule(class_1937 world, class_2338 pos) {
        // Example: a deployer at (0,64,0) facing north has its back at (0,64,1). Checking pos
        // (0,64,1), the north neighbour is the deployer, its back offset equals pos, and the cell
        // is reserved if a display block is present.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2338 deployerPos = pos.method_10093(dir);
            class_2680 state = world.method_8320(deployerPos);
            if (!state.method_27852(LadderDeployer.LADDER_DEPLOYER)) continue;
            class_2350 back = state.method_11654(LadderDeployerBlock.FACING).method_10153();
            if (!deployerPos.method_10093(back).equals(pos)) continue;
            class_2586 be = world.method_8321(deployerPos);
            if (be instanceof LadderDeployerEntity deployer && deployer.hasDisplayBlock()) {
                return true;
            }
        }
        return false;
    }
}
