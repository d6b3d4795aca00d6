// Stand-in for Minecraft's HeightLimitView (intermediary class_5539): the world's vertical bounds.
package net.minecraft;

public interface class_5539 {
    /** getBottomY: the lowest block Y inside the world. */
    int method_31607();

    /** getTopY: one above the highest block Y inside the world. */
    int method_31600();
}
