// Stand-in for Minecraft's Selectable (intermediary class_6379): only a marker here (no narration in the stand-in).
package net.minecraft;

public interface class_6379 {
}
