// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copy of the server world, filled by
// the server's updateListeners; its display ticks call randomDisplayTick on the blocks near a position.
package net.minecraft;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_638 extends class_1937 {
    public static final int DISPLAY_TICK_RADIUS = 16;

    private final class_631 chunkManager = new class_631(this);

    public class_638() {
        super(true);
    }

    public class_631 method_2935() {
        return chunkManager;
    }

    public void method_2941(int centerX, int centerY, int centerZ) {
        // Ticks every stored block within 16 on each axis, where the game's ClientWorld ticks
        // randomly chosen positions near the player.
        for (Map.Entry<class_2338, class_2680> e : new ArrayList<>(states.entrySet())) {
            class_2338 pos = e.getKey();
            if (Math.abs(pos.method_10263() - centerX) <= DISPLAY_TICK_RADIUS
                    && Math.abs(pos.method_10264() - centerY) <= DISPLAY_TICK_RADIUS
                    && Math.abs(pos.method_10260() - centerZ) <= DISPLAY_TICK_RADIUS) {
                class_2680 state = e.getValue();
                state.method_26204().method_9496(state, this, pos, field_9229);
            }
        }
    }

    public void receiveBlockUpdate(class_2338 pos, class_2680 state, @Nullable class_2487 blockEntityNbt) {
        applyStateFromServer(pos, state);
        class_2586 be = method_8321(pos);
        if (be != null && blockEntityNbt != null) {
            be.method_11014(blockEntityNbt);
        }
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }
}
