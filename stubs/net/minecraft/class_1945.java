// Stand-in for Minecraft's ModifiableWorld (intermediary class_1945): block and entity changes.
package net.minecraft;

public interface class_1945 {
    /** setBlockState; flags: 1 neighbour updates, 2 listeners (client mirror), 16 no shape updates, 32 no drops, 64 moved. */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** removeBlock: sets the cell to its fluid's block (air, or the fluid left behind). */
    boolean method_8650(class_2338 pos, boolean move);

    /** breakBlock: drops the block's item when asked, then leaves its fluid's block. */
    boolean method_22352(class_2338 pos, boolean drop);

    /** spawnEntity */
    boolean method_8649(class_1297 entity);
}
