package com.bralefen.lib.share.utils;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The share thumbnail compression ends even when the lowest JPEG quality is still over the limit. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilThumbTest {

    // Robolectric's own @Test(timeout) only interrupts the thread, which a busy loop never notices.
    @Rule
    public final Timeout timeout = Timeout.seconds(30);

    @Test
    public void thumbTooBigAtLowestQualityStillReturns() {
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }

        byte[] thumb = ShareUtil.compressThumbDataFromBmp(noise, 1);

        assertTrue(thumb.length / 1024 > 1);
    }
}
