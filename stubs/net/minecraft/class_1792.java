// Stand-in for Minecraft's Item (intermediary class_1792) (+ Settings class_1793).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    private final class_6880.class_6883<class_1792> registryEntry;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.registryEntry = new class_6880.class_6883<>(class_7923.field_41178, this);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public final int method_7882() {
        return maxCount;
    }

    public class_6880.class_6883<class_1792> method_40131() {
        return registryEntry;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793() {}

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
