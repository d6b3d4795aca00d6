// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod names, plus a few plain
// solid blocks for tests; registered under their minecraft ids. Their items follow (class_1802).
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    static {
        standin.Bootstrap.markStarted();
    }

    public static final class_2248 field_10124 = register("air", new class_2248(settings().air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings().method_9632(1.5f).method_29292()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings().method_9632(0.5f)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(settings().method_9632(2.0f).method_29292()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(settings().method_9632(2.0f)));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, settings().notFullCube().replaceable()));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, settings().notFullCube().replaceable()));
    public static final class_2248 field_10033 = register("glass", new class_2248(settings().method_9632(0.3f)));
    public static final class_2248 field_10441 = register("lapis_block", new class_2248(settings().method_9632(3.0f).method_29292()));
    public static final class_2248 field_10205 = register("gold_block", new class_2248(settings().method_9632(3.0f).method_29292()));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(settings().method_31710(class_3620.field_16005).method_9632(5.0f).method_29292()));
    public static final class_2248 field_10201 = register("diamond_block", new class_2248(settings().method_9632(5.0f).method_29292()));
    public static final class_2248 field_9983 = register("ladder", new class_2399(settings().notFullCube().method_9632(0.4f)));
    public static final class_2248 field_10234 = register("emerald_block", new class_2248(settings().method_9632(5.0f).method_29292()));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(settings().method_9632(5.0f).method_29292()));
    public static final class_2248 field_22108 = register("netherite_block", new class_2248(settings().method_9632(50.0f).method_29292()));
    public static final class_2248 field_27119 = register("copper_block", new class_2248(settings().method_9632(3.0f).method_29292()));

    static {
        standin.Bootstrap.initializeClass(class_1802.class);
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
