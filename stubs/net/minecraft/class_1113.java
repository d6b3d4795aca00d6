// Stand-in for Minecraft's SoundInstance (intermediary class_1113): a sound to play, with its pitch and volume.
package net.minecraft;

public interface class_1113 {

    class_3414 standinSound();
}
