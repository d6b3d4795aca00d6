// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_2487 implements class_2520 {
    /**
     * Kept in insertion order; Minecraft's compound is backed by a hash map, so its key order is
     * not fixed.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    @Nullable
    public class_2520 method_10566(String key, class_2520 element) {
        // A null element is stored here, while Minecraft throws a NullPointerException for it.
        return entries.put(key, element);
    }

    @Nullable
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e instanceof class_2514);
    }

    public boolean method_33133() { return entries.isEmpty(); }

    public void method_10567(String key, byte v) { entries.put(key, class_2481.method_23233(v)); }
    public void method_10569(String key, int v) { entries.put(key, class_2497.method_23247(v)); }
    public void method_10544(String key, long v) { entries.put(key, class_2503.method_23251(v)); }
    public void method_10556(String key, boolean v) { entries.put(key, class_2481.method_23234(v)); }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public byte method_10571(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10698() : 0; }
    public int method_10550(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0; }
    public long method_10537(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10699() : 0L; }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = ((class_2495) entries.get(key)).method_10588();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    public class_2487 method_10543(class_2487 other) {
        for (Map.Entry<String, class_2520> e : other.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 sub && entries.get(e.getKey()) instanceof class_2487 mine) {
                mine.method_10543(sub);
            } else {
                entries.put(e.getKey(), e.getValue().method_10707());
            }
        }
        return this;
    }

    @Override public byte method_10711() { return field_33260; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
