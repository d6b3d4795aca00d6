// Stand-in for Minecraft's StateManager (intermediary class_2689): every combination of an owner's property values (+ Builder).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties, Factory<O, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new HashMap<>();
        List<S> all = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo);
            byEntries.put(combo, state);
            all.add(state);
        }
        for (S state : all) state.setSiblings(byEntries);
        this.states = Collections.unmodifiableList(all);
    }

    public S method_11664() { return states.get(0); }

    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new TreeMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicates are rejected; Minecraft's builder also throws for a property name
         * outside lowercase letters, digits and underscores or a property with fewer than two
         * values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property " + property.method_11899());
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Factory<O, S> factory) {
            return new class_2689<>(owner, new LinkedHashMap<>(properties), factory);
        }
    }
}
