package app.collections;

/** Base of MapsKt; the facade calls no statics of its own here. */
public class MapsBase {
}
