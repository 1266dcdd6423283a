/*
 * Stand-in for DanmakuFlameMaster's draw controller (master.flame.danmaku.controller), the danmaku
 * renderer, which isn't served here: the stand-in DanmakuView runs its own frames, so only the
 * callback type is kept. Every call comes on the main looper.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {

        /**
         * After prepare, once the view is ready to start.
         */
        void prepared();

        /**
         * Each frame while started.
         */
        void updateTimer(DanmakuTimer timer);

        /**
         * When a danmaku first comes on screen.
         */
        void danmakuShown(BaseDanmaku danmaku);

        /**
         * When the last danmaku has gone and none is left waiting.
         */
        void drawingFinished();
    }
}
