// Stand-in for a minified Sentry SDK class (q1_2): a value handed to k_2.
package io.sentry;

public final class q1_2 {
}
