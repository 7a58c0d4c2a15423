package app.ranges;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/** @noinspection ALL*/
public final class RangesKt {

    public static int minOf(int a, int b) {
        return kotlin.comparisons.ComparisonsKt.minOf(a, new int[] {b});
    }

    public static int maxOf(int a, int b) {
        return kotlin.comparisons.ComparisonsKt.maxOf(a, new int[] {b});
    }

    public static int coerceIn(int intValue, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(intValue, minimumValue, maximumValue);
    }

    public static int randomIn(IntRange range, Random random) {
        return kotlin.ranges.RangesKt.random(range, random);
    }

    /**
     * In both rangeUntil and until, the end bound is the first parameter and the start is the
     * second; kotlin-stdlib takes the start first.
     */
    public static IntProgression rangeUntil(int endExclusive, int start) {
        return kotlin.ranges.RangesKt.until(start, endExclusive);
    }

    public static IntRange until(int to, int from) {
        return kotlin.ranges.RangesKt.until(from, to);
    }
}
