// Stand-in for Minecraft's BlockItem (intermediary class_1747): an item that places its block.
package net.minecraft;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_1747 extends class_1792 {
    public static final String field_30849 = "BlockEntityTag";

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    public void method_7713(Map<class_2248, class_1792> map, class_1792 item) {
        map.put(block, item);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Only canPlaceAt is checked; Minecraft's BlockItem also rejects a state that would
        // collide with an entity.
        if (state == null || !state.method_26184(world, pos)) return class_1269.field_5814;
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;

        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) {
            method_7714(world, player, pos, stack);
            block.method_9567(world, pos, placed, player, stack);
        }
        if (player == null || !player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    public static boolean method_7714(class_1937 world, @Nullable class_1657 player, class_2338 pos, class_1799 stack) {
        class_2487 tag = stack.method_7941(field_30849);
        // The player goes unused here; Minecraft refuses operator-only block entity data from a
        // non-operator.
        if (world.field_9236 || tag == null) return false;
        class_2586 be = world.method_8321(pos);
        if (be == null) return false;
        class_2487 current = be.method_38242();
        class_2487 merged = current.method_10707().method_10543(tag);
        if (merged.equals(current)) return false;
        be.method_11014(merged);
        be.method_5431();
        return true;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }
}
