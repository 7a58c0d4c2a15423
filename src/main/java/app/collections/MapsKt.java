/*
 * Static Java entry points into kotlin-stdlib's map builders and map copies, keeping no state.
 */
package app.collections;

import kotlin.Pair;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ALL*/
public final class MapsKt {

    /**
     * Each method forwards unchanged to kotlin-stdlib.
     */
    public static <K, V> HashMap<K, V> hashMapOf(Pair<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return kotlin.collections.MapsKt.toMap(pairs);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        // When pairs repeat a key, the last value wins: (a, 1) then (a, 2) maps a to 2. toMap of
        // pairs behaves the same way.
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        return kotlin.collections.MapsKt.toMap(map);
    }

    public static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        // Unlike toMap above, this returns a copy the caller may change.
        return kotlin.collections.MapsKt.toMutableMap(map);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
