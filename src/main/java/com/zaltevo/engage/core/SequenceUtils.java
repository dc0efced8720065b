/*
 * Holds the fixed array one through ten and two helpers: a prefix copy and a one-based to
 * zero-based index shift.
 */
package com.zaltevo.engage.core;

import org.jetbrains.annotations.NotNull;

public abstract class SequenceUtils {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    @NotNull
    public static final int[] copyOfFirst(int numberOfElements) {
        int[] source = sequence;
        int[] result = new int[numberOfElements];
        // Counts above 10 make arraycopy throw; for 3 the result is {1, 2, 3}.
        System.arraycopy(source, 0, result, 0, numberOfElements);
        return result;
    }

    public static final int toZeroBased(int i) {
        if (i == 0) {
            // throw null raises NullPointerException, so 0 is rejected; 3 gives 2.
            throw null;
        }
        return i - 1;
    }
}
