// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the keys of the groups the mod adds to.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_40198 = class_5321.method_29180(class_7924.field_44688, new class_2960("redstone_blocks"));
    public static final class_5321<class_1761> field_41060 = class_5321.method_29180(class_7924.field_44688, new class_2960("tools_and_utilities"));
}
