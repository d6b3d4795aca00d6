// Stand-in for Minecraft's BakedQuad (intermediary class_777): one face of a model element, as a box side.
package net.minecraft;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class class_777 {

    /** The side of the element this quad covers. */
    public final class_2350 face;
    /** The face's cull direction, null when the face is never culled. */
    @Nullable
    public final class_2350 cullFace;
    /** The element's corners, in block pixels (0..16). */
    public final Vector3f from;
    public final Vector3f to;
    /** The resolved texture id ("minecraft:block/iron_block"). */
    public final String texture;
    /** Stand-in: the model this quad belongs to. */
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
