// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): the sounds of a block.
package net.minecraft;

public class class_2498 {
    private final float volume;
    private final float pitch;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound,
                      class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /** getVolume */ public float method_10597() { return volume; }
    /** getPitch */ public float method_10599() { return pitch; }
    /** getBreakSound */ public class_3414 method_10595() { return breakSound; }
    /** getStepSound */ public class_3414 method_10594() { return stepSound; }
    /** getPlaceSound */ public class_3414 method_10598() { return placeSound; }
    /** getHitSound */ public class_3414 method_10596() { return hitSound; }
    /** getFallSound */ public class_3414 method_10593() { return fallSound; }
}
