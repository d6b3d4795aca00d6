// Stand-in for Minecraft's NbtIntArray (intermediary class_2495); a UUID is stored as four ints.
package net.minecraft;

import java.util.Arrays;

public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) { this.value = value.clone(); }

    /**
     * A copy; Minecraft returns the live backing array.
     */
    public int[] method_10588() { return value.clone(); }

    @Override public byte method_10711() { return field_33261; }
    @Override public class_2520 method_10707() { return new class_2495(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(a.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() { return "[I;" + Arrays.toString(value).replaceAll("[\\[\\] ]", "") + "]"; }
}
