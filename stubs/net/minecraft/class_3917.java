// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): a registered kind of screen handler
// with the factory that makes its client-side handler.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3917<T extends class_1703> {
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }

    public class_3917(@Nullable class_3918<T> factory) {
    }
}
