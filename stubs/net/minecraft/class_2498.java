// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): a block's sounds (the stand-in plays none).
package net.minecraft;

public class class_2498 {
    /**
     * Every argument is dropped; Minecraft's sound group keeps them for its getters.
     */
    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound,
                      class_3414 hitSound, class_3414 fallSound) {
    }
}
