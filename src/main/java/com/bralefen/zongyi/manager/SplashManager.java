/*
 * Picks a splash image from a list of entries cached in preferences and shows it only when the
 * image is already in Fresco's disk cache. Otherwise a default image is shown. Each load also
 * prefetches every listed image to disk so a later launch can show it. The entry is chosen by
 * whether the current time falls within its start and expire window. setSplashView must be called
 * before loadSplashImage, which reads the view's children.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bralefen.zongyi.bean.SplashInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.SplashView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashManager extends BaseManager {

    private SplashView splashView;

    public SplashManager(Activity context) {
        super(context);
    }

    public void setSplashView(SplashView splashView) {
        this.splashView = splashView;
        // Setting any click listener makes the view clickable, so taps on the splash are consumed
        // here and do nothing.
        this.splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void loadSplashImage() {
        // Prefetching runs asynchronously, so an image not yet on disk is missed by the check
        // below, and this launch shows the default.
        preLoadSplashImage();

        SplashInfo splashInfo = getCurSplashInfo();
        if (splashInfo != null && !TextUtils.isEmpty(splashInfo.image)) {
            // This synchronous disk-cache check means the splash never waits on the network.
            // Uncached images fall through to the default view.
            if (Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(splashInfo.image))) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(splashInfo.image)
                        .setAutoPlayAnimations(false)
                        .build();
                splashView.splashImage.setController(controller);

                splashView.defaultImage.setVisibility(View.GONE);
            } else {
                splashView.defaultImage.setVisibility(View.VISIBLE);
            }
        } else {
            splashView.defaultImage.setVisibility(View.VISIBLE);
        }
    }

    private SplashInfo getCurSplashInfo() {
        List<SplashInfo> infoList = getSplashInfoList();

        // The first entry in list order whose window contains now is returned, so when windows
        // overlap the earlier entry wins.
        if (infoList != null && infoList.size() > 0) {
            long curTimeStamp = System.currentTimeMillis();
            for (SplashInfo info : infoList) {
                long startTimeStamp = ZyUtils.getTimestamp(info.start);
                long endTimeStamp = ZyUtils.getTimestamp(info.expire);

                Log.i("ZyDebug", "---start:" + startTimeStamp + "--curTime:" + curTimeStamp + "--expire:" + endTimeStamp);
                // Both ends are inclusive. With start 1000, expire 2000 and now 2000, the entry is
                // chosen, while now 2001 skips it.
                if (curTimeStamp >= startTimeStamp && curTimeStamp <= endTimeStamp) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The preference holds a JSON object whose "value" field is a JSON array string. The result is
     * null if the preference is missing or empty, "value" is absent, or the outer JSON or the
     * "value" list fails to parse.
     */
    private List<SplashInfo> getSplashInfoList() {
        List<SplashInfo> infoList = null;
        String splashData = PreferenceManager.getString("cover_list");
        if (!TextUtils.isEmpty(splashData)) {
            try {
                JSONObject jsonObject = new JSONObject(splashData);
                String value = jsonObject.optString("value");
                if (!TextUtils.isEmpty(value)) {
                    Type type = new TypeToken<List<SplashInfo>>() {}.getType();
                    infoList = new Gson().fromJson(value, type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }

    /**
     * Queues a disk prefetch for each entry with a non-empty image that is not yet on disk, so
     * entries already cached or without an image are skipped.
     */
    public void preLoadSplashImage() {
        List<SplashInfo> infoList = getSplashInfoList();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (infoList != null && infoList.size() > 0) {
            for (SplashInfo info : infoList) {
                if (!TextUtils.isEmpty(info.image)) {
                    if (!imagePipeline.isInDiskCacheSync(Uri.parse(info.image))) {
                        imagePipeline.prefetchToDiskCache(ImageRequest.fromUri(info.image), context);
                    }
                }
            }
        }
    }
}
