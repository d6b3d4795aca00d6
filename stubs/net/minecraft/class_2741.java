// Stand-in for Minecraft's Properties (intermediary class_2741): the shared block-state properties the mod and host use.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2753 field_12481 = class_2753.method_11844("facing", class_2350.class_2353.field_11062);
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
}
