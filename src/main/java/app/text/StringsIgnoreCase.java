package app.text;

/** Case-aware string helpers behind StringsKt, handed on to kotlin-stdlib; a set mask bit means "use the default". */
final class StringsIgnoreCase {

    // bit 2: ignoreCase = false
    static boolean endsWith(String string, String suffix, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.endsWith(string, suffix, (mask & 2) != 0 ? false : ignoreCase);
    }

    static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(string, prefix, ignoreCase);
    }

    // bit 4: ignoreCase = false
    static String replaceIgnoreCase(String string, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(string, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }

    // bit 2: ignoreCase = false
    static boolean contains(String string, String other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(string, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
