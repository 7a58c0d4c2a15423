package app.ranges;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/** @noinspection ALL*/
public final class RangesKt extends RangesBase {

    public static int minOf(int a, int b) {
        return RangesBase.minOf(a, b);
    }

    public static int maxOf(int a, int b) {
        return RangesBase.maxOf(a, b);
    }

    public static int coerceIn(int intValue, int minimumValue, int maximumValue) {
        return RangesBase.coerceIn(intValue, minimumValue, maximumValue);
    }

    public static int randomIn(IntRange range, Random random) {
        return RangesBase.randomIn(range, random);
    }

    /**
     * In both rangeUntil and until, the end bound is the first parameter and the start is the
     * second. RangesBase receives them in that order.
     */
    public static IntProgression rangeUntil(int endExclusive, int start) {
        return RangesBase.rangeUntil(endExclusive, start);
    }

    public static IntRange until(int to, int from) {
        return RangesBase.until(to, from);
    }
}
