// Stand-in for Minecraft's NbtInt (intermediary class_2497).
package net.minecraft;

public class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) { this.value = value; }

    /**
     * Makes a new tag on every call, whereas Minecraft's NbtInt.of caches small values.
     */
    public static class_2497 method_23247(int value) { return new class_2497(value); }

    @Override public long method_10699() { return value; }
    @Override public byte method_10711() { return field_33253; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String toString() { return Integer.toString(value); }
}
