package app.text;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** @noinspection ALL*/
public final class StringsKt extends StringsBase {

    /**
     * Most methods here take mask and marker and pass them through untouched. Their meaning
     * belongs to StringsImpl or StringsIgnoreCase.
     */
    public static boolean endsWith(String string, String suffix,
                                   boolean ignoreCase, int mask, Object marker) {
        return StringsIgnoreCase.endsWith(string, suffix, ignoreCase, mask, marker);
    }

    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return StringsIgnoreCase.startsWith(string, prefix, ignoreCase);
    }

    public static CharSequence trim(CharSequence value) {
        return StringsImpl.trim(value);
    }

    public static String replaceBefore(String string, char delimiter, String missingValue, int mask, Object marker) {
        return StringsImpl.replaceBefore(string, delimiter, missingValue, mask, marker);
    }

    /**
     * Returns a raw List, so the compiler does not check the element type.
     */
    public static List split(CharSequence sequence, String[] delimiters,
                             boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsImpl.split(sequence, delimiters, ignoreCase, limit, mask, marker);
    }

    public static <T> void appendElement(Appendable buffer, T element, Function1<? super T, ? extends CharSequence> transform) {
        StringsAppend.appendElement(buffer, element, transform);
    }

    /**
     * A char argument selects this overload, and a String argument selects the one below.
     */
    public static int indexOf(CharSequence sequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsImpl.indexOf(sequence, c, startIndex, ignoreCase, mask, marker);
    }

    public static int indexOf(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsImpl.indexOf(sequence, string, startIndex, ignoreCase, mask, marker);
    }

    /**
     * Overload choice depends on static types. A call whose first two arguments are typed String
     * picks the String version further down, which goes to StringsIgnoreCase rather than
     * StringsImpl.
     */
    public static boolean contains(CharSequence sequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsImpl.contains(sequence, other, ignoreCase, mask, marker);
    }

    /**
     * A one-character String literal selects the String overload below, not this char one.
     */
    public static String replace(String string, char delimiter, String replacement, int mask, Object marker) {
        return StringsImpl.replace(string, delimiter, replacement, mask, marker);
    }

    public static String replace(String string, String delimiter, String replacement, int mask, Object marker) {
        return StringsImpl.replace(string, delimiter, replacement, mask, marker);
    }

    public static String replaceIgnoreCase(String string, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsIgnoreCase.replaceIgnoreCase(string, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static boolean contains(String string, String other, boolean ignoreCase, int mask, Object marker) {
        return StringsIgnoreCase.contains(string, other, ignoreCase, mask, marker);
    }
}
