// Stand-in for Sentry's SystemEventsBreadcrumbsIntegration: lock P, closed flag O; b registers it with the options, which it keeps.
package io.sentry.android.core;

public final class SystemEventsBreadcrumbsIntegration {
    public final Object P = new Object();
    public boolean O;
    public SentryAndroidOptions options;

    public void b(SentryAndroidOptions options) {
        this.options = options;
    }
}
