/*
 * Stand-in for DanmakuFlameMaster's danmaku collection type (master.flame.danmaku.danmaku.model),
 * the danmaku renderer, which isn't served here: danmakus in show-time order.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus extends Iterable<BaseDanmaku> {

    /**
     * The latest by show time, or null when empty.
     */
    BaseDanmaku last();
}
