// Stand-in for Minecraft's TextRenderer (intermediary class_327): a fixed-width font, 6 px a character and
// 9 px a line, with deterministic word wrapping.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {

    /**
     * Every code point counts 6 px here; the game sums its font's per-glyph advances, so widths
     * and wrap points differ.
     */
    public static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_1727(String string) {
        // Formatting codes count as characters here; the game leaves them out of the width.
        return string.codePointCount(0, string.length()) * CHAR_WIDTH;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return method_1727(class_5481.standinString(text));
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481.Run> runs = text instanceof class_2561 styled
                ? styled.method_30937().standinRuns()
                : List.of(new class_5481.Run(text.getString(), class_2583.field_24360));
        StringBuilder chars = new StringBuilder();
        List<class_2583> styles = new ArrayList<>();
        for (class_5481.Run run : runs) {
            chars.append(run.text());
            for (int i = 0; i < run.text().length(); i++) styles.add(run.style());
        }

        List<class_5481> lines = new ArrayList<>();
        int n = chars.length();
        int start = 0;
        do {
            int lineWidth = 0;
            int lastSpace = -1;
            int end = n;
            int next = n;
            for (int i = start; i < n; i++) {
                char c = chars.charAt(i);
                if (c == '\n') {
                    end = i;
                    next = i + 1;
                    break;
                }
                if (lineWidth + CHAR_WIDTH > width && i > start) {
                    if (c == ' ') {
                        end = i;
                        next = i + 1;
                    } else if (lastSpace > start) {
                        end = lastSpace;
                        next = lastSpace + 1;
                    } else {
                        end = i;
                        next = i;
                    }
                    break;
                }
                if (c == ' ') lastSpace = i;
                lineWidth += CHAR_WIDTH;
            }
            lines.add(slice(chars, styles, start, end));
            start = next;
        } while (start < n);
        return lines;
    }

    private static class_5481 slice(CharSequence chars, List<class_2583> styles, int from, int to) {
        List<class_5481.Run> runs = new ArrayList<>();
        int i = from;
        while (i < to) {
            int j = i;
            while (j < to && styles.get(j).equals(styles.get(i))) j++;
            runs.add(new class_5481.Run(chars.subSequence(i, j).toString(), styles.get(i)));
            i = j;
        }
        return class_5481.standinOf(runs);
    }
}
