// Stand-in for Sentry's app-start metrics (minified as performance.c_2): its two time spans b and c.
package io.sentry.android.core.performance;

public final class c_2 {
    private static final c_2 instance = new c_2();
    public final TimeSpan b = new TimeSpan();
    public final TimeSpan c = new TimeSpan();

    public static c_2 b() {
        return instance;
    }

    public static final class TimeSpan {
        public long startUptimeMillis;

        /** Resets the span. */
        public void e() {
            startUptimeMillis = 0;
        }
    }
}
