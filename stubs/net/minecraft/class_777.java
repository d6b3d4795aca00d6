// Stand-in for Minecraft's BakedQuad (intermediary class_777): one face of a model element, as a box side.
package net.minecraft;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Box corners and texture name replace the game's packed vertex data and sprite.
 */
public class class_777 {

    public final class_2350 face;
    @Nullable
    public final class_2350 cullFace;
    public final Vector3f from;
    public final Vector3f to;
    public final String texture;
    public final class_2960 model;

    public class_777(class_2960 model, class_2350 face, @Nullable class_2350 cullFace, Vector3f from, Vector3f to,
            String texture) {
        this.model = model;
        this.face = face;
        this.cullFace = cullFace;
        this.from = from;
        this.to = to;
        this.texture = texture;
    }

    @Override
    public String toString() {
        return "quad{" + model + " " + face + " " + from + "-" + to + " " + texture + "}";
    }
}
