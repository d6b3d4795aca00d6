// Stand-in host code (no single game class): one game session, a server world with its server player and the
// client world and client player that mirror them, driven tick by tick as the integrated server and client are.
package standin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

import standin.loader.Loader;

public final class Game {
    public final class_3218 server;
    public final class_638 client;
    public final class_3222 player;
    public final class_746 clientPlayer;

    private Game() {
        server = new class_3218();
        client = new class_638();
        server.clients.add(client);
        player = new class_3222(server);
        player.method_5814(0.5, 0.0, 0.5);
        server.method_8649(player);
        clientPlayer = new class_746(client, player);
        client.method_8649(clientPlayer);
        class_310 mc = class_310.method_1551();
        mc.field_1687 = client;
        mc.field_1724 = clientPlayer;
    }

    public static Game create() {
        Loader.start();
        return new Game();
    }

    public void tick() {
        server.tick();
        client.setTime(server.method_8510());
        clientPlayer.syncFromServer();
        class_310.method_1551().method_1574();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    public void setPowered(class_2338 pos, boolean powered) {
        server.setPowered(pos, powered);
    }

    public class_1269 useItemOn(class_2338 pos, class_2350 face) {
        return useItemOn(pos, face, class_1268.field_5808);
    }

    public class_1269 useItemOn(class_2338 pos, class_2350 face, class_1268 hand) {
        return Interactions.useItemOnBlock(player, server, hand, hitOn(pos, face));
    }

    public boolean breakBlock(class_2338 pos) {
        return Interactions.breakBlock(player, server, pos);
    }

    public static class_3965 hitOn(class_2338 pos, class_2350 face) {
        class_243 at = new class_243(pos.method_10263() + 0.5 + face.method_10148() * 0.5,
                pos.method_10264() + 0.5 + face.method_10164() * 0.5,
                pos.method_10260() + 0.5 + face.method_10165() * 0.5);
        return new class_3965(at, face, pos, false);
    }
}
