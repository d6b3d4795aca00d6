// Stand-in for Minecraft's Formatting (intermediary class_124): the colours and styles the mod uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public enum class_124 {
    field_1060("GREEN", 0x55FF55),
    field_1061("RED", 0xFF5555),
    field_1065("GOLD", 0xFFAA00),
    field_1067("BOLD", null),
    field_1073("UNDERLINE", null);

    private final String standinName;
    @Nullable
    private final Integer colorValue;

    class_124(String name, @Nullable Integer colorValue) {
        this.standinName = name;
        this.colorValue = colorValue;
    }

    @Nullable
    public Integer getColorValue() {
        return colorValue;
    }

    public boolean isColor() {
        return colorValue != null;
    }

    public String getName() {
        return standinName;
    }

    /**
     * Unlike Minecraft, which gives the section-sign code, this gives the upper-case name.
     */
    @Override
    public String toString() {
        return standinName;
    }
}
