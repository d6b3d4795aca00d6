// Stand-in for Minecraft's Vec3i (intermediary class_2382): an integer x/y/z triple.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    protected class_2382 setX(int x) { this.x = x; return this; }
    protected class_2382 setY(int y) { this.y = y; return this; }
    protected class_2382 method_20787(int z) { this.z = z; return this; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2382 v && v.x == x && v.y == y && v.z == z);
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(class_2382 o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
