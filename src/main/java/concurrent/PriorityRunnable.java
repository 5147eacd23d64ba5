/*
 * Runnable wrapper that sets the running thread to default priority and then runs the wrapped
 * task.
 */
package concurrent;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable target;

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        target.run();
    }

    public PriorityRunnable(Runnable target, int priority) {
        this.target = target;
    }
}
