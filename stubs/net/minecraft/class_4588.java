// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): receives a model's quads.
package net.minecraft;

public interface class_4588 {

    void method_22920(class_4587.class_4665 matrixEntry, class_777 quad, float[] brightnesses, float red, float green,
            float blue, int[] lights, int overlay, boolean useQuadColorData);
}
