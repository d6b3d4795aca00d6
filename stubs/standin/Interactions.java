// Stand-in host code (no single game class): a player's block actions in the order the game runs them, on either
// side (ServerPlayerInteractionManager / ClientPlayerInteractionManager do the same steps in the real game).
package standin;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public final class Interactions {
    private Interactions() {
    }

    public static class_1269 useItemOnBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        if (player instanceof class_746 clientPlayer) {
            clientPlayer.syncFromServer();
        }
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_5998(hand);
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_5715() && holding)) {
            result = state.method_26204().method_9534(state, world, pos, player, hand, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        if (!stack.method_7960() && stack.method_7909() instanceof class_1747 blockItem) {
            return placeBlock(player, world, hand, hit, stack, blockItem);
        }
        return class_1269.field_5811;
    }

    public static class_1269 placeBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit,
                                        class_1799 stack, class_1747 blockItem) {
        class_1750 ctx = new class_1750(world, player, hand, stack, hit);
        class_2338 target = ctx.method_8037();
        if (world.isOutOfHeightLimit(target) || !ctx.method_7716()) {
            return class_1269.field_5814;
        }
        class_2248 block = blockItem.method_7711();
        class_2680 state = block.method_9605(ctx);
        if (state == null || !world.method_8652(target, state, 11)) {
            return class_1269.field_5814;
        }
        class_2680 placed = world.method_8320(target);
        if (placed.method_27852(block)) {
            applyBlockEntityTag(world, target, stack);
            block.method_9567(world, target, placed, player, stack);
        }
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    private static void applyBlockEntityTag(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!stack.method_7985() || !stack.method_7969().method_10545("BlockEntityTag")) {
            return;
        }
        class_2586 be = world.method_8321(pos);
        if (be == null) {
            return;
        }
        class_2487 tag = stack.method_7969().method_10562("BlockEntityTag");
        class_2487 nbt = be.method_38244();
        class_2487 before = nbt.method_10707();
        nbt.method_10543(tag);
        if (!nbt.equals(before)) {
            be.method_11014(nbt);
            be.method_5431();
        }
    }

    public static boolean breakBlock(class_1657 player, class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, be)) {
            return false;
        }
        return world.method_22352(pos, !player.method_31549().field_7477);
    }
}
