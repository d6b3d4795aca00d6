// Stand-in for Minecraft's ClientChunkManager (intermediary class_631): the client world's chunk manager.
package net.minecraft;

public class class_631 extends class_2802 {
    public class_631(class_638 world) {
        super(world);
    }
}
