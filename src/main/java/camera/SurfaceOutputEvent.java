/*
 * Value that a closing output passes to its listener, naming that output.
 */
package camera;

import app.runnable.SurfaceOutput;

/** Tells an output's listener that the output is asked to close. */
public final class SurfaceOutputEvent {
    public final SurfaceOutput output;

    public SurfaceOutputEvent(SurfaceOutput output) {
        this.output = output;
    }
}
