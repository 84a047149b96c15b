// Stand-in for the Logentries Android logger (com.logentries.logger.AndroidLogger, logentries-android),
// which no registry here serves. Written from its one caller, app.concurrent.LogReporter: one logger
// a process, made by createInstance with the log's token, then getInstance().log(line).
package com.logentries.logger;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each logged line to the Logentries log named by its token, in the order logged, on a
 * background thread so that callers (the main thread) never wait for the network. Lines go by HTTP
 * POST to the log's input address; the app's backend setting (the system property
 * {@code miteno.backend.url}) points that address at another server, as it does the app's hosts.
 * A line that cannot be sent is dropped.
 */
public class AndroidLogger {

    private static final String HOST = "https://webhook.logentries.com";
    private static final String BACKEND_PROPERTY = "miteno.backend.url";
    private static AndroidLogger instance;

    private final String token;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "logentries");
        thread.setDaemon(true);
        return thread;
    });

    private AndroidLogger(String token) {
        this.token = token;
    }

    /**
     * Makes the process's logger for the log of {@code token}. The transport options (HTTP POST,
     * SSL, a DataHub address and port, the host name in each line) are the library's; lines are
     * always posted here.
     *
     * @throws IOException when the token is empty: there is no log to send to.
     */
    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
            boolean isUsingDataHub, String dataHubAddress, int dataHubPort, String token, boolean logHostName)
            throws IOException {
        if (token == null || token.trim().isEmpty()) {
            throw new IOException("A Logentries token is required");
        }
        instance = new AndroidLogger(token.trim());
        return instance;
    }

    /** The logger that createInstance made, or null before it. */
    public static synchronized AndroidLogger getInstance() {
        return instance;
    }

    /** Queues {@code message} to be sent as one line. */
    public void log(String message) {
        sender.execute(() -> send(message));
    }

    private void send(String message) {
        try {
            String base = System.getProperty(BACKEND_PROPERTY, HOST);
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/noformat/logs/" + token).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream body = connection.getOutputStream()) {
                body.write(message.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // Dropped: logging never fails the caller.
        }
    }
}
