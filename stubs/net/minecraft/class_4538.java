// Stand-in for Minecraft's WorldView (intermediary class_4538): a readable world that knows its side.
package net.minecraft;

public interface class_4538 extends class_1920, class_8235 {
    boolean method_8608();
}
