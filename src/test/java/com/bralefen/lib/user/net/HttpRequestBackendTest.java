/*
 * Runs the HTTP client against a BackendServer that each test starts on a free port. Call is a
 * minimal HttpRequest: its URL path, parameters, upload list and download list are plain fields
 * that a test fills before doRequest, and its listener stores every response. Results arrive
 * through the main looper, so idleUntil drives the looper until the expected results are in, then
 * runs it once more so that any extra, late callback shows up in the counts.
 */
package com.bralefen.lib.user.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;

import com.jiaoyantv.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The HTTP client's GET, form POST, upload and download against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestBackendTest {

    private BackendServer backend;

    /** A request to one path of the stand-in, answering the body as text. */
    private class Call extends HttpRequest<String> {
        final String path;
        final Map<String, Object> params = new HashMap<>();
        final List<HttpUploadFile> uploads = new ArrayList<>();
        final List<HttpDownloadFile> downloads = new ArrayList<>();
        final List<HttpResponse<String>> responses = new ArrayList<>();

        Call(String path) {
            super(null);
            this.path = path;
            // Every response is kept, so a test can check both the content and how many responses
            // came back.
            setHttpRequestListener((request, response) -> responses.add(response));
        }

        @Override
        public Map<String, Object> buildUrlParams() {
            return params;
        }

        @Override
        public Map<String, String> buildHeadParams() {
            return null;
        }

        @Override
        public Uri.Builder buildUrl() {
            // The URL is built from the running backend each time, because with port 0 the address
            // is known only after the server has started.
            return Uri.parse(backend.getBaseUrl() + path).buildUpon();
        }

        @Override
        public String parseResponse(String responseBody) {
            // The raw body is the result, so the tests parse the JSON themselves.
            return responseBody;
        }

        @Override
        public List<HttpUploadFile> buildUploadFileList() {
            return uploads;
        }

        @Override
        public List<HttpDownloadFile> buildDownloadFileList() {
            return downloads;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port, and its data comes from the default data
        // file.
        backend = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_FILE));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper until done() holds, then a little longer so late extra events show. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds, so a missing response fails at the asserts instead of hanging
        // the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The extra 300 ms and one more idle pass let a duplicate response or event arrive before
        // the counts are checked.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getAndFormPost() throws Exception {
        Call get = new Call("/user/user/getUserInfo");
        get.params.put("uid", "1002");
        get.doRequest(HttpRequest.Method.GET);
        Call form = new Call("/live/channel/getLiveInfo");
        form.params.put("channelid", "102");
        form.doRequest(HttpRequest.Method.POST_FORM);
        // The GET and the form POST are in flight together, and the wait lasts until both have
        // answered.
        idleUntil(() -> !get.responses.isEmpty() && !form.responses.isEmpty());
        assertEquals(200, get.responses.get(0).code);
        assertEquals("路人甲", new JSONObject(get.responses.get(0).result).getString("nickname"));
        assertEquals(200, form.responses.get(0).code);
        assertEquals("102", new JSONObject(form.responses.get(0).result).getJSONObject("channel_info").getString("channelid"));
    }

    @Test
    public void uploadSendsAllFilesInOneRequestAndDownloadEndsAt100WithTheWholeFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        byte[][] contents = {"first file".getBytes(StandardCharsets.UTF_8), "second, longer file".getBytes(StandardCharsets.UTF_8)};
        Call upload = new Call("/zongyi-avatar");
        // The key holds a ${filename} placeholder, and the download URLs below expect each file
        // under avatars/ by its own name, up0.jpg and up1.jpg.
        upload.params.put("key", "avatars/${filename}");
        upload.params.put("success_action_status", "200");
        for (int i = 0; i < 2; i++) {
            HttpUploadFile file = new HttpUploadFile(dir, "up" + i + ".jpg");
            Files.write(file.toPath(), contents[i]);
            // Both files are sent under the same form field name, file.
            file.paramKey = "file";
            upload.uploads.add(file);
        }
        upload.doRequest(HttpRequest.Method.UPLOAD);
        idleUntil(() -> !upload.responses.isEmpty());
        // Exactly one response must come back, so both files travel in a single request.
        assertEquals(1, upload.responses.size());
        assertEquals(200, upload.responses.get(0).code);

        // The path is empty because each download below names its own full url.
        Call download = new Call("");
        List<String> events = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HttpDownloadFile file = new HttpDownloadFile();
            file.url = backend.getBaseUrl() + "/zongyi-avatar/avatars/up" + i + ".jpg";
            file.localFilePath = new File(dir, "down/" + i + ".jpg").getAbsolutePath();
            download.downloads.add(file);
        }
        // A third file the server does not have, so one failure can be checked alongside two
        // successes.
        HttpDownloadFile missing = new HttpDownloadFile();
        missing.url = backend.getBaseUrl() + "/zongyi-avatar/avatars/none.jpg";
        missing.localFilePath = new File(dir, "down/none.jpg").getAbsolutePath();
        download.downloads.add(missing);
        download.setDownloadRequestListener(new HttpRequest.HttpDownloadRequestListener() {
            @Override
            public void onProgress(HttpDownloadFile file, int progress, long fileSize) {
                // Only the 100% event is judged. The file on disk must equal the uploaded bytes
                // and fileSize must equal their length, or else it is recorded as partial.
                if (progress == 100) {
                    // The file's place in the download list picks the expected contents to
                    // compare, and the same index appears in the event text.
                    int i = download.downloads.indexOf(file);
                    try {
                        boolean whole = Arrays.equals(contents[i], Files.readAllBytes(new File(file.localFilePath).toPath()));
                        events.add((whole && fileSize == contents[i].length ? "done " : "partial ") + i);
                    } catch (IOException e) {
                        events.add("unreadable " + i);
                    }
                }
            }

            @Override
            public void onDownloadFail(HttpDownloadFile file) {
                events.add("fail " + download.downloads.indexOf(file));
            }

            @Override
            public void onDownloadCancel(HttpDownloadFile file) {
                events.add("cancel");
            }
        });
        download.doRequest(HttpRequest.Method.DOWNLOAD);
        // Waits for three events, one for each file, and the idle that follows catches any extra
        // event.
        idleUntil(() -> events.size() >= 3);
        // Exactly three events: each download ends once, with no cancel and no second event for
        // any file.
        assertEquals(3, events.size());
        assertTrue(events.contains("done 0"));
        assertTrue(events.contains("done 1"));
        assertTrue(events.contains("fail 2"));
    }
}
