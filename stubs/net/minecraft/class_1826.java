// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826): a plain item here; the mod only tests for the class.
package net.minecraft;

public class class_1826 extends class_1792 {
    public class_1826(class_1792.class_1793 settings) {
        super(settings);
    }
}
