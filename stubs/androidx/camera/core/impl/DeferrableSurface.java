// Stand-in for CameraX's DeferrableSurface (minified names): termination future e, lock a, use count
// b, closed flag c, the shared counts of surfaces in use (n) and created (m), and e(...) logging them.
package androidx.camera.core.impl;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger n = new AtomicInteger();
    public static final AtomicInteger m = new AtomicInteger();
    public final Object a = new Object();
    /**
     * Nothing in this stub completes e; CameraX completes its termination future once a closed
     * surface is no longer in use.
     */
    public final CompletableFuture<Void> e = new CompletableFuture<>();
    public int b;
    public boolean c;

    public DeferrableSurface() {
        n.incrementAndGet();
        m.incrementAndGet();
    }

    public void e(int used, String message, int total) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + ")");
    }
}
