// Stand-in for Minecraft's WorldAccess (intermediary class_1936): sounds, particles and scheduled block ticks.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    void method_39279(class_2338 pos, class_2248 block, int delay);
}
