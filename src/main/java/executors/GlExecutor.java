/*
 * Executor that posts each task to the GL thread's handler. Handler.post returns false once the
 * looper is quitting, and that false becomes the RejectedExecutionException which
 * SurfaceProcessor.submit catches and turns into onFailure.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs tasks on the GL thread behind its handler. */
public final class GlExecutor implements Executor {
    private final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        if (!handler.post(task)) {
            throw new RejectedExecutionException("The GL thread has quit.");
        }
    }
}
