// Stand-in for Minecraft's ChunkManager (intermediary class_2802): hands out chunk views of its world;
// every chunk counts as loaded.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2802 {
    private final class_1937 world;

    public class_2802(class_1937 world) {
        this.world = world;
    }

    /**
     * A fresh view on every call and never null, unlike Minecraft.
     */
    @Nullable
    public class_2818 method_21730(int chunkX, int chunkZ) {
        return new class_2818(world, new class_1923(chunkX, chunkZ));
    }
}
