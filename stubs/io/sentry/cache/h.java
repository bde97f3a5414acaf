// Stand-in for Sentry's persisting scope observer (minified as cache.h): writes scope values as JSON
// files under <cacheDir>/.scope-cache with the options' serializer.
package io.sentry.cache;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class h {
    public final SentryOptions a;

    public h(SentryOptions a) {
        this.a = a;
    }

    public void o(Object value, String fileName) {
        File directory = new File(a.getCacheDirPath(), ".scope-cache");
        directory.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, fileName)), StandardCharsets.UTF_8)) {
            a.getSerializer().serialize(value, writer);
        } catch (Exception e) {
            a.getLogger().log(SentryLevel.ERROR, e, "Error persisting %s", fileName);
        }
    }
}
