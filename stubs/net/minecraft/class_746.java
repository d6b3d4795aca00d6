// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the client's own copy of the player.
// The server player is the source of truth; syncFromServer() copies what the game's packets would carry.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world);
        this.serverPlayer = serverPlayer;
        method_5826(serverPlayer.method_5667());
        syncFromServer();
    }

    public void syncFromServer() {
        class_3222 s = serverPlayer;
        method_5814(s.method_23317(), s.method_23318(), s.method_23321());
        method_36456(s.method_36454());
        method_18799(s.method_18798());
        method_5660(s.method_5715());
        method_24830(s.method_24828());
        field_6250 = s.field_6250;
        field_6282 = s.isJumping();
        spectator = s.spectator;
        method_31549().field_7477 = s.method_31549().field_7477;
        field_7520 = s.field_7520;
        class_1661 from = s.method_31548();
        class_1661 to = method_31548();
        to.field_7545 = from.field_7545;
        // Each sync replaces every slot with a copy, while the game's packets carry only the slots
        // that changed.
        for (int i = 0; i < from.method_5439(); i++) {
            to.method_5447(i, from.method_5438(i).method_7972());
        }
        syncHandlerFromServer();
    }

    public void syncHandlerFromServer() {
        class_1703 from = serverPlayer.field_7512;
        class_1703 to = field_7512;
        if (from == null || to == null || from == to || from.field_7763 != to.field_7763) {
            return;
        }
        int count = Math.min(from.field_7761.size(), to.field_7761.size());
        for (int i = 0; i < count; i++) {
            to.field_7761.get(i).method_7673(from.field_7761.get(i).method_7677().method_7972());
        }
        to.method_34254(from.method_34255().method_7972());
    }
}
