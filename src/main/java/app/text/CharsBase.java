package app.text;

/** Char helpers behind CharsKt, handed on to kotlin-stdlib. */
public class CharsBase {

    static int digitToInt(char digit) {
        return kotlin.text.CharsKt.digitToInt(digit);
    }
}
