// Stand-in for a minified Sentry SDK class (N_2): a span.
package io.sentry;

public final class N_2 {
}
