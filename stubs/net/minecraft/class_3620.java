// Stand-in for Minecraft's MapColor (intermediary class_3620): only the colour the mod names.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);

    public final int field_16021;
    public final int field_16011;

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}
