// Stand-in for Minecraft's NbtByte (intermediary class_2481); booleans are bytes 0/1.
package net.minecraft;

public class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) { this.value = value; }

    /**
     * Makes a new tag on every call, unlike Minecraft's cached, shared NbtByte instances.
     */
    public static class_2481 method_23233(byte value) { return new class_2481(value); }
    public static class_2481 method_23234(boolean value) { return new class_2481((byte) (value ? 1 : 0)); }

    @Override public long method_10699() { return value; }
    @Override public byte method_10711() { return field_33251; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String toString() { return value + "b"; }
}
