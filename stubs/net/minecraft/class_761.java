// Stand-in for Minecraft's WorldRenderer (intermediary class_761): only the light lookup the mod calls.
package net.minecraft;

public final class class_761 {

    public static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    private class_761() {}

    public static int method_23794(class_1920 world, class_2338 pos) {
        return FULL_BRIGHT;
    }
}
