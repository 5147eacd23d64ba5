/*
 * Subclasses put their work in execute; the final run calls it, so any Runnable executor can run
 * them.
 */
package ads;

/**
 * A piece of work meant for a background thread; running it executes it.
 */
abstract class BackgroundTask implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
