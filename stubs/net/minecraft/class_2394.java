// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): something a world can show as particles.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
