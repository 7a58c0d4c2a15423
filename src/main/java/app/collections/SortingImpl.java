package app.collections;

import java.util.Comparator;
import java.util.List;

/** In-place list sorting behind CollectionsKt, handed on to kotlin-stdlib. */
final class SortingImpl {

    static <T extends Comparable<? super T>> void sort(List<T> list) {
        kotlin.collections.CollectionsKt.sort(list);
    }

    static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
