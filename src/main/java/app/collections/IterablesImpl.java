package app.collections;

/** Iterable size helper behind CollectionsKt, handed on to kotlin-stdlib. */
final class IterablesImpl {

    static <T> int sizeOrDefault(Iterable<? extends T> list, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, defaultSize);
    }
}
