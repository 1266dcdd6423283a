/*
 * Stand-in for DanmakuFlameMaster's displayer (master.flame.danmaku.danmaku.model.android), the
 * danmaku renderer, which isn't served here: the screen density danmakus are sized by, and the
 * paint their text is drawn with.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class AndroidDisplayer {

    private final float density;

    public AndroidDisplayer(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    public static class DisplayerConfig {

        private static final float SHADOW_RADIUS = 3f;

        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        /**
         * The one paint, set to the danmaku's text size, colour and shadow colour (none when 0).
         */
        public TextPaint getPaint(BaseDanmaku danmaku) {
            paint.setTextSize(danmaku.textSize);
            paint.setColor(danmaku.textColor);
            if (danmaku.textShadowColor != 0) {
                paint.setShadowLayer(SHADOW_RADIUS, 0, 0, danmaku.textShadowColor);
            } else {
                paint.clearShadowLayer();
            }
            return paint;
        }
    }
}
