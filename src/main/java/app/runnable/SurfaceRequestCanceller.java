/*
 * Ends a pending surface request from a posted task: kind 0 fails the surface completer with a
 * SurfaceRequestException, and every other kind cancels the surface future with interruption
 * allowed.
 */
package app.runnable;

import camera.SurfaceRequest;

public final class SurfaceRequestCanceller implements Runnable {
    public final int kind;
    public final SurfaceRequest request;

    public SurfaceRequestCanceller(SurfaceRequest surfaceRequest, int kind) {
        this.kind = kind;
        this.request = surfaceRequest;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.request.surfaceCompleter.setException(new errors.SurfaceRequestException("Surface request will not complete."));
                return;
            default:
                this.request.surfaceFuture.cancel(true);
                return;
        }
    }
}
