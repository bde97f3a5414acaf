// Stand-in for Sentry's performance provider: its application L and activity callbacks M.
package io.sentry.android.core;

import android.app.Application;

public final class SentryPerformanceProvider {
    public Application L;
    public U_2 M;
}
