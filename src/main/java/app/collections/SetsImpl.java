package app.collections;

import java.util.HashSet;
import java.util.Set;

/** Set builders behind SetsKt, handed on to kotlin-stdlib. */
final class SetsImpl {

    static <T> Set<T> emptySet() {
        return kotlin.collections.SetsKt.emptySet();
    }

    static <T> Set<T> setOf(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    static <T> HashSet<T> hashSetOf(T... elements) {
        return kotlin.collections.SetsKt.hashSetOf(elements);
    }

    static <T> Set<T> linkedSetOf(T... elements) {
        return kotlin.collections.SetsKt.linkedSetOf(elements);
    }
}
