// Stand-in for Minecraft's ItemScatterer (intermediary class_1264): drops stacks as item entities. The game
// scatters random pieces; the stand-in drops each stack whole at the centre of its cell.
package net.minecraft;

public class class_1264 {
    private class_1264() {
    }

    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }
        class_1542 item = new class_1542(world, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5,
                stack.method_7971(stack.method_7947()));
        world.method_8649(item);
    }
}
