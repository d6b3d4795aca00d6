// Stand-in for Minecraft's BakedModel (intermediary class_1087): a model's quads by cull face.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface class_1087 {

    List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random);
}
