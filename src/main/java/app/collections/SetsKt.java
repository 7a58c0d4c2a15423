package app.collections;

import java.util.HashSet;
import java.util.Set;

/** @noinspection ALL*/
public final class SetsKt extends SetsBase {

    /**
     * Each method forwards its arguments unchanged to SetsImpl, which decides ordering and how
     * duplicate elements are handled.
     */
    public static <T> Set<T> emptySet() {
        return SetsImpl.emptySet();
    }

    public static <T> Set<T> setOf(T... elements) {
        return SetsImpl.setOf(elements);
    }

    public static <T> HashSet<T> hashSetOf(T... elements) {
        return SetsImpl.hashSetOf(elements);
    }

    public static <T> Set<T> linkedSetOf(T... elements) {
        return SetsImpl.linkedSetOf(elements);
    }
}
