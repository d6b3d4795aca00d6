// Stand-in for Minecraft's RedstoneView (intermediary class_8235): redstone power queries.
package net.minecraft;

public interface class_8235 extends class_1922 {
    boolean method_49803(class_2338 pos);
}
