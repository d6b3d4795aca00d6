// Stand-in for Minecraft's Registry (intermediary class_2378): ids <-> values; the implementation is standin.SimpleRegistry.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return ((standin.SimpleRegistry<V>) registry).add(id, entry);
    }

    class_5321<? extends class_2378<T>> method_30517();

    @Nullable
    class_2960 method_10221(T value);

    @Nullable
    T method_10223(@Nullable class_2960 id);
}
