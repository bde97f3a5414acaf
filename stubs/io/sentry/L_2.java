// Stand-in for a minified Sentry SDK class (L_2): told to flush within a timeout; it keeps the timeout.
package io.sentry;

public final class L_2 {
    public long flushTimeoutMillis = -1;

    public void i(long timeoutMillis) {
        flushTimeoutMillis = timeoutMillis;
    }
}
