// Stand-in for Minecraft's BlockRenderManager (intermediary class_776): the model renderer, and blocks drawn as
// entities noted in the current world frame (the stand-in has no block-state models).
package net.minecraft;

import org.joml.Matrix4f;
import standin.WorldFrame;

public class class_776 {

    private final class_778 modelRenderer = new class_778();

    public class_778 method_3350() {
        return modelRenderer;
    }

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        WorldFrame frame = WorldFrame.current();
        if (frame != null) frame.blocks.add(new WorldFrame.BlockDraw(state, new Matrix4f(matrices.method_23760().method_23761()), light));
    }
}
