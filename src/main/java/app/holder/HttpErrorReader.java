/*
 * Wraps an HttpURLConnection so that a failed request can become a readable message, and releases
 * the connection through close(). readErrorBody returns null for a 2xx status. For any other
 * status it builds a header line from the URL and status code, then appends the error stream's
 * body line by line. If reading fails, it logs a warning and returns the exception's message
 * instead. close() disconnects the wrapped connection.
 */
package app.holder;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        // A 2xx response has no error to report
        try {
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException ignored) {
        }
        // An IOException from getResponseCode at this point goes to the outer catch, which logs it
        // and returns its message. A 404 builds "Unable to fetch <url>. Failed with 404" plus a
        // newline.
        try {
            StringBuilder message = new StringBuilder();
            message.append("Unable to fetch ");
            message.append(httpURLConnection.getURL());
            message.append(". Failed with ");
            message.append(httpURLConnection.getResponseCode());
            message.append("\n");
            try {
                // A null error stream returns just the header line, with no body.
                InputStream errorStream = httpURLConnection.getErrorStream();
                if (errorStream == null) {
                    return message.toString();
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                try {
                    StringBuilder body = new StringBuilder();
                    // readLine strips line terminators, so each line gets one '\n' back. The final
                    // message therefore always ends with a newline.
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        body.append(readLine);
                        body.append('\n');
                    }
                    // A failure while closing is ignored, so a body that was already read is still
                    // returned.
                    try {
                        bufferedReader.close();
                    } catch (Exception ignoredClose) {
                    }
                    message.append(body.toString());
                    return message.toString();
                } catch (Throwable th) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignoredClose) {
                    }
                    throw th;
                }
            } catch (IOException e) {
                com.airbnb.lottie.utils.Logger.warning("get error failed ", e);
                return e.getMessage();
            }
        } catch (IOException e) {
            com.airbnb.lottie.utils.Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }
}
