// Stand-in for Minecraft's Packet (intermediary class_2596): a marker here; the stand-in has no networking.
package net.minecraft;

public interface class_2596<T> {
}
