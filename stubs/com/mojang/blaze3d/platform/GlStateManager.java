// Stand-in for Mojang's GlStateManager (com.mojang.blaze3d.platform): only the blend factor enums the mod names.
package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL11;

public final class GlStateManager {

    private GlStateManager() {}

    /**
     * Only four factors appear here, and in class_4534 below; the game's enums also list the other
     * GL blend factors.
     */
    public enum class_4535 {
        ONE(GL11.GL_ONE),
        ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA),
        SRC_ALPHA(GL11.GL_SRC_ALPHA),
        ZERO(GL11.GL_ZERO);

        public final int value;

        class_4535(int value) {
            this.value = value;
        }
    }

    public enum class_4534 {
        ONE(GL11.GL_ONE),
        ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA),
        SRC_ALPHA(GL11.GL_SRC_ALPHA),
        ZERO(GL11.GL_ZERO);

        public final int value;

        class_4534(int value) {
            this.value = value;
        }
    }
}
