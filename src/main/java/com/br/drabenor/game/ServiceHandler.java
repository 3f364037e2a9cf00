package com.br.drabenor.game;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the more-apps list for MoreApps.
 */
public class ServiceHandler {

    /**
     * Makes the HTTP call and returns the response body, or null when the call fails. MoreApps asks
     * for method 1, an HTTP GET, the only one this makes.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads to the end of the stream in 4 KB chunks; read returns -1 only at the end.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                // Runs after the stream is closed, whether the call succeeded or failed.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any I/O failure, an HTTP error status included, ends as null.
            Log.e("ServiceHandler", "call failed: " + url, e);
            return null;
        }
    }
}
