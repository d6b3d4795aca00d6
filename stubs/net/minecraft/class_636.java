// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): the client's actions reach the
// server side directly (no packets): a block use runs on the client first, then on the server; slot clicks and
// button clicks run on the server's handler, whose slots and cursor are then copied into the client's handler.
package net.minecraft;

import standin.Interactions;

public class class_636 {

    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1269 result = Interactions.useItemOnBlock(player, client.field_1687, hand, hitResult);
        class_3222 server = player.serverPlayer;
        Interactions.useItemOnBlock(server, server.method_51469(), hand, hitResult);
        player.syncFromServer();
        return result;
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_3222 server = serverPlayerOf(player);
        // A syncId that does not match skips the click silently but still syncs, where Minecraft
        // logs a warning and returns.
        if (server.field_7512 != null && server.field_7512.field_7763 == syncId) {
            server.field_7512.method_7593(slotId, button, actionType, server);
        }
        syncHandler(player, server);
    }

    public void method_2900(int syncId, int buttonId) {
        class_746 player = client.field_1724;
        class_3222 server = player.serverPlayer;
        if (server.field_7512 != null && server.field_7512.field_7763 == syncId) {
            server.field_7512.method_7604(server, buttonId);
        }
        syncHandler(player, server);
    }

    public boolean method_2908() {
        class_746 player = client.field_1724;
        // Uses the player's abilities and spectator flag, and gives true with no player, where
        // Minecraft asks whether its game mode is survival-like.
        return player == null || !(player.method_31549().field_7477 || player.method_7325());
    }

    private static class_3222 serverPlayerOf(class_1657 player) {
        if (player instanceof class_746 clientPlayer) return clientPlayer.serverPlayer;
        if (player instanceof class_3222 serverPlayer) return serverPlayer;
        throw new IllegalArgumentException("not a client or server player: " + player);
    }

    private static void syncHandler(class_1657 player, class_3222 server) {
        if (player instanceof class_746 clientPlayer) clientPlayer.syncFromServer();
        class_1703 from = server.field_7512;
        class_1703 to = player.field_7512;
        if (from == null || to == null || to == from) return;
        int count = Math.min(from.field_7761.size(), to.field_7761.size());
        for (int i = 0; i < count; i++) {
            to.field_7761.get(i).method_7673(from.field_7761.get(i).method_7677().method_7972());
        }
        to.method_34254(from.method_34255().method_7972());
    }
}
