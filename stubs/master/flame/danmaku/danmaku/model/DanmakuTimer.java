/*
 * Stand-in for DanmakuFlameMaster's timer (master.flame.danmaku.danmaku.model), the danmaku
 * renderer, which isn't served here: the view's clock, in milliseconds since start.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
