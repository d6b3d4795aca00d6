// Stand-in for Minecraft's Style (intermediary class_2583): an optional colour plus bold and underline.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_2583(@Nullable Integer color, boolean bold, boolean underlined) {

    public static final class_2583 field_24360 = new class_2583(null, false, false);

    public class_2583 withFormatting(class_124 formatting) {
        if (formatting.isColor()) return new class_2583(formatting.getColorValue(), bold, underlined);
        if (formatting == class_124.field_1067) return new class_2583(color, true, underlined);
        if (formatting == class_124.field_1073) return new class_2583(color, bold, true);
        // Unlike Minecraft, reset and italic change nothing here.
        return this;
    }

    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold || parent.bold, underlined || parent.underlined);
    }
}
