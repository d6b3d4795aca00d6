// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.width = 0.25F;
        this.height = 0.25F;
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6988() {
        this.pickupDelay = 10;
    }

    /**
     * No motion, merging or despawning here, unlike Minecraft's ItemEntity tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
    }
}
