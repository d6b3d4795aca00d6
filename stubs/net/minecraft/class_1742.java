// Stand-in for Minecraft's ArmorStandItem (intermediary class_1742): a plain item here; the mod only tests for the class.
package net.minecraft;

public class class_1742 extends class_1792 {
    public class_1742(class_1792.class_1793 settings) {
        super(settings);
    }
}
