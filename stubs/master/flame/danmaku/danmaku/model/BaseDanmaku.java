/*
 * Stand-in for DanmakuFlameMaster's danmaku item (master.flame.danmaku.danmaku.model), the danmaku
 * renderer, which isn't served here: one comment with its text, look and show time, plus the size
 * a cache stuffer measured for it.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public int priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public boolean isLive;
    public Object tag;
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
