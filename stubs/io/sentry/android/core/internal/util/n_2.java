// Stand-in for Sentry's frame metrics collector (minified as internal.util.n_2): its Choreographer T.
package io.sentry.android.core.internal.util;

import android.view.Choreographer;

public final class n_2 {
    public Choreographer T;
}
