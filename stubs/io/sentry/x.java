// Stand-in for a minified Sentry SDK class (x): holds the SDK's options.
package io.sentry;

public final class x {
    public final SentryOptions a;

    public x(SentryOptions a) {
        this.a = a;
    }
}
