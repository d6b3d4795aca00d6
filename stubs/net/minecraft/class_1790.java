// Stand-in for Minecraft's DecorationItem (intermediary class_1790): a plain item here; the mod only tests for the class.
package net.minecraft;

public class class_1790 extends class_1792 {
    public class_1790(class_1792.class_1793 settings) {
        super(settings);
    }
}
