package app.collections;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Iterable/list helpers behind CollectionsKt, handed on to kotlin-stdlib. */
public class CollectionsBase {

    static <T> T first(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    static <T> T single(Iterable<? extends T> list) {
        return kotlin.collections.CollectionsKt.single(list);
    }

    static <T> T last(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    static <T> List<T> plus(Iterable<? extends T> list, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.plus(list, elements);
    }

    static <T> List<T> minus(Collection<? extends T> list, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.minus(list, elements);
    }

    static <T> List<T> plusElement(Collection<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.plus(list, element);
    }

    static <T> List<T> toList(Collection<? extends T> list) {
        return kotlin.collections.CollectionsKt.toList(list);
    }

    static <T> boolean contains(Iterable<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.contains(list, element);
    }

    static <T> List<T> distinct(Iterable<? extends T> list) {
        return kotlin.collections.CollectionsKt.distinct(list);
    }

    static <T> List<T> sortedWith(Iterable<? extends T> list, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(list, comparator);
    }

    static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> list1, Iterable<? extends R> list2) {
        return kotlin.collections.CollectionsKt.zip(list1, list2);
    }

    // mask bits 1..32 pick the defaults ", ", "", "", -1, "...", null (as joinToString$default does)
    static String joinToString(Iterable list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return kotlin.collections.CollectionsKt.joinToString(list,
            (mask & 1) != 0 ? ", " : separator,
            (mask & 2) != 0 ? "" : prefix,
            (mask & 4) != 0 ? "" : postfix,
            (mask & 8) != 0 ? -1 : limit,
            (mask & 16) != 0 ? "..." : truncated,
            (mask & 32) != 0 ? null : transform);
    }

    static <T> T random(Collection<? extends T> list, Random random) {
        return kotlin.collections.CollectionsKt.random(list, random);
    }
}
