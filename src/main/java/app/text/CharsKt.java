package app.text;

/** @noinspection ALL*/
public final class CharsKt {

    /**
     * Forwards to kotlin-stdlib, which throws for a non-digit char.
     */
    public static int digitToInt(char digit) {
        return kotlin.text.CharsKt.digitToInt(digit);
    }
}
