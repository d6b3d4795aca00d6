// Stand-in for Minecraft's EndCrystalItem (intermediary class_1774): a plain item here; the mod only tests for the class.
package net.minecraft;

public class class_1774 extends class_1792 {
    public class_1774(class_1792.class_1793 settings) {
        super(settings);
    }
}
