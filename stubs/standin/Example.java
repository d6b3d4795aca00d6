// The example start (host side only): loads the mod as Fabric would, places a Ladder Deployer as a player
// would, fills it with 5 ladders, powers it, prints the column, then pulses the power again and prints the
// retraction.
package standin;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

import standin.loader.Loader;

public final class Example {
    private static final int COLUMN = 6;

    public static void main(String[] args) {
        Loader.start();
        Game game = Game.create();

        class_2338 base = new class_2338(0, 64, 0);
        game.server.method_8652(base, class_2246.field_10340.method_9564(), 3);
        game.player.setStandinPosition(0.5, 65, 3.5, class_2350.field_11043);
        game.player.method_6122(class_1268.field_5808, new class_1799(LadderDeployer.LADDER_DEPLOYER_ITEM));
        game.useItemOn(base, class_2350.field_11036);

        class_2338 deployerPos = base.method_10084();
        LadderDeployerEntity deployer = (LadderDeployerEntity) game.server.method_8321(deployerPos);
        deployer.method_5447(0, new class_1799(class_1802.field_8121, 5));
        class_2350 front = game.server.method_8320(deployerPos).method_11654(class_2741.field_12481);
        System.out.println("Ladder Deployer placed at " + deployerPos + ", facing " + front.method_10151());

        game.setPowered(deployerPos.method_10093(class_2350.field_11036), true);
        game.tick(60);
        printColumn(game, deployerPos.method_10093(front), "After the first pulse");

        game.setPowered(deployerPos.method_10093(class_2350.field_11036), false);
        game.tick(2);
        game.setPowered(deployerPos.method_10093(class_2350.field_11036), true);
        game.tick(60);
        printColumn(game, deployerPos.method_10093(front), "After the second pulse");
        System.out.println("Deployer inventory: " + deployer.getItems());
    }

    private static void printColumn(Game game, class_2338 top, String title) {
        System.out.println(title + ":");
        for (int i = 0; i < COLUMN; i++) {
            class_2338 pos = top.method_10087(i);
            class_2680 state = game.server.method_8320(pos);
            String facing = state.method_28498(class_2741.field_12481)
                    ? ", facing " + state.method_11654(class_2741.field_12481).method_10151() : "";
            System.out.println("  " + pos + ": " + state.method_26204() + facing);
        }
    }
}
