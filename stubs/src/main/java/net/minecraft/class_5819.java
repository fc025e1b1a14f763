// Stand-in for Minecraft's Random (class_5819): a seedable random source.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new Impl(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        return new Impl(seed);
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();

    boolean nextBoolean();

    long nextLong();

    double nextGaussian();

    void setSeed(long seed);

    /** nextBetween(min, max), both inclusive. */
    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    final class Impl implements class_5819 {
        private final java.util.Random random;

        Impl(long seed) {
            // Backed by a plain java.util.Random, so use from several threads is never detected,
            // unlike Minecraft's checked random, which throws.
            this.random = new java.util.Random(seed);
        }

        public int method_43048(int bound) { return random.nextInt(bound); }
        public float method_43057() { return random.nextFloat(); }
        public double method_43058() { return random.nextDouble(); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public long nextLong() { return random.nextLong(); }
        public double nextGaussian() { return random.nextGaussian(); }
        public void setSeed(long seed) { random.setSeed(seed); }
    }
}
