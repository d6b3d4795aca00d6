// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (intermediary class_2622): made by the mod's toUpdatePacket,
// never sent (the stand-in mirrors the client world directly).
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private class_2622() {}

    /**
     * Ignores the block entity; Minecraft's packet copies its position, type and NBT.
     */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622();
    }
}
