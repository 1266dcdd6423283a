/*
 * Stand-in for DanmakuFlameMaster's touch helper (master.flame.danmaku.ui.widget), the danmaku
 * renderer, which isn't served here: turns touches on a danmaku view into the view's click
 * listener calls.
 */
package master.flame.danmaku.ui.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuTouchHelper {

    private final IDanmakuView danmakuView;

    private DanmakuTouchHelper(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static DanmakuTouchHelper instance(IDanmakuView danmakuView) {
        return new DanmakuTouchHelper(danmakuView);
    }

    /**
     * Before the finger lifts, true when a danmaku is under it. On lifting, a danmaku under it is
     * clicked (long-clicked after the long-press timeout), otherwise the view is; the listener's
     * answer is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {
        IDanmakus danmakus = danmakuView.getDanmakusAt(event.getX(), event.getY());
        boolean hit = danmakus.last() != null;
        IDanmakuView.OnDanmakuClickListener listener = danmakuView.getOnDanmakuClickListener();
        if (event.getActionMasked() != MotionEvent.ACTION_UP || listener == null) {
            return hit;
        }
        if (!hit) {
            return listener.onViewClick(danmakuView);
        }
        if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            return listener.onDanmakuLongClick(danmakus);
        }
        return listener.onDanmakuClick(danmakus);
    }
}
