// Stand-in for Minecraft's DirectionProperty (intermediary class_2753): a property whose values are directions.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class class_2753 extends class_2769<class_2350> {
    private final List<class_2350> values;

    protected class_2753(String name, List<class_2350> values) {
        super(name, class_2350.class);
        // Accepts an empty list, whereas Minecraft's throws when a filter leaves no directions.
        this.values = List.copyOf(values);
    }

    public static class_2753 method_11844(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).toList());
    }

    @Override public List<class_2350> method_11898() { return values; }
    @Override public String method_11901(class_2350 value) { return value.method_10151(); }
}
