// Stand-in for Minecraft's State (intermediary class_2688): an owner plus one value for each of its properties.
package net.minecraft;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<Map<class_2769<?>, Comparable<?>>, S> siblings;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Collections.unmodifiableMap(entries);
    }

    void setSiblings(Map<Map<class_2769<?>, Comparable<?>>, S> siblings) {
        this.siblings = siblings;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
        }
        Map<class_2769<?>, Comparable<?>> wanted = new java.util.LinkedHashMap<>(entries);
        wanted.put(property, value);
        return siblings.get(wanted);
    }

    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    protected abstract String ownerName();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        if (entries.isEmpty()) return ownerName();
        return ownerName() + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
