// Stand-in for Minecraft's ItemGroup (intermediary class_1761): only its Entries interface (class_7704) is used.
package net.minecraft;

public class class_1761 {
    private class_1761() {}

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }
}
