package app.collections;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** @noinspection ALL*/
public final class CollectionsKt extends CollectionsBase {

    /**
     * Each method passes its arguments unchanged to CollectionsImpl, ListsImpl, SortingImpl,
     * IterablesImpl or CollectionsBase.
     */
    public static <T> List<T> emptyList() {
        return CollectionsImpl.emptyList();
    }

    public static <T> List<T> listOf(T element) {
        return ListsImpl.listOf(element);
    }

    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsImpl.arrayListOf(elements);
    }

    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsImpl.mutableListOf(elements);
    }

    /**
     * sort and sortWith return void, so they reorder the passed list itself, and that list must be
     * modifiable.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        SortingImpl.sort(list);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsBase.first(list);
    }

    public static <T> T single(Iterable<? extends T> list) {
        return CollectionsBase.single(list);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsBase.last(list);
    }

    public static <T> List<T> plus(Iterable<? extends T> list, Iterable<? extends T> elements) {
        return CollectionsBase.plus(list, elements);
    }

    public static <T> List<T> minus(Collection<? extends T> list, Iterable<? extends T> elements) {
        return CollectionsBase.minus(list, elements);
    }

    public static <T> List<T> plusElement(Collection<? extends T> list, T element) {
        return CollectionsBase.plusElement(list, element);
    }

    public static <T> List<T> toList(Collection<? extends T> list) {
        return CollectionsBase.toList(list);
    }

    public static <T> boolean contains(Iterable<? extends T> list, T element) {
        return CollectionsBase.contains(list, element);
    }

    public static <T> List<T> distinct(Iterable<? extends T> list) {
        return CollectionsBase.distinct(list);
    }

    /**
     * sortedWith returns its result instead, and it accepts any Iterable rather than only a List.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> list, Comparator<? super T> comparator) {
        return CollectionsBase.sortedWith(list, comparator);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        SortingImpl.sortWith(list, comparator);
    }

    public static <T> int sizeOrDefault(Iterable<? extends T> list, int defaultSize) {
        return IterablesImpl.sizeOrDefault(list, defaultSize);
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> list1, Iterable<? extends R> list2) {
        return CollectionsBase.zip(list1, list2);
    }

    /**
     * Raw types mean transform is applied without compile-time checks. All nine arguments,
     * including mask and marker, reach CollectionsBase unchanged, and callers must handle
     * IOException.
     */
    public static String joinToString(Iterable list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return CollectionsBase.joinToString(list, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static <T> T random(Collection<? extends T> list, Random random) {
        return CollectionsBase.random(list, random);
    }

    /**
     * This never completes normally. If CollectionsImpl.throwNoElement ever returns, throw null
     * raises a NullPointerException here, so callers may treat the call as terminating.
     */
    public static void throwNoElement() {
        CollectionsImpl.throwNoElement();
        // not reached normally
        throw null;
    }
}
