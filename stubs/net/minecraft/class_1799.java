// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and optional NBT.
package net.minecraft;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);

    @Nullable
    private final class_1792 item;
    private int count;
    @Nullable
    private class_2487 nbt;

    public class_1799(@Nullable class_1935 item) {
        this(item, 1);
    }

    public class_1799(@Nullable class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10571("Count"));
        if (nbt.method_10573("tag", class_2520.field_33260)) {
            stack.nbt = nbt.method_10562("tag").method_10707();
        }
        return stack.method_7960() ? field_8037 : stack;
    }

    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        out.method_10567("Count", (byte) count);
        if (nbt != null) out.method_10566("tag", nbt.method_10707());
        return out;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return method_7909().method_40131().method_40220(tag);
    }

    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int n) { method_7939(this.count + n); }
    public void method_7934(int n) { method_7933(-n); }

    public int method_7914() { return method_7909().method_7882(); }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_7972();
        split.method_7939(taken);
        this.method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10707();
        return copy;
    }

    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); }
    @Nullable
    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    @Nullable
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10580(key) instanceof class_2487 c ? c : null;
    }

    public void method_7959(String key, class_2520 element) {
        method_7948().method_10566(key, element);
    }

    /**
     * Goes straight to the item, while Minecraft first returns PASS for an adventure-mode player
     * blocked by CanPlaceOn and counts a use stat after success.
     */
    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    /**
     * Two empty stacks still need equal NBT here; Minecraft's version treats them as combinable.
     */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && Objects.equals(a.nbt, b.nbt);
    }

    public String method_7922() {
        return method_7909().method_7876();
    }

    /**
     * Always the translated key; Minecraft first uses a custom display name stored in the stack's
     * NBT.
     */
    public class_2561 method_7964() {
        return class_2561.method_43471(method_7922());
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
