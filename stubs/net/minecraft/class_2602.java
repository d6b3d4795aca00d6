// Stand-in for Minecraft's ClientPlayPacketListener (intermediary class_2602): a marker here.
package net.minecraft;

public interface class_2602 {
}
