// Stand-in host code (no single game class): a player's block actions in the order the game runs them, on either
// side (ServerPlayerInteractionManager / ClientPlayerInteractionManager do the same steps in the real game).
package standin;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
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
        // The game also skips this for an item on cooldown and restores the stack count in
        // creative mode.
        if (!stack.method_7960()) {
            return stack.method_7981(new class_1838(player, hand, hit));
        }
        return class_1269.field_5811;
    }

    public static boolean breakBlock(class_1657 player, class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, be)) {
            return false;
        }
        // Fabric's AFTER and CANCELED break events are never fired here.
        return world.method_22352(pos, !player.method_31549().field_7477);
    }
}
