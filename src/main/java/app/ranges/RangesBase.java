package app.ranges;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/** Int range helpers behind RangesKt, handed on to kotlin-stdlib (until/rangeUntil take the end first). */
public class RangesBase {

    static int minOf(int a, int b) {
        return kotlin.comparisons.ComparisonsKt.minOf(a, new int[] {b});
    }

    static int maxOf(int a, int b) {
        return kotlin.comparisons.ComparisonsKt.maxOf(a, new int[] {b});
    }

    static int coerceIn(int intValue, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(intValue, minimumValue, maximumValue);
    }

    static int randomIn(IntRange range, Random random) {
        return kotlin.ranges.RangesKt.random(range, random);
    }

    static IntProgression rangeUntil(int endExclusive, int start) {
        return kotlin.ranges.RangesKt.until(start, endExclusive);
    }

    static IntRange until(int to, int from) {
        return kotlin.ranges.RangesKt.until(from, to);
    }
}
