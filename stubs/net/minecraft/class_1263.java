// Stand-in for Minecraft's Inventory (intermediary class_1263): the real abstract members and defaults.
package net.minecraft;

public interface class_1263 extends class_3829 {
    /** size */
    int method_5439();

    /** isEmpty */
    boolean method_5442();

    /** getStack */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount) */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot) */
    class_1799 method_5441(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    void method_5431();

    /** canPlayerUse */
    boolean method_5443(class_1657 player);

    /** getMaxCountPerStack */
    default int method_5444() {
        return 64;
    }

    /** isValid */
    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /** onOpen */
    default void method_5432(class_1657 player) {
    }

    /** onClose */
    default void method_5440(class_1657 player) {
    }
}
