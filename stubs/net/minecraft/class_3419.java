// Stand-in for Minecraft's SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    /** MASTER */  field_15250,
    /** BLOCKS */  field_15245,
    /** PLAYERS */ field_15256
}
