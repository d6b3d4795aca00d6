// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the sounds the mod plays. They are plain distinct
// constants; where the stand-in does not know a sound's real id, its id is its intermediary field name.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14562 = register("field_14562");
    public static final class_3414 field_14627 = register("field_14627");
    public static final class_3414 field_14658 = register("field_14658");
    public static final class_3414 field_14667 = register("field_14667");
    public static final class_3414 field_14670 = register("field_14670");
    public static final class_3414 field_14718 = register("field_14718");
    public static final class_3414 field_14723 = register("field_14723");
    public static final class_3414 field_14770 = register("field_14770");
    public static final class_3414 field_14775 = register("field_14775");
    public static final class_3414 field_14821 = register("field_14821");
    public static final class_3414 field_14861 = register("field_14861");
    public static final class_3414 field_14921 = register("field_14921");
    public static final class_3414 field_15026 = register("field_15026");
    public static final class_3414 field_15038 = register("field_15038");
    public static final class_3414 field_19198 = register("field_19198");
    public static final class_3414 field_42593 = register("field_42593");
    public static final class_6880.class_6883<class_3414> field_15015 = registerReference("ui.button.click");

    private static class_3414 register(String id) {
        return class_2378.method_10230(class_7923.field_41172, new class_2960(id), class_3414.method_47908(new class_2960(id)));
    }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        return new class_6880.class_6883<>(class_7923.field_41172, register(id));
    }
}
