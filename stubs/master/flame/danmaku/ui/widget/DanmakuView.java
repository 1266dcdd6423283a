/*
 * Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget), the danmaku renderer,
 * which isn't served here: a plain View that keeps the danmakus added, in show-time order, and
 * draws each through the context's cache stuffer once its time comes. Scrolling danmakus cross
 * from right to left, top-fixed ones stay centred; both take lines from the top. The clock runs
 * from start() and stops while paused; frames run on the main looper while there is something to
 * show.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each frame, step measures the danmakus whose time has come, gives them lines through place and
 * isLineFree, and drops those that have gone. onDraw and getDanmakusAt read the same slots under
 * lock and take x from left. Unlike DanmakuFlameMaster, which computes frames on its own handler
 * thread, here the clock, the layout and every Callback call run on the main looper.
 */
public class DanmakuView extends View implements IDanmakuView {

    /** Time for a scrolling danmaku to cross the view's width at speed factor 1. */
    private static final long SCROLL_DURATION = 4000;
    /** Time a top-fixed danmaku stays. */
    private static final long FIX_DURATION = 4000;
    private static final long FRAME_INTERVAL = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    /** Added and not yet gone, in show-time order. Guarded by lock. */
    private final Danmakus danmakus = new Danmakus();
    /** Layout of the danmakus whose time has come. Guarded by lock. */
    private final Map<BaseDanmaku, Slot> slots = new HashMap<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    private final Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener onDanmakuClickListener;

    private volatile boolean prepared;
    private volatile boolean started;
    private volatile boolean paused;
    /** Clock value at startUptime. */
    private volatile long baseTime;
    private volatile long startUptime;

    private boolean frameScheduled;
    private boolean hadDanmakus;
    private float lineHeight;
    private int nextLine;
    private boolean showFps;
    private boolean drawingCacheEnabled;
    private long lastDrawUptime;

    private static class Slot {
        /** -1 while waiting for a free line. */
        int line = -1;
        float y;
        long shownAt;
        Bitmap cache;
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            frameScheduled = false;
            if (!started || paused) {
                return;
            }
            boolean more = step();
            invalidate();
            if (more) {
                frameScheduled = true;
                handler.postDelayed(frame, FRAME_INTERVAL);
            }
        }
    };

    private final Runnable scheduleFrame = new Runnable() {
        @Override
        public void run() {
            scheduleFrame();
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes the parser's danmakus and gives it the displayer; prepared() follows on the main
     * looper.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setDisplayer(new AndroidDisplayer(getResources().getDisplayMetrics().density));
        IDanmakus parsed = parser.getDanmakus();
        if (parsed != null) {
            synchronized (lock) {
                for (BaseDanmaku danmaku : parsed) {
                    danmakus.addItem(danmaku);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A start() made inside prepared() therefore runs on the main thread, whereas
                // DanmakuFlameMaster calls prepared() from its draw thread.
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void showFPS(boolean show) {
        showFps = show;
        postInvalidate();
    }

    /**
     * When enabled, each danmaku is drawn once into a bitmap that is then copied every frame.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCacheEnabled = enable;
    }

    /**
     * May be called from any thread.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (lock) {
            if (config.isDuplicateMergingEnabled() && hasText(danmaku.text)) {
                return;
            }
            danmakus.addItem(danmaku);
        }
        handler.post(scheduleFrame);
    }

    public long getCurrentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - startUptime;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Starts the clock from 0.
     */
    public void start() {
        baseTime = 0;
        startUptime = SystemClock.uptimeMillis();
        paused = false;
        started = true;
        scheduleFrame();
    }

    public void pause() {
        if (!started || paused) {
            return;
        }
        baseTime = getCurrentTime();
        paused = true;
        handler.removeCallbacks(frame);
        frameScheduled = false;
    }

    public void resume() {
        if (!started || !paused) {
            return;
        }
        startUptime = SystemClock.uptimeMillis();
        paused = false;
        scheduleFrame();
    }

    /**
     * Stops, lets every danmaku go and leaves the view unprepared.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        frameScheduled = false;
        started = false;
        paused = false;
        prepared = false;
        remove(false);
    }

    public void clearDanmakusOnScreen() {
        remove(true);
    }

    public void clear() {
        remove(false);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        onDanmakuClickListener = listener;
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return onDanmakuClickListener;
    }

    @Override
    public IDanmakus getDanmakusAt(float x, float y) {
        Danmakus hits = new Danmakus();
        long now = getCurrentTime();
        synchronized (lock) {
            for (BaseDanmaku danmaku : danmakus) {
                Slot slot = slots.get(danmaku);
                if (slot == null || slot.line < 0) {
                    continue;
                }
                float left = left(danmaku, slot, now);
                if (x >= left && x <= left + danmaku.paintWidth && y >= slot.y && y <= slot.y + danmaku.paintHeight) {
                    hits.addItem(danmaku);
                }
            }
        }
        return hits;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        synchronized (lock) {
            for (BaseDanmaku danmaku : danmakus) {
                Slot slot = slots.get(danmaku);
                if (slot == null || slot.line < 0) {
                    continue;
                }
                float left = left(danmaku, slot, now);
                if (drawingCacheEnabled && danmaku.paintWidth >= 1 && danmaku.paintHeight >= 1) {
                    if (slot.cache == null) {
                        slot.cache = Bitmap.createBitmap((int) Math.ceil(danmaku.paintWidth),
                                (int) Math.ceil(danmaku.paintHeight), Bitmap.Config.ARGB_8888);
                        stuffer.drawDanmaku(danmaku, new Canvas(slot.cache), 0, 0, false, displayerConfig);
                    }
                    canvas.drawBitmap(slot.cache, left, slot.y, null);
                } else {
                    stuffer.drawDanmaku(danmaku, canvas, left, slot.y, false, displayerConfig);
                }
            }
        }
        if (showFps) {
            long uptime = SystemClock.uptimeMillis();
            long interval = uptime - lastDrawUptime;
            lastDrawUptime = uptime;
            fpsPaint.setColor(Color.RED);
            fpsPaint.setTextSize(getResources().getDisplayMetrics().density * 12);
            canvas.drawText(String.format("FPS: %.1f", interval > 0 ? 1000f / interval : 0f),
                    10, getHeight() - 10, fpsPaint);
        }
    }

    private void scheduleFrame() {
        if (started && !paused && !frameScheduled) {
            frameScheduled = true;
            handler.post(frame);
        }
    }

    /**
     * Shows the danmakus whose time has come and drops those that have gone. Returns whether any
     * danmaku is left.
     */
    private boolean step() {
        long now = getCurrentTime();
        List<BaseDanmaku> shown = new ArrayList<>();
        List<BaseDanmaku> gone = new ArrayList<>();
        boolean remaining;
        synchronized (lock) {
            Iterator<BaseDanmaku> iterator = danmakus.iterator();
            while (iterator.hasNext()) {
                BaseDanmaku danmaku = iterator.next();
                if (danmaku.getTime() > now) {
                    break;
                }
                Slot slot = slots.get(danmaku);
                if (slot == null) {
                    slot = new Slot();
                    slots.put(danmaku, slot);
                    BaseCacheStuffer.Proxy proxy = config.getCacheStufferProxy();
                    if (proxy != null) {
                        proxy.prepareDrawing(danmaku, false);
                    }
                    config.getCacheStuffer().measure(danmaku, displayerConfig.getPaint(danmaku), false);
                    lineHeight = Math.max(lineHeight, danmaku.paintHeight);
                }
                if (slot.line < 0) {
                    if (now - danmaku.getTime() > duration(danmaku)) {
                        // Its time passed while no line was free.
                        iterator.remove();
                        slots.remove(danmaku);
                        gone.add(danmaku);
                    } else if (place(danmaku, slot, now)) {
                        shown.add(danmaku);
                    }
                } else if (isGone(danmaku, slot, now)) {
                    iterator.remove();
                    slots.remove(danmaku);
                    recycle(slot);
                    gone.add(danmaku);
                }
            }
            remaining = danmakus.last() != null;
        }
        release(gone);
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
            for (BaseDanmaku danmaku : shown) {
                callback.danmakuShown(danmaku);
            }
        }
        if (remaining) {
            hadDanmakus = true;
        } else if (hadDanmakus) {
            hadDanmakus = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        return remaining;
    }

    /**
     * Puts the danmaku on the first free line of its type. With overlapping allowed and none free,
     * lines are taken in turn; with it prevented the danmaku waits. Called holding lock.
     */
    private boolean place(BaseDanmaku danmaku, Slot slot, long now) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || lineHeight <= 0) {
            return false;
        }
        int type = danmaku.getType();
        int lines = Math.max(1, (int) (height / lineHeight));
        int maxLines = config.getMaximumLines(type);
        if (maxLines > 0) {
            lines = Math.min(lines, maxLines);
        }
        int line = -1;
        for (int i = 0; i < lines && line < 0; i++) {
            if (isLineFree(type, i, now)) {
                line = i;
            }
        }
        if (line < 0) {
            if (config.isPreventOverlapping(type)) {
                return false;
            }
            line = nextLine++ % lines;
        }
        slot.line = line;
        slot.y = line * lineHeight;
        slot.shownAt = now;
        return true;
    }

    /**
     * A line is free when every danmaku of the type on it has fully come in (scrolling) or gone
     * (top-fixed). Called holding lock.
     */
    private boolean isLineFree(int type, int line, long now) {
        for (Map.Entry<BaseDanmaku, Slot> entry : slots.entrySet()) {
            BaseDanmaku other = entry.getKey();
            Slot slot = entry.getValue();
            if (slot.line != line || other.getType() != type) {
                continue;
            }
            if (type != BaseDanmaku.TYPE_SCROLL_RL || left(other, slot, now) + other.paintWidth > getWidth()) {
                return false;
            }
        }
        return true;
    }

    private long duration(BaseDanmaku danmaku) {
        return danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL ? SCROLL_DURATION : FIX_DURATION;
    }

    /**
     * All scrolling danmakus move at the same speed, so one never catches up with another.
     */
    private float left(BaseDanmaku danmaku, Slot slot, long now) {
        int width = getWidth();
        if (danmaku.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return (width - danmaku.paintWidth) / 2;
        }
        float speed = width * config.getScrollSpeedFactor() / SCROLL_DURATION;
        return width - (now - slot.shownAt) * speed;
    }

    private boolean isGone(BaseDanmaku danmaku, Slot slot, long now) {
        if (danmaku.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return now - slot.shownAt >= FIX_DURATION;
        }
        return left(danmaku, slot, now) + danmaku.paintWidth < 0;
    }

    /**
     * Called holding lock.
     */
    private boolean hasText(CharSequence text) {
        for (BaseDanmaku danmaku : danmakus) {
            if (TextUtils.equals(danmaku.text, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops all danmakus, or only those on screen.
     */
    private void remove(boolean onScreenOnly) {
        List<BaseDanmaku> gone = new ArrayList<>();
        synchronized (lock) {
            Iterator<BaseDanmaku> iterator = danmakus.iterator();
            while (iterator.hasNext()) {
                BaseDanmaku danmaku = iterator.next();
                Slot slot = slots.get(danmaku);
                if (onScreenOnly && (slot == null || slot.line < 0)) {
                    continue;
                }
                iterator.remove();
                slots.remove(danmaku);
                recycle(slot);
                gone.add(danmaku);
            }
        }
        release(gone);
        postInvalidate();
    }

    private void recycle(Slot slot) {
        if (slot != null && slot.cache != null) {
            slot.cache.recycle();
            slot.cache = null;
        }
    }

    private void release(List<BaseDanmaku> gone) {
        BaseCacheStuffer.Proxy proxy = config.getCacheStufferProxy();
        if (proxy == null) {
            return;
        }
        for (BaseDanmaku danmaku : gone) {
            proxy.releaseResource(danmaku);
        }
    }
}
