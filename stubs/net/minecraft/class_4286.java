// Stand-in for Minecraft's CheckboxWidget (intermediary class_4286): a box that a press toggles.
package net.minecraft;

public class class_4286 extends class_4264 {

    private static final class_2960 SELECTED = new class_2960("minecraft", "widget/checkbox_selected");
    private static final class_2960 UNSELECTED = new class_2960("minecraft", "widget/checkbox");
    private static final class_2960 SELECTED_HIGHLIGHTED = new class_2960("minecraft", "widget/checkbox_selected_highlighted");
    private static final class_2960 UNSELECTED_HIGHLIGHTED = new class_2960("minecraft", "widget/checkbox_highlighted");

    private boolean checked;
    private final boolean showMessage;

    public class_4286(int x, int y, int width, int height, class_2561 message, boolean checked, boolean showMessage) {
        super(x, y, width, height, message);
        this.checked = checked;
        this.showMessage = showMessage;
    }

    public class_4286(int x, int y, int width, int height, class_2561 message, boolean checked) {
        this(x, y, width, height, message, checked, true);
    }

    @Override
    public void method_25306() {
        checked = !checked;
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The highlight follows hover (field_22762) here, while Minecraft's checkbox highlights
        // when it is focused.
        class_2960 texture = checked
                ? (field_22762 ? SELECTED_HIGHLIGHTED : SELECTED)
                : (field_22762 ? UNSELECTED_HIGHLIGHTED : UNSELECTED);
        context.method_25293(texture, method_46426(), method_46427(), 20, 20, 0, 0, 20, 20, 20, 20);
        if (showMessage) {
            class_327 font = class_310.method_1551().field_1772;
            context.method_51439(font, method_25369(), method_46426() + 24, method_46427() + (field_22759 - 8) / 2,
                    0xE0E0E0 | 0xFF000000, true);
        }
    }

    @Override
    public String toString() {
        return super.toString() + (checked ? "[x]" : "[ ]");
    }
}
