package app.collections;

import java.util.List;

/** asList and in-place sort behind ArraysKt, handed on to kotlin-stdlib. */
final class ArraysUtils {

    static <T> List<T> asList(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    static <T> void sort(T[] elements) {
        kotlin.collections.ArraysKt.sort(elements);
    }
}
