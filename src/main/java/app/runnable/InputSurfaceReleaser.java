/*
 * Runs when a request hands its input surface back. It first detaches the frame listener, so no
 * frame callback arrives for a released texture. It then releases the texture and the surface, and
 * lowers the processor's count of live inputs by one.
 */
package app.runnable;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Releases an input surface once its request is done with it. */
public final class InputSurfaceReleaser implements function.Consumer {
    private final SurfaceProcessor processor;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;

    public InputSurfaceReleaser(SurfaceProcessor processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
