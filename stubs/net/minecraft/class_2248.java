// Stand-in for Minecraft's Block (intermediary class_2248): builds its states through method_9515 as the game does.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    private final class_6880.class_6883<class_2248> registryEntry;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        standin.Bootstrap.initialize(); // vanilla blocks register before any other block
        this.registryEntry = new class_6880.class_6883<>(class_7923.field_41175, this);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        this.method_9590(this.field_10647.method_11664());
    }

    /**
     * Always false, where Minecraft reports the block's random-ticks setting.
     */
    public boolean method_9542(class_2680 state) {
        return false;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(this);
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Ignores the doTileDrops rule and any random offset that Minecraft applies.
        if (world.field_9236 || stack.method_7960()) return;
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        item.method_6988();
        world.method_8649(item);
    }

    public static void method_9610(class_2680 state, class_1936 world, class_2338 pos, @Nullable class_2586 blockEntity) {
        // Drops the block's own item, not its loot table: glass drops itself here, nothing in
        // Minecraft.
        if (world instanceof class_1937 w) {
            class_1792 item = state.method_26204().method_8389();
            if (item != class_1802.field_8162) {
                method_9577(w, pos, new class_1799(item));
            }
        }
    }

    @Override
    public class_1792 method_8389() {
        standin.Bootstrap.initialize();
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    public class_6880.class_6883<class_2248> method_40142() {
        return registryEntry;
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
