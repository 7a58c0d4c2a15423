/*
 * Adds nothing to Window; its callers pass a landscape orientation extra, which Window applies.
 */
package pl.OBSATO.activity;

public class WindowLandscape extends Window {
}
