package app.text;

import kotlin.jvm.functions.Function1;

/** Appends one element the way kotlin-stdlib's joinTo does. */
final class StringsAppend {

    static <T> void appendElement(Appendable buffer, T element, Function1<? super T, ? extends CharSequence> transform) {
        kotlin.text.StringsKt.appendElement(buffer, element, transform);
    }
}
