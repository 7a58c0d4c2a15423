package app.collections;

import java.util.List;

/** Single-element list behind CollectionsKt, handed on to kotlin-stdlib. */
final class ListsImpl {

    static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
