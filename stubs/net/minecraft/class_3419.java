// Stand-in for Minecraft's SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    /** MASTER */  field_15250("master"),
    /** BLOCKS */  field_15245("block"),
    /** PLAYERS */ field_15256("player");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() {
        return name;
    }
}
