// Stand-in for Minecraft's BlockMirror (intermediary class_2415).
package net.minecraft;

public enum class_2415 {
    /** NONE */        field_11302,
    /** LEFT_RIGHT: mirrors the Z axis (north <-> south) */ field_11300,
    /** FRONT_BACK: mirrors the X axis (east <-> west) */   field_11301;

    public class_2470 method_10345(class_2350 dir) {
        boolean flips = (this == field_11300 && dir.method_10165() != 0)
                || (this == field_11301 && dir.method_10148() != 0);
        return flips ? class_2470.field_11464 : class_2470.field_11467;
    }
}
