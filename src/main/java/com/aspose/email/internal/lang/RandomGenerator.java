package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Subtractive generator over a 56-slot table, with two cursors 21 slots apart.
 */
public class RandomGenerator {
    private int indexA;
    private int indexB;

    /// Seed array
    private int[] seedArray = new int[56];

    public RandomGenerator() {
        this((int) System.currentTimeMillis());
    }

    /// Constructor with a seed value
    /// @param seed Random value to set seed
    public RandomGenerator(int seed) {
        // Math.abs of Integer.MIN_VALUE stays negative, so that seed gives a value above the
        // constant.
        int mbJ = 161803398 - Math.abs(seed);
        seedArray[55] = mbJ;
        int number = 1;

        for (int i = 1; i < 55; i++) {
            // 21 times i modulo 55 visits every slot from 1 to 54 once, because 21 and 55 are
            // coprime.
            int index = 21 * i % 55;
            seedArray[index] = number;
            number = mbJ - number;
            if (number < 0) {
                number = number + Integer.MAX_VALUE;
            }
            mbJ = seedArray[index];
        }
        // Four mixing passes across slots 1 to 55.
        for (int j = 1; j < 5; j++) {
            for (int k = 1; k < 56; k++) {
                seedArray[k] = seedArray[k] - seedArray[1 + (k + 30) % 55];
                if (seedArray[k] < 0) {
                    seedArray[k] = seedArray[k] + Integer.MAX_VALUE;
                }
            }
        }
        this.indexA = 0;
        this.indexB = 21;
        int unusedIndex = 1;
    }

    /**
     * Returns a random double built from two state values, covering a wider
     * range than {@link #nextDouble()}.
     *
     * @return double
     */
    private double nextDoubleFull() {
        int num1 = nextState();
        int num2 = nextState();

        if (num2 % 2 == 0) {
            num1 = -num1;
        }

        double d = num1;
        // Moves the signed value toward a nonnegative range before scaling.
        d += 2147483646.0; // Integer.MAX_VALUE - 1;
        d /= 4294967293.0;
        return d;
    }

    /**
     * Advances the generator and returns the next state value
     *
     * @return int
     */
    private int nextState() {
        int num1 = this.indexA;
        int num2 = this.indexB;

        // Both cursors wrap from 55 back to 1; slot 0 is never used.
        if (++num1 >= 56) {
            num1 = 1;
        }

        if (++num2 >= 56) {
            num2 = 1;
        }

        int num3 = this.seedArray[num1] - this.seedArray[num2];
        if (num3 < 0) {
            // Keeps every state value nonnegative.
            num3 = num3 + Integer.MAX_VALUE;
        }

        this.seedArray[num1] = num3;
        this.indexA = num1;
        this.indexB = num2;

        return num3;
    }

    /**
     * Generates a random number
     *
     * @return integer random number
     */
    public int nextInt() {
        return nextState();
    }

    /**
     * Generates a random number within a range.
     *
     * @param minValue Minimum possible value.
     * @param maxValue Maximum value.
     * @return integer range.
     */
    public int nextIntInRange(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
        }

        long range = (long) maxValue - minValue;

        if (range <= Integer.MAX_VALUE) {
            // The result lies between minValue inclusive and maxValue exclusive, except when
            // nextDouble returns exactly 1.
            return ((int) (this.nextDouble()*range) + minValue);
        } else {
            // For ranges wider than int, the wider double is used and the sum is taken as a long.
            return (int) ((long) (this.nextDoubleFull()*range) + minValue);
        }
    }

    protected double nextDouble() {
        return this.nextState()*(1.0/Integer.MAX_VALUE);
    }

    /**
     * Fills the buffer with random bytes
     *
     * @param buffer
     */
    public void nextBytes(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }

        for (int i = 0; i < buffer.length; i++) {
            // State values are nonnegative, so the remainder fits in one byte.
            buffer[i] = (byte) (this.nextState() % 256);
        }
    }
}
