// Stand-in for Minecraft's InGameHud (intermediary class_329): the held item name's fade timer
// (ticks left; set by tests, as picking another hotbar item would), which GuiAccessor reads.
package net.minecraft;

public class class_329 {

    private int field_2040;

    public void setHeldItemTooltipFade(int ticks) {
        this.field_2040 = ticks;
    }
}
