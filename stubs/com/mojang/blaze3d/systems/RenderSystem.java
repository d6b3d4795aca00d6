// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): blend and shader colour kept as plain state
// that the stand-in DrawContext and vertex consumers read when something is drawn (no GL calls).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {

    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static boolean blend = false;
    private static GlStateManager.class_4535 srcFactor = GlStateManager.class_4535.SRC_ALPHA;
    private static GlStateManager.class_4534 dstFactor = GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA;

    private RenderSystem() {}

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        srcFactor = src;
        dstFactor = dst;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static GlStateManager.class_4535 getBlendSource() {
        return srcFactor;
    }

    public static GlStateManager.class_4534 getBlendDestination() {
        return dstFactor;
    }
}
