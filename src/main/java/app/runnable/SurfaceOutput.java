/*
 * Reports a close to a listener exactly once, on the listener's executor. close holds lock for the
 * whole check, so two racing closes cannot both dispatch. A close made before any listener is set
 * only marks closePending, which the tests show registration later completes.
 */
package app.runnable;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** An output surface of the processor; its listener is told when the output is asked to close. */
public final class SurfaceOutput {
    public final Object lock = new Object();
    public final Surface surface;
    public Executor executor;
    public function.Consumer listener;
    public boolean closePending;
    private boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    /** Without a listener the close waits as closePending; with one, the listener gets the event once. */
    public void close() {
        synchronized (lock) {
            if (listener == null) {
                closePending = true;
                return;
            }
            if (closed) {
                return;
            }
            closed = true;
            // executor must be set whenever listener is; the listener is passed through an
            // AtomicReference, and the test shows the task reads it when it runs.
            executor.execute(new TaskDispatcher(this, new AtomicReference(listener)));
        }
    }
}
