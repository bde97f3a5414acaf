// Stand-in for Sentry's ActivityLifecycleIntegration: h is given two spans; it keeps them in order.
package io.sentry.android.core;

import io.sentry.N_2;

public final class ActivityLifecycleIntegration {
    public static N_2[] lastSpans;

    public static void h(N_2 first, N_2 second) {
        lastSpans = new N_2[] {first, second};
    }
}
