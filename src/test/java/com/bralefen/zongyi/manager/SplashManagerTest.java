/*
 * Tests the splash on CoverActivity, which picks the cover_list entry whose start to expire range
 * holds the current time and shows it only once its image is in Fresco's main disk cache. The
 * first test copies the backend data file, replaces config.multi.cover_list with one expired entry
 * and one current entry, and starts a BackendServer on a chosen port. It then lets MainActivity
 * fetch and store the list in PreferenceManager. It opens CoverActivity twice: before the images
 * are cached, and after cache entries are written under the keys Fresco derives from their URIs.
 * The second test stores a malformed cached list and expects the default image.
 */
package com.bralefen.zongyi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralefen.zongyi.CoverActivity;
import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.request.MultiRequest;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.view.SplashView;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The splash on the cover: the cover_list image of now, shown once it is in Fresco's disk cache. */
@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackendServer backend;

    @After
    public void tearDown() {
        // Both tests assign backend, so it is always set here.
        backend.stop();
    }

    /**
     * start and expire use the "yyyy-MM-dd HH:mm:ss" form the data file carries.
     */
    private static JsonObject cover(String image, String start, String expire) {
        JsonObject cover = new JsonObject();
        cover.addProperty("image", image);
        cover.addProperty("start", start);
        cover.addProperty("expire", expire);
        return cover;
    }

    private static SplashView splash(CoverActivity cover) {
        return cover.findViewById(R.id.splash_view);
    }

    @Test
    public void showsTheImageOfNowOnlyOnceItIsOnDisk() throws Exception {
        int port;
        // Port 0 has the OS choose a free loopback port; the socket closes at the end of the try,
        // so BackendServer.start can bind that number.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // images on the backend's host, which has none of them: the prefetch stays on this machine
        String base = "http://localhost:" + port + "/splash/";
        File data = new File(BackendServer.DEFAULT_DATA_FILE);
        // The default data file is read and changed only in memory, then written to a
        // TemporaryFolder file, so the shared file stays as it is.
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonArray covers = new JsonArray();
        // Ends 2020-03-31, so it is in the past and must never be chosen.
        covers.add(cover(base + "spring.jpg", "2020-01-01 00:00:00", "2020-03-31 23:59:59"));
        // Runs to 2099-12-31, so it is the entry of now.
        covers.add(cover(base + "now.jpg", "2020-04-01 00:00:00", "2099-12-31 23:59:59"));
        json.getAsJsonObject("config").getAsJsonObject("multi").add("cover_list", covers);
        File copy = tmp.newFile("backend-data.json");
        Files.write(copy.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(port, copy);
        ZyConfig.getInstance().setServerUrl(backend.getBaseUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's request stores COVER_LIST asynchronously; the empty string is what the
        // test reads before it arrives.
        TestApp.runUntil(() -> !PreferenceManager.getString(MultiRequest.COVER_LIST).isEmpty());

        // not on disk yet: the default image
        assertEquals(View.VISIBLE, splash(Robolectric.buildActivity(CoverActivity.class).setup().get()).defaultImage.getVisibility());

        // on disk, as that start's prefetch leaves them: the image of now
        for (String name : new String[]{"spring.jpg", "now.jpg"}) {
            // The key comes from the same factory Fresco uses for encoded images, from the plain
            // URI with a null caller context, so a later lookup finds these entries.
            CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(base + name), null);
            // The bytes are only the file name, not an image; the test checks which URI is chosen,
            // not how it decodes.
            Fresco.getImagePipelineFactory().getMainFileCache().insert(key, out -> out.write(name.getBytes(StandardCharsets.UTF_8)));
        }
        // A new CoverActivity makes the splash look at the disk cache again, now with both images
        // in it.
        SplashView shown = splash(Robolectric.buildActivity(CoverActivity.class).setup().get());
        assertEquals(View.GONE, shown.defaultImage.getVisibility());
        // The controller's string form carries its URI; it also serves as the failure message.
        String controller = String.valueOf(shown.splashImage.getController());
        assertTrue(controller, controller.contains(base + "now.jpg"));
        // spring.jpg is cached too, so this shows that the expired entry is skipped by date, not
        // by cache state.
        assertFalse(controller, controller.contains("spring"));
    }

    @Test
    public void aCachedListThatIsNoListGivesTheDefaultImage() throws Exception {
        backend = TestApp.startBackend();
        // The value holds "{}", an object rather than a list, which the splash must survive and
        // treat as no cover.
        PreferenceManager.setString(MultiRequest.COVER_LIST, "{\"value\":\"{}\"}");
        assertEquals(View.VISIBLE, splash(Robolectric.buildActivity(CoverActivity.class).setup().get()).defaultImage.getVisibility());
    }
}
