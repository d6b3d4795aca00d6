// Stand-in for Minecraft's OrderedText (intermediary class_5481): styled characters as a list of runs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_5481 {

    record Run(String text, class_2583 style) {}

    record Runs(List<Run> standinRuns) implements class_5481 {
        @Override
        public String toString() {
            return "\"" + standinString(this) + "\"";
        }
    }

    /**
     * Holds the text as a list of styled runs, where Minecraft's OrderedText visits styled code
     * points one by one.
     */
    List<Run> standinRuns();

    class_5481 field_26385 = standinOf(List.of());

    static class_5481 method_30742(class_5481 first, class_5481 second) {
        List<Run> runs = new ArrayList<>(first.standinRuns());
        runs.addAll(second.standinRuns());
        return standinOf(runs);
    }

    static class_5481 method_30747(String string, class_2583 style) {
        return standinOf(List.of(new Run(string, style)));
    }

    static class_5481 standinOf(List<Run> runs) {
        return new Runs(List.copyOf(runs));
    }

    static String standinString(class_5481 text) {
        StringBuilder out = new StringBuilder();
        for (Run run : text.standinRuns()) out.append(run.text());
        return out.toString();
    }
}
