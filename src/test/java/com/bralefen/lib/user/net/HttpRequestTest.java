/*
 * Starts a local JDK HTTP server on a free loopback port and points a POST_JSON request at it. The
 * server's /echo handler records the X-Token header and the request body, then answers with that
 * body wrapped under a "got" key. An anonymous HttpRequest subclass supplies the params, headers,
 * URL and a parser that unwraps "got", and its listener stores the response. The listener is
 * expected to run on the main thread, so the test keeps idling the Robolectric main looper until
 * the response arrives or ten seconds pass. It then checks both what the server saw and what the
 * listener got.
 */
package com.bralefen.lib.user.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's HTTP client: a JSON POST reaches the server and its parsed answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void postJsonSendsParamsAndDeliversParsedResultOnMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back after start; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Written on the server's handler thread and read on the test thread, hence an
        // AtomicReference rather than a plain local.
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.set(exchange.getRequestHeaders().getFirst("X-Token") + " " + body);
            // Wraps the raw body as the value of "got", so a body of {"channelid":"7"} comes back
            // as {"got":{"channelid":"7"}}. The body must itself be valid JSON for the client's
            // parser to succeed.
            byte[] out = ("{\"got\":" + body + "}").getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the content length, so the client knows where the
            // body ends.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            // Held in a final local so the anonymous subclass below can build its URL from it.
            final int port = server.getAddress().getPort();
            HttpRequest<JSONObject> request = new HttpRequest<JSONObject>(null) {
                @Override
                public Map<String, Object> buildUrlParams() {
                    Map<String, Object> params = new HashMap<>();
                    // With POST_JSON these params are expected in the JSON body rather than the
                    // query string, as the assertion on received shows.
                    params.put("channelid", "7");
                    return params;
                }

                @Override
                public Map<String, String> buildHeadParams() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("X-Token", "t1");
                    return headers;
                }

                @Override
                public Uri.Builder buildUrl() {
                    return Uri.parse("http://127.0.0.1:" + port + "/echo").buildUpon();
                }

                @Override
                public JSONObject parseResponse(String responseBody) throws org.json.JSONException {
                    // Unwraps the echo, so the parsed result is the same object the client sent.
                    return new JSONObject(responseBody).getJSONObject("got");
                }

                @Override
                public java.util.List<HttpUploadFile> buildUploadFileList() {
                    // This request uploads and downloads nothing; null is returned for both lists.
                    return null;
                }

                @Override
                public java.util.List<HttpDownloadFile> buildDownloadFileList() {
                    return null;
                }
            };
            AtomicReference<HttpResponse<JSONObject>> result = new AtomicReference<>();
            request.setHttpRequestListener((httpRequest, response) -> result.set(response));
            request.doRequest(HttpRequest.Method.POST_JSON);

            // Polls for up to 10 s. Each pass runs the main-looper tasks where the listener is
            // posted, then sleeps 20 ms so the network thread can progress.
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The server saw the header value, a space, then the JSON body built from the single
            // param.
            assertEquals("t1 {\"channelid\":\"7\"}", received.get());
            assertEquals(200, result.get().code);
            assertEquals("7", result.get().result.getString("channelid"));
            assertTrue(result.get().message != null);
        } finally {
            // stop(0) shuts the server down at once, and it runs even when an assertion failed.
            server.stop(0);
        }
    }
}
