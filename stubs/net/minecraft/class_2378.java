// Stand-in for Minecraft's Registry (intermediary class_2378): ids <-> values; the implementation is standin.SimpleRegistry.
package net.minecraft;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> extends Iterable<T> {
    /** register: adds the entry under the id and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return ((standin.SimpleRegistry<V>) registry).add(id, entry);
    }

    /** getKey: the key of this registry. */
    class_5321<? extends class_2378<T>> method_30517();

    /** getId: the id of a value (null when unknown; a defaulted registry answers its default id). */
    @Nullable
    class_2960 method_10221(T value);

    /** get: the value of an id (null when unknown; a defaulted registry answers its default value). */
    @Nullable
    T method_10223(@Nullable class_2960 id);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getIds */
    Set<class_2960> method_10235();
}
