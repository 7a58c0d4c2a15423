package app.collections;

import java.util.HashSet;
import java.util.Set;

/** @noinspection ALL*/
public final class SetsKt {

    /**
     * Each method forwards its arguments unchanged to kotlin-stdlib, which decides ordering and how
     * duplicate elements are handled.
     */
    public static <T> Set<T> emptySet() {
        return kotlin.collections.SetsKt.emptySet();
    }

    public static <T> Set<T> setOf(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    public static <T> HashSet<T> hashSetOf(T... elements) {
        return kotlin.collections.SetsKt.hashSetOf(elements);
    }

    public static <T> Set<T> linkedSetOf(T... elements) {
        return kotlin.collections.SetsKt.linkedSetOf(elements);
    }
}
