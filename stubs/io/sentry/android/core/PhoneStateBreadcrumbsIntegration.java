// Stand-in for Sentry's PhoneStateBreadcrumbsIntegration: lock P, closed flag O; b registers it with the options, which it keeps.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public final class PhoneStateBreadcrumbsIntegration {
    public final Object P = new Object();
    public boolean O;
    public SentryOptions options;

    public void b(SentryOptions options) {
        this.options = options;
    }
}
