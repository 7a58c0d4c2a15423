package app.collections;

/** Hash map capacity for an expected size, handed on to kotlin-stdlib. */
final class MapCapacity {

    static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
