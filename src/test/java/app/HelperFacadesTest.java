package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.collections.CollectionsKt;
import app.collections.MapsKt;
import app.collections.SetsKt;
import app.ranges.RangesKt;
import app.reflect.Reflection;
import app.text.CharsKt;
import app.text.StringsKt;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import org.junit.Test;

public class HelperFacadesTest {

    @Test
    public void textHonoursDefaultMask() {
        // mask 6: ignoreCase and limit take their defaults (false, 0)
        assertEquals(Arrays.asList("a", "b", "c"), StringsKt.split("a;b;c", new String[] {";"}, true, 2, 6, null));
        assertEquals(Arrays.asList("a", "b;c"), StringsKt.split("a;b;c", new String[] {";"}, false, 2, 0, null));
        assertEquals("x-y-z", StringsKt.replace("x.y.z", '.', "-", 0, null));
        assertEquals("xbx", StringsKt.replaceIgnoreCase("Aba", "a", "x", true, 0, null));
        assertEquals("Abx", StringsKt.replaceIgnoreCase("Aba", "a", "x", true, 4, null));
        assertTrue(StringsKt.contains("Hello", "ELL", true, 0, null));
        assertFalse(StringsKt.contains("Hello", "ELL", true, 2, null));
        assertTrue(StringsKt.contains((CharSequence) "Hello", "ELL", true, 0, null));
        assertEquals(3, StringsKt.indexOf("abcabc", 'a', 1, false, 0, null));
        assertEquals(0, StringsKt.indexOf("abcabc", "ab", 1, false, 2, null));
        assertEquals(-1, StringsKt.indexOf("abc", "B", 0, true, 4, null));
        assertTrue(StringsKt.endsWith("file.PNG", ".png", true, 0, null));
        assertFalse(StringsKt.endsWith("file.PNG", ".png", true, 2, null));
        assertEquals("ok", StringsKt.trim("  ok \n").toString());
        assertEquals(7, CharsKt.digitToInt('7'));
    }

    @Test
    public void collectionsForwardToStdlib() throws Exception {
        List<Integer> list = CollectionsKt.arrayListOf(3, 1, 2);
        assertEquals("[3, 2, 1]", CollectionsKt.joinToString(
            CollectionsKt.sortedWith(list, Comparator.reverseOrder()), null, "[", "]", 0, null, null, 57, null));
        assertEquals("1; 2; ...", CollectionsKt.joinToString(
            Arrays.asList(1, 2, 3), "; ", null, null, 2, null, null, 22, null));
        assertEquals(Arrays.asList(new Pair<>(3, "a")), CollectionsKt.zip(list, CollectionsKt.listOf("a")));
        assertEquals(Integer.valueOf(2), MapsKt.mapOf(new Pair<>("a", 1), new Pair<>("b", 2)).get("b"));
        assertEquals(Integer.valueOf(1), MapsKt.toMap(Arrays.asList(new Pair<>("a", 1))).get("a"));
        assertEquals(2, SetsKt.setOf("x", "y", "x").size());
    }

    @Test
    public void rangesAndReflection() {
        assertEquals(5, RangesKt.coerceIn(9, 0, 5));
        assertEquals(2, RangesKt.until(5, 2).getFirst());
        assertEquals(4, RangesKt.until(5, 2).getLast());
        assertEquals(4, RangesKt.rangeUntil(5, 2).getLast());
        assertEquals(String.class, kotlin.jvm.JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(String.class)));
    }
}
