// Stand-in for Minecraft's BlockRotation (intermediary class_2470): quarter turns about the Y axis.
package net.minecraft;

public enum class_2470 {
    /** NONE */                field_11467,
    /** CLOCKWISE_90 */        field_11463,
    /** CLOCKWISE_180 */       field_11464,
    /** COUNTERCLOCKWISE_90 */ field_11465;

    public class_2350 method_10503(class_2350 dir) {
        if (dir.method_10164() != 0) return dir;
        return switch (this) {
            case field_11467 -> dir;
            case field_11463 -> dir.method_10170();
            case field_11464 -> dir.method_10153();
            case field_11465 -> dir.method_10160();
        };
    }
}
