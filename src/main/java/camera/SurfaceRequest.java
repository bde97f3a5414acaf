/*
 * A camera request for a surface, answered through surfaceFuture. provideSurface completes the
 * future and stores a release step, which close runs later. Each hand-back runs on the executor
 * the caller passed in.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** The camera's request for a surface of the given resolution. */
public final class SurfaceRequest {
    public final Size resolution;
    public final futures.ListFuture surfaceFuture = new futures.ListFuture();
    public final futures.ResultCompleter surfaceCompleter = new futures.ResultCompleter(surfaceFuture);
    /**
     * A no-op until a surface is accepted, so a close before provideSurface does nothing.
     */
    private Runnable release = () -> { };

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    /** The listener gets the surface on the executor when the request is done with it: at once where the request was failed or cancelled. */
    public void provideSurface(Surface surface, Executor executor, function.Consumer listener) {
        Runnable done = () -> executor.execute(() -> listener.accept(surface));
        // set returns false when the future is already done, such as after
        // SurfaceRequestCanceller; only a successful set keeps the release step.
        if (surfaceCompleter.set(surface)) {
            release = done;
        } else {
            done.run();
        }
    }

    /** Called by the camera once it no longer draws into the provided surface. */
    public void close() {
        release.run();
    }
}
