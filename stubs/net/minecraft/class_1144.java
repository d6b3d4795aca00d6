// Stand-in for Minecraft's SoundManager (intermediary class_1144): keeps every sound it was asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {

    public final List<class_1113> played = new ArrayList<>();

    /**
     * The sound is only recorded in played; the game's SoundManager would play it.
     */
    public void method_4873(class_1113 sound) {
        played.add(sound);
    }
}
