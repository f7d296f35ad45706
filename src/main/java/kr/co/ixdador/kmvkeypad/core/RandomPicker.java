/*
 * Supplies random numbers either from Java's SecureRandom or from KeypadEngine's JNI-backed
 * generator. nextRandomCode returns 0 to 9999 from a SecureRandom created on first use, and
 * pickDistinctSorted draws with the source chosen by mode.
 */
package kr.co.ixdador.kmvkeypad.core;

import java.security.SecureRandom;
import java.util.Random;

public class RandomPicker {
    static final int MODE_ENGINE = 2;
    static final int MODE_RANDOM = 1;
    private Random random;
    private KeypadEngine engine;

    public int nextRandomCode() {
        if (this.random == null) {
            this.random = new SecureRandom();
        }
        return this.random.nextInt(10000);
    }

    // Picks count distinct values below bound and returns them in ascending order.
    public int[] pickDistinctSorted(int count, int bound, int mode) {
        int[] values = new int[count];
        if (mode == 1) {
            this.random = new SecureRandom();
        }
        if (mode == 2) {
            this.engine = new KeypadEngine();
        }
        for (int index = 0; index < count; index++) {
            if (mode == 1 && this.random != null) {
                values[index] = this.random.nextInt(bound);
            } else if (mode == 2 && this.engine != null) {
                values[index] = this.engine.nextRandomIndex(bound);
            }
            int other = 0;
            // On a repeat, index steps back and the scan ends, so the for loop redraws the same
            // slot. count must not exceed bound, or no distinct value remains to draw.
            while (other < index) {
                if (values[index] == values[other]) {
                    index--;
                    other = index + 1;
                }
                other++;
            }
        }
        // Exchange sort: [7, 2, 5] becomes [2, 5, 7].
        for (int first = 0; first < count; first++) {
            for (int second = first + 1; second < count; second++) {
                if (values[first] > values[second]) {
                    int temp = values[first];
                    values[first] = values[second];
                    values[second] = temp;
                }
            }
        }
        return values;
    }
}
