// Stand-in for Minecraft's BlockRenderView (intermediary class_1920): a BlockView that the renderer reads.
package net.minecraft;

public interface class_1920 extends class_1922 {
}
