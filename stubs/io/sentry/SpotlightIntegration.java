// Stand-in for Sentry's Spotlight integration (not in the served io.sentry:sentry): its options K,
// its logger L, and the POST connection to the Spotlight stream.
package io.sentry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

public final class SpotlightIntegration {
    public final SentryOptions K;
    public final ILogger L;

    public SpotlightIntegration(SentryOptions options, ILogger logger) {
        K = options;
        L = logger;
    }

    public static HttpURLConnection h(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
        connection.connect();
        return connection;
    }

    public static void b(HttpURLConnection connection) {
        // Only disconnects; Sentry's version first closes the response's input stream.
        connection.disconnect();
    }
}
