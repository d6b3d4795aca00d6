// Stand-in for Minecraft's ClickableWidget (intermediary class_339): bounds, message, active/visible, tooltip,
// and a left click that reaches onClick only while active and visible.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {

    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected boolean field_22762;
    @Nullable
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
        if (field_22762 && tooltip != null) {
            class_310 client = class_310.method_1551();
            // Shows the tooltip on mouse hover only, without the keyboard-focus case the game also
            // honours.
            if (client.field_1755 != null) client.field_1755.method_47414(tooltip.method_47405(client));
        }
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25348(double mouseX, double mouseY) {
    }

    public void method_25349(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && field_22764 && button == 0 && method_25361(mouseX, mouseY)) {
            // The game also plays the button click sound before calling onClick; this stub plays
            // none.
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            method_25349(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && method_25361(mouseX, mouseY);
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_47400(@Nullable class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    @Override
    public int method_25368() {
        return field_22758;
    }

    @Override
    public int method_25364() {
        return field_22759;
    }

    protected void standinDrawMessage(class_332 context, int left, int right) {
        class_327 font = class_310.method_1551().field_1772;
        int color = field_22763 ? 0xFFFFFF : 0xA0A0A0;
        // Centres the message unclipped; the game scrolls text wider than the widget inside its
        // bounds.
        context.method_27534(font, message, (left + right) / 2, y + (field_22759 - 8) / 2, color | 0xFF000000);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + message.getString() + " @" + x + "," + y + " " + field_22758 + "x"
                + field_22759 + (field_22763 ? "" : " inactive") + "}";
    }
}
