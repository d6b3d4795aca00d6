// Stand-in for Minecraft's AbstractNbtNumber (intermediary class_2514): byte, int and long tags.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract long method_10699();

    public int method_10701() { return (int) method_10699(); }

    public byte method_10698() { return (byte) method_10699(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((class_2514) o).method_10699() == method_10699();
    }

    /**
     * These hashes differ from Minecraft's, where number tags hash their value alone.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(method_10699()) * 31 + method_10711();
    }
}
