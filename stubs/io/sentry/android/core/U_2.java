// Stand-in for a minified Sentry SDK class (U_2): the performance provider N's activity lifecycle callbacks.
package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback here has an empty body, while Sentry's provider uses these callbacks to mark app
 * start.
 */
public final class U_2 implements Application.ActivityLifecycleCallbacks {
    public final SentryPerformanceProvider N;

    public U_2(SentryPerformanceProvider provider) {
        N = provider;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
