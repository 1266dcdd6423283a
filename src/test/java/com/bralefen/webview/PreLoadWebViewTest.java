/*
 * Runs PreLoadWebView with a cap of two and queues three URLs, expecting only the first to start
 * loading. It then fires page events by calling the engine view's WebViewClient directly through
 * Robolectric's shadow. A load error must drop the failing view and start the second URL, and
 * finishing the second must start the third.
 */
package com.bralefen.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** PreLoadWebView's queue: loads one URL at a time, holding at most the cap of views. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadWebViewTest {

    /** The engine's view behind a SonicWebView, whose client the page events come through. */
    private static WebView engine(SonicWebView view) {
        // mWebView is a private field, read by reflection.
        return ReflectionHelpers.getField(view, "mWebView");
    }

    @Test
    public void aPageThatFailsFreesItsSlotSoTheQueuedUrlLoads() {
        String first = "https://h5.example/101.html";
        String second = "https://h5.example/102.html";
        String third = "https://h5.example/103.html";
        PreLoadWebView preload = new PreLoadWebView(RuntimeEnvironment.getApplication());
        preload.setPreloadWebViewCount(2);
        preload.loadUrl(first);
        preload.loadUrl(second);
        preload.loadUrl(third);
        WebView failing = engine(preload.getWebView(first));
        assertEquals(first, shadowOf(failing).getLastLoadedUrl());
        // Though the cap is two, the second URL has no view yet, because loading goes one URL at a
        // time.
        assertNull(preload.getWebView(second));

        shadowOf(failing).getWebViewClient().onReceivedError(failing, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", first);
        // After the error the failed URL's view is dropped rather than kept.
        assertNull(preload.getWebView(first));
        WebView loading = engine(preload.getWebView(second));
        assertEquals(second, shadowOf(loading).getLastLoadedUrl());
        // The third URL stays queued while the second is still loading.
        assertNull(preload.getWebView(third));

        shadowOf(loading).getWebViewClient().onPageFinished(loading, second);
        // Finishing the second frees the slot, so the third now has a view that loaded its URL.
        assertEquals(third, shadowOf(engine(preload.getWebView(third))).getLastLoadedUrl());
    }
}
