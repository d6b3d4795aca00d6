// Stand-in for Minecraft's TranslatableTextContent (intermediary class_2588): a translation key with arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Lang;

public final class class_2588 implements class_7417 {

    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([%s])");

    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    @Override
    public String standinResolve() {
        String format = Lang.get(key);
        Matcher m = ARG.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group(2).equals("%")) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside the arguments keeps the placeholder text here, whereas
                // Minecraft's translation falls back to the whole unformatted string.
                replacement = index >= 0 && index < args.length ? argString(args[index]) : m.group();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String argString(Object arg) {
        return arg instanceof class_5348 text ? text.getString() : String.valueOf(arg);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
