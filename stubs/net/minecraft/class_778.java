// Stand-in for Minecraft's BlockModelRenderer (intermediary class_778): hands a model's quads to a vertex consumer
// and notes the draw in the current world frame.
package net.minecraft;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import standin.WorldFrame;

public class class_778 {

    private static final class_2350[] DIRECTIONS = class_2350.values();

    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, @Nullable class_2680 state,
            class_1087 bakedModel, float red, float green, float blue, int light, int overlay) {
        WorldFrame frame = WorldFrame.current();
        // The WorldFrame record has no match in the game's renderer.
        if (frame != null) frame.models.add(new WorldFrame.ModelDraw(bakedModel, state, new Matrix4f(entry.method_23761()), light));
        float[] brightness = {1f, 1f, 1f, 1f};
        int[] lights = new int[4];
        Arrays.fill(lights, light);
        class_5819 random = class_5819.method_43047();
        for (class_2350 direction : DIRECTIONS) {
            random.method_43052(42L);
            for (class_777 quad : bakedModel.method_4707(state, direction, random)) {
                vertexConsumer.method_22920(entry, quad, brightness, red, green, blue, lights, overlay, false);
            }
        }
        random.method_43052(42L);
        for (class_777 quad : bakedModel.method_4707(state, null, random)) {
            vertexConsumer.method_22920(entry, quad, brightness, red, green, blue, lights, overlay, false);
        }
    }
}
