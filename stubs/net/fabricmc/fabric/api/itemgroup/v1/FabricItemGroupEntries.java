// Stand-in for Fabric API's FabricItemGroupEntries: the entries of an item group as the modify event sees them
// (ItemGroup.Entries over a plain list).
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> displayStacks;

    public FabricItemGroupEntries(List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    @Override
    public void method_45420(class_1799 stack) {
        // Every stack goes to the display list; Fabric API also keeps a search-tab list.
        displayStacks.add(stack);
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }
}
