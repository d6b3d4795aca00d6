// Stand-in for Minecraft's NamedScreenHandlerFactory (intermediary class_3908): makes the server-side handler
// of a screen (createMenu keeps its plain name in 1.20.2) and names the screen.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_3908 {
    class_2561 method_5476();

    @Nullable
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
