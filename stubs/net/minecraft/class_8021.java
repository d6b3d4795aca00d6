// Stand-in for Minecraft's Widget (intermediary class_8021): a positioned, sized thing on a screen.
package net.minecraft;

public interface class_8021 {

    void method_46419(int y);

    int method_46426();

    int method_46427();

    int method_25368();

    int method_25364();
}
