// Stand-in for a minified Sentry SDK class (util.d_2): a is true when running on an emulator.
package io.sentry.util;

public final class d_2 {
    public static boolean a;
}
