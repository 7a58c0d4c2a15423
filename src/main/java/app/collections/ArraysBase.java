package app.collections;

import java.util.HashSet;
import java.util.List;

/** Array helpers behind ArraysKt, handed on to kotlin-stdlib. */
public class ArraysBase {

    static <T> List<T> toList(T[] elements) {
        return kotlin.collections.ArraysKt.toList(elements);
    }

    static <T> boolean contains(T[] elements, T element) {
        return kotlin.collections.ArraysKt.contains(elements, element);
    }

    static <T> T single(T[] elements) {
        return kotlin.collections.ArraysKt.single(elements);
    }

    static char singleChar(char[] elements) {
        return kotlin.collections.ArraysKt.single(elements);
    }

    static int singleInt(int[] elements) {
        return kotlin.collections.ArraysKt.single(elements);
    }

    static <T> HashSet<T> toHashSet(T[] elements) {
        return kotlin.collections.ArraysKt.toHashSet(elements);
    }
}
