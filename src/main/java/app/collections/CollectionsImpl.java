package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** List builders behind CollectionsKt, handed on to kotlin-stdlib. */
final class CollectionsImpl {

    static <T> List<T> emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    static <T> ArrayList<T> arrayListOf(T... elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    static <T> List<T> mutableListOf(T... elements) {
        return kotlin.collections.CollectionsKt.mutableListOf(elements);
    }

    // kotlin-stdlib has no public "no element" thrower; this is the exception its first()/single() throw
    static void throwNoElement() {
        throw new NoSuchElementException();
    }
}
