// Stand-in for Sentry's AnrIntegration: lock M, closed flag L; b registers it with the options, which it keeps.
package io.sentry.android.core;

public final class AnrIntegration {
    public final Object M = new Object();
    public boolean L;
    public SentryAndroidOptions options;

    public void b(SentryAndroidOptions options) {
        this.options = options;
    }
}
