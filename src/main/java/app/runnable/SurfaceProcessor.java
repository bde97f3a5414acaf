/*
 * Owns a dedicated HandlerThread, and all GL work goes through glExecutor, which posts to that
 * thread's handler. Renderer init is the first task posted, so every later task finds the renderer
 * ready. outputSurfaces, the renderer's surface map and inputSurfaceCount are state shared with
 * the output and input paths. closed gates both submitted tasks and frame updates.
 */
package app.runnable;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Takes camera frames on its input surfaces and hands them to its output surfaces, on its own GL thread. */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler glHandler;
    public final executors.GlExecutor glExecutor;
    public final GlRenderer renderer = new GlRenderer();
    public final Map<SurfaceOutput, Surface> outputSurfaces = new LinkedHashMap<>();
    public final AtomicBoolean closed = new AtomicBoolean();
    /**
     * Raised when an input surface is provided and lowered once per surface by
     * InputSurfaceReleaser, so it counts inputs still live.
     */
    public int inputSurfaceCount;

    public SurfaceProcessor() {
        HandlerThread glThread = new HandlerThread("GL Thread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        glExecutor = new executors.GlExecutor(glHandler);
        glExecutor.execute(renderer::init);
    }

    /** Runs the task on the GL thread, or onFailure where the processor is closed by then or its thread is gone. */
    public void submit(Runnable task, Runnable onFailure) {
        try {
            // closed is read when the task runs on the GL thread, not when it is submitted, so a
            // close in between still routes to onFailure.
            glExecutor.execute(() -> (closed.get() ? onFailure : task).run());
        } catch (RejectedExecutionException e) {
            // GlExecutor throws this once the thread has quit; onFailure then runs on the caller's
            // thread instead.
            onFailure.run();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Once closed, no further frame is latched into the texture.
        if (!closed.get()) {
            surfaceTexture.updateTexImage();
        }
    }
}
