// Stand-in for Minecraft's BlockPos (intermediary class_2338): an immutable block position (+ Mutable).
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * A new position is always allocated here, even for a zero offset; the game's add returns the
     * same immutable object when all three offsets are 0.
     */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    public class_2338 method_10084() { return method_10093(class_2350.field_11036); }
    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }
    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }
    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }
    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }
    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }

    public class_2338 method_10062() {
        return this;
    }

    public class_2339 method_25503() {
        return new class_2339(method_10263(), method_10264(), method_10260());
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10103(int x, int y, int z) {
            super.setX(x);
            super.setY(y);
            super.method_20787(z);
            return this;
        }

        public class_2339 method_10098(class_2350 dir) {
            return method_10103(method_10263() + dir.method_10148(), method_10264() + dir.method_10164(),
                    method_10260() + dir.method_10165());
        }

        public class_2339 method_33097(int x) { super.setX(x); return this; }
        public class_2339 method_33098(int y) { super.setY(y); return this; }
        @Override
        public class_2339 method_20787(int z) { super.method_20787(z); return this; }

        @Override
        public class_2338 method_10062() {
            return new class_2338(method_10263(), method_10264(), method_10260());
        }
    }
}
