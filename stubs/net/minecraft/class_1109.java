// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a sound at a place, or everywhere
// (master, as UI sounds are).
package net.minecraft;

public class class_1109 implements class_1113 {

    private final class_3414 sound;
    private final float pitch;

    public class_1109(class_3414 sound, float volume, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.comp_349(), 0.25f, pitch);
    }

    @Override
    public class_3414 standinSound() {
        return sound;
    }

    @Override
    public String toString() {
        return "sound{" + sound + ", pitch " + pitch + "}";
    }
}
