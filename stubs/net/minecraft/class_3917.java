// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): a registered kind of screen handler
// with the factory that makes its client-side handler.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3917<T extends class_1703> {
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }

    @Nullable
    private final class_3918<T> factory;

    public class_3917(@Nullable class_3918<T> factory) {
        this.factory = factory;
    }

    public T method_17390(int syncId, class_1661 playerInventory) {
        if (factory == null) {
            throw new UnsupportedOperationException("this screen handler type has no plain factory");
        }
        return factory.create(syncId, playerInventory);
    }
}
