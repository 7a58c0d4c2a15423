package app.text;

/** Base of StringsKt; the facade calls no statics of its own here. */
public class StringsBase {
}
