// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390): a coloured redstone-dust particle.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    public static final class_2390 field_11188 = new class_2390(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f);

    protected final Vector3f field_11187;
    protected final float field_11183;

    public class_2390(Vector3f color, float scale) {
        this.field_11187 = color;
        this.field_11183 = scale;
    }

    @Override
    public class_2396<?> method_10295() {
        return class_2398.field_11212;
    }

    @Override
    public String method_10293() {
        return "minecraft:dust " + field_11187.x + " " + field_11187.y + " " + field_11187.z + " " + field_11183;
    }
}
