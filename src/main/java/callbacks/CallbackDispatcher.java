/*
 * Registered as an output's listener. When the close event arrives, it closes the output and
 * removes its surface from both the renderer's map and the processor's registry. When the event
 * came from close, the output is already marked closed, so this close returns without sending a
 * second event. kind is stored but not read here.
 */
package callbacks;

import app.runnable.SurfaceOutput;
import app.runnable.SurfaceProcessor;

/** Listener of a registered output: on its close event it closes the output and unregisters its surface. */
public final class CallbackDispatcher implements function.Consumer {
    public final int kind;
    private final SurfaceProcessor processor;
    private final SurfaceOutput output;

    public CallbackDispatcher(SurfaceProcessor processor, int kind, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        output.close();
        processor.renderer.outputSurfaceMap.remove(output.surface);
        processor.outputSurfaces.remove(output);
    }
}
