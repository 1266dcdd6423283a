/*
 * Stand-in for DanmakuFlameMaster's cache stuffer base (master.flame.danmaku.danmaku.model.android),
 * the danmaku renderer, which isn't served here: what measures a danmaku and draws it with its top
 * left corner at (left, top).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /**
     * Sets paintWidth and paintHeight on the danmaku.
     */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    public interface Proxy {

        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /**
         * The view has dropped the danmaku and will not draw it again.
         */
        void releaseResource(BaseDanmaku danmaku);
    }
}
