// Host-only: the stand-in registries' one implementation (class_2378 / class_7922), insertion-ordered.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7922;

import org.jetbrains.annotations.Nullable;

public class SimpleRegistry<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<BiConsumer<class_2960, T>> addListeners = new ArrayList<>();

    public SimpleRegistry(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Only a duplicate id or value is refused. Nothing freezes this registry, so adding works at
     * any time, unlike the game's registry, which throws once it is frozen.
     */
    public <V extends T> V add(class_2960 id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (ids.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        byId.put(id, value);
        ids.put(value, id);
        for (BiConsumer<class_2960, T> listener : addListeners) listener.accept(id, value);
        return value;
    }

    public void onAdd(BiConsumer<class_2960, T> listener) {
        addListeners.add(listener);
    }

    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }
    @Override @Nullable public class_2960 method_10221(T value) { Bootstrap.initialize(); return ids.get(value); }
    @Override @Nullable public T method_10223(@Nullable class_2960 id) { Bootstrap.initialize(); return id == null ? null : byId.get(id); }
    @Override public Iterator<T> iterator() { Bootstrap.initialize(); return Collections.unmodifiableCollection(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.method_29177() + "]"; }

    public static class Defaulted<T> extends SimpleRegistry<T> implements class_7922<T> {
        private final class_2960 defaultId;

        public Defaulted(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            super(key);
            this.defaultId = defaultId;
        }

        @Override
        public class_2960 method_10221(T value) {
            class_2960 id = super.method_10221(value);
            return id != null ? id : defaultId;
        }

        @Override
        public T method_10223(@Nullable class_2960 id) {
            T value = super.method_10223(id);
            return value != null ? value : super.method_10223(defaultId);
        }
    }
}
