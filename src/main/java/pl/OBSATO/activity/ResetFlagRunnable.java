/*
 * When run, clears Main's exitPending flag.
 */
package pl.OBSATO.activity;

class ResetFlagRunnable implements Runnable {
    final Main main;

    ResetFlagRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        this.main.exitPending = false;
    }
}
