// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a plain in-memory buffer, read in write order.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_2540 {
    private final Deque<Object> values = new ArrayDeque<>();

    public class_2540() {}

    /**
     * Holds objects, not bytes, so a read of the wrong type throws here instead of decoding bytes.
     */
    private <T> T next(Class<T> type) {
        Object value = values.pollFirst();
        if (!type.isInstance(value)) {
            throw new IllegalStateException("Expected a " + type.getSimpleName() + " in the buffer, found " + value);
        }
        return type.cast(value);
    }

    public class_2540 method_10807(class_2338 pos) { values.addLast(pos.method_10062()); return this; }
    public class_2338 method_10811() { return next(class_2338.class); }

    public int readInt() { return next(Integer.class); }
}
