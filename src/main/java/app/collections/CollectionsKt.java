/*
 * Static Java entry points into kotlin-stdlib's list and iterable helpers, keeping no state. Most
 * calls pass their arguments straight through. joinToString first turns a default-argument bit
 * mask into concrete values, and throwNoElement raises NoSuchElementException by itself.
 */
package app.collections;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

/** @noinspection ALL*/
public final class CollectionsKt {

    /**
     * Each method passes its arguments unchanged to kotlin-stdlib.
     */
    public static <T> List<T> emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> mutableListOf(T... elements) {
        // The caller may change the returned list; with no arguments it starts empty.
        return kotlin.collections.CollectionsKt.mutableListOf(elements);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        kotlin.collections.CollectionsKt.sort(list);
    }

    public static <T> T first(List<? extends T> list) {
        // first and last throw NoSuchElementException for an empty list.
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static <T> T single(Iterable<? extends T> list) {
        return kotlin.collections.CollectionsKt.single(list);
    }

    public static <T> T last(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    /**
     * The result holds list's elements followed by all of elements, with duplicates kept: [1, 2]
     * plus [2] gives [1, 2, 2].
     */
    public static <T> List<T> plus(Iterable<? extends T> list, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.plus(list, elements);
    }

    public static <T> List<T> minus(Collection<? extends T> list, Iterable<? extends T> elements) {
        // Every occurrence of a value found in elements is dropped: [1, 2, 2, 3] minus [2] gives
        // [1, 3].
        return kotlin.collections.CollectionsKt.minus(list, elements);
    }

    public static <T> List<T> plusElement(Collection<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.plus(list, element);
    }

    public static <T> List<T> toList(Collection<? extends T> list) {
        return kotlin.collections.CollectionsKt.toList(list);
    }

    public static <T> boolean contains(Iterable<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.contains(list, element);
    }

    public static <T> List<T> distinct(Iterable<? extends T> list) {
        // The first occurrence of each value stays, in source order: [b, a, b] gives [b, a].
        return kotlin.collections.CollectionsKt.distinct(list);
    }

    /**
     * Returns a new sorted list and leaves the input as it was, whereas sortWith below reorders
     * list in place.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> list, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(list, comparator);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }

    public static <T> int sizeOrDefault(Iterable<? extends T> list, int defaultSize) {
        // Yields the size when list is a Collection and defaultSize otherwise: a plain Iterable
        // with defaultSize 10 gives 10.
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, defaultSize);
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> list1, Iterable<? extends R> list2) {
        // The result stops at the shorter input: inputs of three and two elements give two pairs.
        return kotlin.collections.CollectionsKt.zip(list1, list2);
    }

    /**
     * Raw types mean transform is applied without compile-time checks. Mask bits 1 to 32 pick the
     * defaults ", ", "", "", -1, "..." and null, and callers must handle IOException.
     */
    public static String joinToString(Iterable list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        // Worked example: mask 9 sets bits 1 and 8, so the separator becomes ", " and limit
        // becomes -1 whatever was passed, while prefix, postfix, truncated and transform pass
        // through as given; marker is never read.
        return kotlin.collections.CollectionsKt.joinToString(list, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
    }

    public static <T> T random(Collection<? extends T> list, Random random) {
        // kotlin-stdlib throws NoSuchElementException when list is empty.
        return kotlin.collections.CollectionsKt.random(list, random);
    }

    /**
     * This never completes normally: it throws the exception of kotlin-stdlib's first() and
     * single(), which has no public thrower.
     */
    public static void throwNoElement() {
        throw new NoSuchElementException();
    }
}
