package app.text;

import java.util.List;

/** String helpers behind StringsKt, handed on to kotlin-stdlib; a set mask bit means "use the default". */
final class StringsImpl {

    static CharSequence trim(CharSequence value) {
        return kotlin.text.StringsKt.trim(value);
    }

    // bit 4: missingDelimiterValue defaults to the string itself
    static String replaceBefore(String string, char delimiter, String missingValue, int mask, Object marker) {
        return kotlin.text.StringsKt.replaceBefore(string, delimiter, missingValue, (mask & 4) != 0 ? string : missingValue);
    }

    // bit 2: ignoreCase = false, bit 4: limit = 0
    static List split(CharSequence sequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return kotlin.text.StringsKt.split(sequence, delimiters, (mask & 2) != 0 ? false : ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    // bit 2: startIndex = 0, bit 4: ignoreCase = false
    static int indexOf(CharSequence sequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.indexOf(sequence, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    static int indexOf(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.indexOf(sequence, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    // bit 2: ignoreCase = false
    static boolean contains(CharSequence sequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(sequence, other, (mask & 2) != 0 ? false : ignoreCase);
    }

    // no ignoreCase argument here: its only value, given or default (bit 4), is false
    static String replace(String string, char delimiter, String replacement, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, String.valueOf(delimiter), replacement, false);
    }

    static String replace(String string, String delimiter, String replacement, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, delimiter, replacement, false);
    }
}
