/*
 * Static Java entry points into kotlin-stdlib's array helpers, keeping no state, so calls may come
 * in any order. singleChar and singleInt take primitive char and int arrays and reach
 * kotlin-stdlib's primitive single overloads without boxing.
 */
package app.collections;

import java.util.HashSet;
import java.util.List;

/** @noinspection ALL*/
public final class ArraysKt {

    /**
     * Every method forwards unchanged to kotlin-stdlib.
     */
    public static <T> List<T> asList(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    public static <T> List<T> toList(T[] elements) {
        return kotlin.collections.ArraysKt.toList(elements);
    }

    public static <T> boolean contains(T[] elements, T element) {
        return kotlin.collections.ArraysKt.contains(elements, element);
    }

    public static <T> void sort(T[] elements) {
        kotlin.collections.ArraysKt.sort(elements);
    }

    public static <T> T single(T[] elements) {
        // kotlin-stdlib throws NoSuchElementException for an empty array and
        // IllegalArgumentException when the array holds more than one element.
        return kotlin.collections.ArraysKt.single(elements);
    }

    public static char singleChar(char[] elements) {
        return kotlin.collections.ArraysKt.single(elements);
    }

    public static int singleInt(int[] elements) {
        return kotlin.collections.ArraysKt.single(elements);
    }

    public static <T> HashSet<T> toHashSet(T[] elements) {
        return kotlin.collections.ArraysKt.toHashSet(elements);
    }
}
