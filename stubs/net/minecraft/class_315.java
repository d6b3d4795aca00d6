// Stand-in for Minecraft's GameOptions (intermediary class_315): only whether the HUD is hidden (F1).
package net.minecraft;

public class class_315 {

    public boolean field_1842 = false;
}
