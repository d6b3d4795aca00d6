// Stand-in for Minecraft's FlowableFluid (intermediary class_3609): water and lava, each as a still and a flowing
// fluid. No flow is simulated; a fluid's block is its fluid block (water or lava).
package net.minecraft;

import java.util.function.Supplier;

public class class_3609 extends class_3611 {
    private final boolean still;
    private final Supplier<class_3609> stillFluid;
    private final Supplier<class_2248> block;

    public class_3609(boolean still, Supplier<class_3609> stillFluid, Supplier<class_2248> block) {
        this.still = still;
        this.stillFluid = stillFluid;
        this.block = block;
    }

    public class_3610 method_15729(boolean falling) {
        return stillFluid.get().method_15785();
    }

    @Override
    public boolean method_15793(class_3610 state) {
        return still;
    }

    @Override
    protected class_2680 method_15790(class_3610 state) {
        return block.get().method_9564();
    }
}
