// Stand-in for a minified Sentry SDK class (cache.a_2): deletes a cached scope file.
package io.sentry.cache;

import io.sentry.SentryOptions;

import java.io.File;

public final class a_2 {
    public static void a(SentryOptions options, String directory, String fileName) {
        new File(new File(options.getCacheDirPath(), directory), fileName).delete();
    }
}
