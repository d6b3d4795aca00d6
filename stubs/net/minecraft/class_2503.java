// Stand-in for Minecraft's NbtLong (intermediary class_2503).
package net.minecraft;

public class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) { this.value = value; }

    /**
     * Makes a new tag on every call, whereas Minecraft's NbtLong.of caches small values.
     */
    public static class_2503 method_23251(long value) { return new class_2503(value); }

    @Override public long method_10699() { return value; }
    @Override public byte method_10711() { return field_33254; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String toString() { return value + "L"; }
}
