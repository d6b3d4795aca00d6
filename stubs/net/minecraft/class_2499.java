// Stand-in for Minecraft's NbtList (intermediary class_2499): an ordered list of NBT elements.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public class_2499() {}

    @Override public class_2520 get(int i) { return elements.get(i); }
    @Override public int size() { return elements.size(); }
    @Override public class_2520 set(int i, class_2520 e) { return elements.set(i, e); }
    /**
     * Accepts any element type; Minecraft's list throws when an added element's type differs from
     * the list's.
     */
    @Override public void add(int i, class_2520 e) { elements.add(i, e); }
    @Override public class_2520 remove(int i) { return elements.remove(i); }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < elements.size() && elements.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public byte method_10601() {
        return elements.isEmpty() ? 0 : elements.get(0).method_10711();
    }

    @Override public byte method_10711() { return field_33259; }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : elements) copy.add(e.method_10707());
        return copy;
    }

    @Override public String toString() { return elements.toString(); }
}
