// Stand-in for Minecraft's Items (intermediary class_1802): air, the vanilla blocks' items, and one item of each
// placement-item class the mod tests for. Items without a field are reached through class_7923.field_41178.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    static {
        standin.Bootstrap.initializeClass(class_2246.class);
    }

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8121 = registerBlock(class_2246.field_9983);

    static {
        // Only these blocks and the ladder get items here, unlike Minecraft's Items, which
        // registers one for every block that has one.
        for (class_2248 block : new class_2248[] {class_2246.field_10340, class_2246.field_10445, class_2246.field_10566,
                class_2246.field_10161, class_2246.field_10033, class_2246.field_27119, class_2246.field_10085,
                class_2246.field_10205, class_2246.field_10201, class_2246.field_22108, class_2246.field_10441,
                class_2246.field_10234, class_2246.field_10002}) {
            registerBlock(block);
        }
        register("stick", new class_1792(new class_1792.class_1793()));
        register("armor_stand", new class_1742(new class_1792.class_1793().method_7889(16)));
        register("oak_boat", new class_1749(new class_1792.class_1793().method_7889(1)));
        register("end_crystal", new class_1774(new class_1792.class_1793()));
        register("painting", new class_1790(new class_1792.class_1793()));
        register("minecart", new class_1808(new class_1792.class_1793().method_7889(1)));
        register("pig_spawn_egg", new class_1826(new class_1792.class_1793()));
    }

    private static class_1792 registerBlock(class_2248 block) {
        return register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
