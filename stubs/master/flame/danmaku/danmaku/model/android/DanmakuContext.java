/*
 * Stand-in for DanmakuFlameMaster's settings (master.flame.danmaku.danmaku.model.android), the
 * danmaku renderer, which isn't served here: the options the stand-in DanmakuView lays out and
 * draws by. Set them before prepare.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private boolean duplicateMergingEnabled;
    private float scrollSpeedFactor = 1f;
    private Map<Integer, Integer> maximumLines = new HashMap<>();
    private Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    private BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * When enabled, a danmaku whose text equals one still waiting or on screen is dropped.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /**
     * Multiplies the speed of scrolling danmakus.
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /**
     * Most lines per danmaku type; a type without an entry uses as many as fit the view.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines = maxLinesPair != null ? maxLinesPair : new HashMap<Integer, Integer>();
        return this;
    }

    /**
     * The proxy is told before a danmaku is first measured and when the view lets it go.
     */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    /**
     * Types mapped to true wait for a free line instead of being drawn over another danmaku.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlappingEnablePair) {
        overlappingPrevented = overlappingEnablePair != null ? overlappingEnablePair : new HashMap<Integer, Boolean>();
        return this;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    /**
     * 0 means no limit.
     */
    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines != null ? lines : 0;
    }

    public boolean isPreventOverlapping(int type) {
        return Boolean.TRUE.equals(overlappingPrevented.get(type));
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }
}
