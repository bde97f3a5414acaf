/*
 * Queues each task inside a wrapper and hands one at a time to the underlying executor. Both
 * methods are synchronized on the runner, so the queue and active always change together.
 */
package tasks;

import app.runnable.TaskDispatcher;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on the given executor. */
public final class SerialRunner implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new TaskDispatcher(this, 15, task));
        // Only an idle runner starts a task; while one is active, new tasks wait in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // An empty queue leaves active null, so the next execute starts its task at once.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
