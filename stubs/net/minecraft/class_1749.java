// Stand-in for Minecraft's BoatItem (intermediary class_1749): a plain item here; the mod only tests for the class.
package net.minecraft;

public class class_1749 extends class_1792 {
    public class_1749(class_1792.class_1793 settings) {
        super(settings);
    }
}
