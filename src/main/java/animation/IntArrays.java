package animation;

/**
 * Helpers of enums compiled to ints: the values are 1..n and a value's ordinal is value - 1.
 */
public final class IntArrays {
    private IntArrays() {
    }

    public static int[] ofLength(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
