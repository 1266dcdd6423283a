/*
 * Stand-in for DanmakuFlameMaster's view type (master.flame.danmaku.controller), the danmaku
 * renderer, which isn't served here: what DanmakuTouchHelper needs from a view to answer clicks.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    OnDanmakuClickListener getOnDanmakuClickListener();

    /**
     * The danmakus on screen under the point (view coordinates), in show-time order.
     */
    IDanmakus getDanmakusAt(float x, float y);

    interface OnDanmakuClickListener {

        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }
}
