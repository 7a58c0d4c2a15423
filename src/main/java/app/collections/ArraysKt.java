package app.collections;

import java.util.HashSet;
import java.util.List;

/** @noinspection ALL*/
public final class ArraysKt extends ArraysBase {

    /**
     * Every method forwards unchanged. asList and sort go to ArraysUtils, and all others go to
     * ArraysBase.
     */
    public static <T> List<T> asList(T[] elements) {
        return ArraysUtils.asList(elements);
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysBase.toList(elements);
    }

    public static <T> boolean contains(T[] elements, T element) {
        return ArraysBase.contains(elements, element);
    }

    /**
     * sort returns void, so it reorders the given array itself.
     */
    public static <T> void sort(T[] elements) {
        ArraysUtils.sort(elements);
    }

    public static <T> T single(T[] elements) {
        return ArraysBase.single(elements);
    }

    public static char singleChar(char[] elements) {
        return ArraysBase.singleChar(elements);
    }

    public static int singleInt(int[] elements) {
        return ArraysBase.singleInt(elements);
    }

    public static <T> HashSet<T> toHashSet(T[] elements) {
        return ArraysBase.toHashSet(elements);
    }
}
