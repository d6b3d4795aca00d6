// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a plain in-memory buffer, read in write order.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_2540 {
    private final Deque<Object> values = new ArrayDeque<>();

    public class_2540() {}

    private <T> T next(Class<T> type) {
        Object value = values.pollFirst();
        if (!type.isInstance(value)) {
            throw new IllegalStateException("Expected a " + type.getSimpleName() + " in the buffer, found " + value);
        }
        return type.cast(value);
    }

    public class_2540 method_10807(class_2338 pos) { values.addLast(pos.method_10062()); return this; }
    public class_2338 method_10811() { return next(class_2338.class); }

    public class_2540 method_10814(String s) { values.addLast(s); return this; }
    public String method_19772() { return next(String.class); }

    public class_2540 method_10812(class_2960 id) { values.addLast(id); return this; }
    public class_2960 method_10810() { return next(class_2960.class); }

    public class_2540 writeInt(int i) { values.addLast(i); return this; }
    public int readInt() { return next(Integer.class); }

    public class_2540 writeBoolean(boolean b) { values.addLast(b); return this; }
    public boolean readBoolean() { return next(Boolean.class); }

    public int readableValues() { return values.size(); }
}
