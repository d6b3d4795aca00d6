// Stand-in for Minecraft's Random (intermediary class_5819): a java.util.Random behind the game's interface.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        // Wraps java.util.Random instead of one of Minecraft's own random generators.
        return new JavaRandom(new java.util.Random());
    }

    void method_43052(long seed);
    int method_43048(int bound);
    float method_43057();
    double method_43058();

    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        JavaRandom(java.util.Random random) {
            this.random = random;
        }

        @Override public void method_43052(long seed) { random.setSeed(seed); }
        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
    }
}
