/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as a UTF-8 string.
 * doGet and doPostRequest open the connection, and read checks the status, collects the body and
 * disconnects.
 */
package com.tortaza.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebInterface {
    private static WebInterface Instance;

    public static WebInterface getInstance() {
        if (Instance == null) {
            Instance = new WebInterface();
        }
        return Instance;
    }

    public String doGet(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    public String doPostRequest(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body must be written and its stream closed before read asks for the response code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        return read(connection);
    }

    private String read(HttpURLConnection connection) throws IOException {
        try {
            // Any status other than 200, including other 2xx codes such as 201, raises an
            // IOException carrying the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in chunks of up to 8192 bytes until read returns -1 at the end
                // of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs both on success and on any exception, so disconnect is always reached.
            connection.disconnect();
        }
    }
}
