// Stand-in for Minecraft's Random (intermediary class_5819): a java.util.Random behind the game's interface.
package net.minecraft;

public interface class_5819 {
    /** create() */
    static class_5819 method_43047() {
        return new JavaRandom(new java.util.Random());
    }

    /** create(long seed) */
    static class_5819 method_43049(long seed) {
        return new JavaRandom(new java.util.Random(seed));
    }

    /** setSeed */
    void method_43052(long seed);
    /** nextInt() */
    int method_43054();
    /** nextInt(bound) */
    int method_43048(int bound);
    /** nextLong */
    long method_43055();
    /** nextBoolean */
    boolean method_43056();
    /** nextFloat */
    float method_43057();
    /** nextDouble */
    double method_43058();
    /** nextGaussian */
    double method_43059();

    /** The one implementation of the stand-in. */
    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        JavaRandom(java.util.Random random) {
            this.random = random;
        }

        @Override public void method_43052(long seed) { random.setSeed(seed); }
        @Override public int method_43054() { return random.nextInt(); }
        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
    }
}
