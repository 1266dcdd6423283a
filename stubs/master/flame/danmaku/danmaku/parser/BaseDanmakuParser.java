/*
 * Stand-in for DanmakuFlameMaster's parser base (master.flame.danmaku.danmaku.parser), the danmaku
 * renderer, which isn't served here: a subclass yields the danmakus to start with; the view hands
 * it the displayer when it prepares.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;

public abstract class BaseDanmakuParser {

    private AndroidDisplayer displayer;
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    /**
     * Parses once; later calls give the same result.
     */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    public void setDisplayer(AndroidDisplayer displayer) {
        this.displayer = displayer;
    }

    /**
     * Null until a view has prepared with this parser.
     */
    public AndroidDisplayer getDisplayer() {
        return displayer;
    }
}
