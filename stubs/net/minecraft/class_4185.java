// Stand-in for Minecraft's ButtonWidget (intermediary class_4185), its PressAction (class_4241) and Builder (class_7840).
package net.minecraft;

public class class_4185 extends class_4264 {

    private static final class_2960 TEXTURE = new class_2960("minecraft", "widget/button");
    private static final class_2960 TEXTURE_DISABLED = new class_2960("minecraft", "widget/button_disabled");
    private static final class_2960 TEXTURE_HIGHLIGHTED = new class_2960("minecraft", "widget/button_highlighted");

    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25306() {
        field_22767.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The highlighted texture follows hover (field_22762) only; Minecraft's button also
        // highlights it when the button has focus.
        class_2960 texture = !field_22763 ? TEXTURE_DISABLED : field_22762 ? TEXTURE_HIGHLIGHTED : TEXTURE;
        // Stretches one texture over the whole button, where Minecraft draws the button sprite
        // nine-sliced.
        context.method_25293(texture, method_46426(), method_46427(), method_25368(), method_25364(), 0, 0,
                method_25368(), method_25364(), method_25368(), method_25364());
        standinDrawMessage(context, method_46426() + 2, method_46426() + method_25368() - 2);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return method_46433(x, y).method_46437(width, height);
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
