package app.text;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** @noinspection ALL*/
public final class StringsKt {

    /**
     * Each method hands its work on to kotlin-stdlib. A set bit of mask means "use the default",
     * as in kotlin-stdlib's own default-argument methods, and marker is not read.
     */
    public static boolean endsWith(String string, String suffix,
                                   boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.endsWith(string, suffix, (mask & 2) != 0 ? false : ignoreCase);
    }

    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(string, prefix, ignoreCase);
    }

    public static CharSequence trim(CharSequence value) {
        return kotlin.text.StringsKt.trim(value);
    }

    public static String replaceBefore(String string, char delimiter, String missingValue, int mask, Object marker) {
        return kotlin.text.StringsKt.replaceBefore(string, delimiter, missingValue, (mask & 4) != 0 ? string : missingValue);
    }

    /**
     * Returns a raw List, so the compiler does not check the element type.
     */
    public static List split(CharSequence sequence, String[] delimiters,
                             boolean ignoreCase, int limit, int mask, Object marker) {
        return kotlin.text.StringsKt.split(sequence, delimiters, (mask & 2) != 0 ? false : ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static <T> void appendElement(Appendable buffer, T element, Function1<? super T, ? extends CharSequence> transform) {
        kotlin.text.StringsKt.appendElement(buffer, element, transform);
    }

    /**
     * A char argument selects this overload, and a String argument selects the one below.
     */
    public static int indexOf(CharSequence sequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.indexOf(sequence, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static int indexOf(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.indexOf(sequence, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    /**
     * Overload choice depends on static types. A call whose first two arguments are typed String
     * picks the String version further down.
     */
    public static boolean contains(CharSequence sequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(sequence, other, (mask & 2) != 0 ? false : ignoreCase);
    }

    /**
     * A one-character String literal selects the String overload below, not this char one. Neither
     * takes ignoreCase: its only value, given or default (bit 4), is false.
     */
    public static String replace(String string, char delimiter, String replacement, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, String.valueOf(delimiter), replacement, false);
    }

    public static String replace(String string, String delimiter, String replacement, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, delimiter, replacement, false);
    }

    public static String replaceIgnoreCase(String string, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean contains(String string, String other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(string, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
