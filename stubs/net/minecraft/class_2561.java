// Stand-in for Minecraft's Text (intermediary class_2561): content + style + siblings, resolved through the lang files.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_2561 extends class_5348 {

    class_7417 method_10851();

    class_2583 method_10866();

    List<class_2561> method_10855();

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(method_10851().standinResolve());
        for (class_2561 sibling : method_10855()) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Builds the runs straight from the text tree, whereas Minecraft's asOrderedText goes through
     * Language.reorder.
     */
    default class_5481 method_30937() {
        List<class_5481.Run> runs = new ArrayList<>();
        standinAppendRuns(this, class_2583.field_24360, runs);
        return class_5481.standinOf(runs);
    }

    private static void standinAppendRuns(class_2561 text, class_2583 parent, List<class_5481.Run> out) {
        class_2583 style = text.method_10866().withParent(parent);
        String own = text.method_10851().standinResolve();
        if (!own.isEmpty()) out.add(new class_5481.Run(own, style));
        for (class_2561 sibling : text.method_10855()) standinAppendRuns(sibling, style, out);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43470(String string) {
        return new class_5250(new class_8828.class_2585(string));
    }

    static class_5250 method_43473() {
        return new class_5250(new class_8828.class_2585(""));
    }
}
