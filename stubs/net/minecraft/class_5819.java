// Stand-in for Minecraft 1.21.1 class_5819 (Random / RandomSource): a source of random numbers.
package net.minecraft;

public interface class_5819 {
    /** nextInt(bound): 0 inclusive to bound exclusive. */
    int method_43048(int bound);

    /** nextBetween: min and max both inclusive. */
    default int method_43051(int min, int max) {
        return method_43048(max - min + 1) + min;
    }

    /** create. */
    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return random::nextInt;
    }

    /** create(seed). */
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return random::nextInt;
    }
}
