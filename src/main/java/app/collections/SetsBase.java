package app.collections;

/** Base of SetsKt; the facade calls no statics of its own here. */
public class SetsBase {
}
