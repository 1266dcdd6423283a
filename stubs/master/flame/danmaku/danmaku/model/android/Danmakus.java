/*
 * Stand-in for DanmakuFlameMaster's danmaku list (master.flame.danmaku.danmaku.model.android), the
 * danmaku renderer, which isn't served here: keeps danmakus sorted by show time; equal times keep
 * the order they were added in. Not synchronized.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    public void addItem(BaseDanmaku danmaku) {
        int index = items.size();
        while (index > 0 && items.get(index - 1).getTime() > danmaku.getTime()) {
            index--;
        }
        items.add(index, danmaku);
    }

    @Override
    public BaseDanmaku last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public Iterator<BaseDanmaku> iterator() {
        return items.iterator();
    }
}
