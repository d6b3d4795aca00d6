// Stand-in for Minecraft's LadderBlock (intermediary class_2399): hangs on the solid side of the block behind it.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2399 extends class_2248 {
    public static final class_2753 field_11253 = class_2741.field_12481;
    public static final class_2746 field_11257 = class_2741.field_12508;

    public class_2399(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_11253, class_2350.field_11043)
                .method_11657(field_11257, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11253, field_11257);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(field_11253);
        class_2338 wall = pos.method_10093(facing.method_10153());
        return world.method_8320(wall).method_26206(world, wall, facing);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        // Minecraft also schedules a water tick here for a waterlogged ladder; this stub does not.
        if (direction.method_10153() == state.method_11654(field_11253) && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(field_11257) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // Unlike Minecraft, no early null for clicking the face of a ladder facing that side
        // without replacing.
        java.util.List<class_2350> tries = new java.util.ArrayList<>();
        class_2350 side = ctx.method_8038();
        if (side.method_10164() == 0) tries.add(side);
        class_2350 look = ctx.method_8042();
        for (class_2350 d : new class_2350[] {look.method_10153(), look.method_10170(), look.method_10160(), look}) {
            if (!tries.contains(d)) tries.add(d);
        }
        boolean water = world.method_8316(pos).method_15772() == class_3612.field_15910;
        for (class_2350 facing : tries) {
            class_2680 state = this.method_9564().method_11657(field_11253, facing);
            if (state.method_26184(world, pos)) {
                return state.method_11657(field_11257, water);
            }
        }
        return null;
    }
}
