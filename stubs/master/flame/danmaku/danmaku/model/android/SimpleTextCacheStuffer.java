/*
 * Stand-in for DanmakuFlameMaster's text stuffer (master.flame.danmaku.danmaku.model.android), the
 * danmaku renderer, which isn't served here: a danmaku is its text in one line, with its padding
 * on every side.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text != null ? danmaku.text : "";
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text, 0, text.length()) + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (danmaku.text == null) {
            return;
        }
        TextPaint paint = displayerConfig.getPaint(danmaku);
        canvas.drawText(danmaku.text, 0, danmaku.text.length(), left + danmaku.padding,
                top + danmaku.padding - paint.ascent(), paint);
    }
}
