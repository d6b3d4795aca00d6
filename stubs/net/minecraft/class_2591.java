// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): a registered type, compared by identity; the
// stand-in world makes block entities through their block's createBlockEntity (+ Builder class_2592, + class_5559).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2591<T extends class_2586> {
    private class_2591() {}

    @Override
    public String toString() {
        return "BlockEntityType{" + class_7923.field_41181.method_10221(this) + "}";
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private class_2592() {}

        /**
         * Factory and blocks are dropped here; Minecraft's builder keeps both.
         */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>();
        }

        public class_2591<T> method_11034(@Nullable com.mojang.datafixers.types.Type<?> type) {
            return new class_2591<>();
        }
    }
}
