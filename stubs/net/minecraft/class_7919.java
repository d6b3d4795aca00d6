// Stand-in for Minecraft's Tooltip (intermediary class_7919): a widget's tooltip text, wrapped as the game wraps it.
package net.minecraft;

import java.util.List;

public final class class_7919 {

    private static final int ROW_LENGTH = 170;

    private final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    public static class_7919 method_47407(class_2561 content) {
        return new class_7919(content);
    }

    public class_2561 content() {
        return content;
    }

    public List<class_5481> method_47405(class_310 client) {
        return client.field_1772.method_1728(content, ROW_LENGTH);
    }
}
