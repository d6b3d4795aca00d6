// Stand-in for Minecraft's Fluids (intermediary class_3612): empty, water and lava.
package net.minecraft;

public final class class_3612 {
    private class_3612() {}

    public static final class_3611 field_15906 = register("empty", new class_3611() {
        @Override public boolean method_15793(class_3610 state) { return false; }
        @Override protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    });
    public static final class_3609 field_15909 = register("flowing_water",
            new class_3609(false, () -> class_3612.field_15910, () -> class_2246.field_10382));
    public static final class_3609 field_15910 = register("water",
            new class_3609(true, () -> class_3612.field_15910, () -> class_2246.field_10382));
    public static final class_3609 field_15907 = register("flowing_lava",
            new class_3609(false, () -> class_3612.field_15908, () -> class_2246.field_10164));
    public static final class_3609 field_15908 = register("lava",
            new class_3609(true, () -> class_3612.field_15908, () -> class_2246.field_10164));

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10230(class_7923.field_41173, new class_2960(id), fluid);
    }
}
