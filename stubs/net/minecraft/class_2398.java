// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particles the mod spawns, as plain distinct
// constants named by their intermediary field names.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11240 = new class_2400("minecraft:field_11240");
    public static final class_2400 field_11237 = new class_2400("minecraft:field_11237");
    public static final class_2400 field_17430 = new class_2400("minecraft:field_17430");
    public static final class_2396<class_2390> field_11212 = new class_2396<>("minecraft:dust") {};
}
