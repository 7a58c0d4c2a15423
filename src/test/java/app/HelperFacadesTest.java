/*
 * Checks the helper facades' mask-taking overloads of text and collection functions, where a set
 * bit makes the matching argument fall back to its default and the value passed for it is ignored.
 * In these calls the n-th argument after the receiver owns bit 2^(n-1). It also checks which
 * argument the range builders treat as the start.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.collections.CollectionsKt;
import app.ranges.RangesKt;
import app.text.StringsKt;

import java.util.Arrays;

import org.junit.Test;

public class HelperFacadesTest {

    @Test
    public void textHonoursDefaultMask() {
        // mask 6: ignoreCase and limit take their defaults (false, 0)
        assertEquals(Arrays.asList("a", "b", "c"), StringsKt.split("a;b;c", new String[] {";"}, true, 2, 6, null));
        // Mask 0 keeps every passed value, so limit 2 allows a single split: "a" and then the
        // rest, "b;c".
        assertEquals(Arrays.asList("a", "b;c"), StringsKt.split("a;b;c", new String[] {";"}, false, 2, 0, null));
        assertEquals("xbx", StringsKt.replaceIgnoreCase("Aba", "a", "x", true, 0, null));
        assertEquals("Abx", StringsKt.replaceIgnoreCase("Aba", "a", "x", true, 4, null));
        assertTrue(StringsKt.contains("Hello", "ELL", true, 0, null));
        // Here "ELL" owns bit 1 and ignoreCase bit 2, so mask 2 drops the true and the
        // case-sensitive search fails.
        assertFalse(StringsKt.contains("Hello", "ELL", true, 2, null));
        assertEquals(0, StringsKt.indexOf("abcabc", "ab", 1, false, 2, null));
        assertEquals(-1, StringsKt.indexOf("abc", "B", 0, true, 4, null));
        assertTrue(StringsKt.endsWith("file.PNG", ".png", true, 0, null));
        assertFalse(StringsKt.endsWith("file.PNG", ".png", true, 2, null));
    }

    @Test
    public void joinToStringHonoursDefaultMask() throws Exception {
        // Mask 57 = 1+8+16+32 defaults separator, limit, truncated and transform, giving ", " and
        // no cut; mask 22 = 2+4+16 defaults prefix, postfix and truncated, so limit 2 ends with
        // "...".
        assertEquals("[3, 2, 1]", CollectionsKt.joinToString(
            Arrays.asList(3, 2, 1), null, "[", "]", 0, null, null, 57, null));
        assertEquals("1; 2; ...", CollectionsKt.joinToString(
            Arrays.asList(1, 2, 3), "; ", null, null, 2, null, null, 22, null));
    }

    @Test
    public void rangesTakeTheirArgumentsInTheFacadesOrder() {
        // until(5, 2) is the range 2..4: the second argument is the start and the first is the
        // exclusive end.
        assertEquals(2, RangesKt.until(5, 2).getFirst());
        assertEquals(4, RangesKt.until(5, 2).getLast());
        assertEquals(4, RangesKt.rangeUntil(5, 2).getLast());
    }
}
