// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390): a coloured redstone-dust particle.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    public static final class_2390 field_11188 = new class_2390(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f);

    public class_2390(Vector3f color, float scale) {
    }

    @Override
    public class_2396<?> method_10295() {
        return class_2398.field_11212;
    }
}
