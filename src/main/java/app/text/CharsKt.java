package app.text;

/** @noinspection ALL*/
public final class CharsKt extends CharsBase {

    /**
     * Forwards to CharsBase, which decides what happens for a non-digit char.
     */
    public static int digitToInt(char digit) {
        return CharsBase.digitToInt(digit);
    }
}
