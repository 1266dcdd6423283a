/*
 * Stand-in for DanmakuFlameMaster's danmaku factory, the danmaku renderer, which isn't served
 * here: makes the item for a type. The stand-in renders right-to-left scrolling and top-fixed
 * danmakus; other types give null.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP) {
            return null;
        }
        return new BaseDanmaku(type);
    }
}
