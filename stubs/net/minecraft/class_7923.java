// Stand-in for Minecraft's Registries (intermediary class_7923): the registries the mod and the host use.
package net.minecraft;

import standin.SimpleRegistry;

public final class class_7923 {
    private class_7923() {}

    public static final class_7922<class_2248> field_41175 = new SimpleRegistry.Defaulted<>(class_7924.field_41254, new class_2960("air"));
    public static final class_7922<class_1792> field_41178 = new SimpleRegistry.Defaulted<>(class_7924.field_41197, new class_2960("air"));
    public static final class_7922<class_3611> field_41173 = new SimpleRegistry.Defaulted<>(class_7924.field_41270, new class_2960("empty"));
    public static final class_2378<class_2591<?>> field_41181 = new SimpleRegistry<>(class_7924.field_41255);
    public static final class_2378<class_3917<?>> field_41187 = new SimpleRegistry<>(class_7924.field_41207);
    public static final class_2378<class_3414> field_41172 = new SimpleRegistry<>(class_7924.field_41225);

    static {
        ((SimpleRegistry<class_1792>) field_41178).onAdd((id, item) -> {
            // The game links block items to blocks in Items.register, not on each item registry
            // add.
            if (item instanceof class_1747 blockItem) {
                blockItem.method_7713(class_1792.field_8003, item);
            }
        });
    }
}
