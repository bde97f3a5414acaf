// Stand-in for CameraX's OpenGL renderer: it keeps its GL thread, texture id and output surface map,
// and draws nothing.
package app.runnable;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public final class GlRenderer {
    public static final Object NO_OUTPUT_SURFACE = new Object();
    public final Map<Surface, Object> outputSurfaceMap = new HashMap<>();
    public int textureId;
    private Thread glThread;

    /** Runs on the GL thread. */
    public void init() {
        // Records the thread only; CameraX's init also creates the EGL context and shaders.
        glThread = Thread.currentThread();
    }

    public void checkInitialized(boolean initialized) {
        shared.Checks.checkState(initialized ? "The renderer is not initialized." : "The renderer is already initialized.", (glThread != null) == initialized);
    }

    public void checkGlThread() {
        shared.Checks.checkState("Not on the GL thread.", Thread.currentThread() == glThread);
    }
}
