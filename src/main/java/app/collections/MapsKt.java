package app.collections;

import kotlin.Pair;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ALL*/
public final class MapsKt extends MapsBase {

    /**
     * Each method forwards unchanged to MapsImpl, except mapCapacity, which goes to MapCapacity.
     */
    public static <K, V> HashMap<K, V> hashMapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsImpl.hashMapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsImpl.toMap(pairs);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsImpl.mapOf(pairs);
    }

    /**
     * Map does not extend Iterable, so a Map argument always selects this overload and never the
     * Pair-iterable one above.
     */
    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        return MapsImpl.toMap(map);
    }

    public static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return MapsImpl.toMutableMap(map);
    }

    public static int mapCapacity(int expectedSize) {
        return MapCapacity.mapCapacity(expectedSize);
    }
}
