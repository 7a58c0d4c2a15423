package pl.tellarel.activity;

import c.b.c.e_2;
import c.c.a.b.g;

class EmptyLoginCallback implements g<e_2> {
    final Main main;

    EmptyLoginCallback(Main main) {
        this.main = main;
    }

    /**
     * Both the error and the result of the request are ignored.
     */
    @Override
    public void a(Exception ex, e_2 result) {
    }
}
