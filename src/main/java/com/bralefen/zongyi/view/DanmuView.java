/*
 * Shows pushed chat comments scrolling over the screen, using the master.flame.danmaku DanmakuView
 * it inflates into itself. Construction sets up a DanmakuContext and prepares the view with a
 * parser that yields an empty list, so every comment comes from later add calls; the prepared
 * callback then starts playback. addDanmu sends plain messages straight to a text comment and
 * special ones through an async Fresco avatar fetch on the thread pool; that fetch ends in
 * addImageDanmu, which posts to the main thread and builds a comment whose tag map holds name,
 * content, level and two bitmaps. MyCacheStuffer measures and draws those tagged comments as a
 * card, and the Proxy recycles their bitmaps when the library releases them. After onDestroy or
 * onBackPressed the inner view is null, and the add, load and lifecycle methods check for that
 * first.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bralefen.zongyi.pushbean.PushDanmuBean;
import com.bralefen.utils.BitmapUtilsLite;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmuView extends RelativeLayout {
    /**
     * Public, and set to null by onDestroy and onBackPressed, so code outside this class that
     * reaches it should check for null as the methods here do.
     */
    public DanmakuView danmakuView;

    /**
     * Tied to the main looper: Fresco delivers avatar results on the executor, and addImageDanmu
     * uses this handler to move comment creation back onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;
    /**
     * Threads on which the avatar subscribers run; onDestroy and onBackPressed call shutdown on it
     * without waiting.
     */
    private ExecutorService executor;

    private List<String> contentList = new ArrayList<>();

    public DanmuView(Context context) {
        super(context);
        initView(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Order matters: the context and parser must both exist before prepare() runs at the end.
     * cacheStufferAdapter is already set here, because instance field initialisers run right after
     * super() and before initView is called.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_danmu, this);
        danmakuView = findViewById(R.id.danmakuView);

        // Twice the core count, e.g. 8 threads on a 4-core device.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(16);
        // Both the scrolling and the top-fixed types are given true here.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        // Duplicate merging is off, so identical texts each show separately. setCacheStuffer pairs
        // MyCacheStuffer, which measures and draws, with cacheStufferAdapter, which releases the
        // tag bitmaps.
        danmakuContext
                .setDuplicateMergingEnabled(false)
                // 设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScrollSpeedFactor(1.5f)
                .setMaximumLines(maxLinesPair)
                .setCacheStuffer(new MyCacheStuffer(context), cacheStufferAdapter)
                .preventOverlapping(overlappingEnablePair);

        // An empty source: the view starts with no comments, and all of them arrive through
        // addDanmaku.
        danmakuParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void drawingFinished() {
                Log.i("zsn", "DanmuView--drawingFinished");
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void prepared() {
                Log.i("zsn", "DanmuView--prepared");
                // start() is only issued once the view reports that the preparation begun in
                // prepare() is done.
                danmakuView.start();
            }
        });
        prepare();
    }

    private void generateSomeDanmaku() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    Random random = new Random();
                    int time = random.nextInt(300);
                    String content = "我是---" + time + "";

                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Must run after danmakuContext and danmakuParser are assigned; initView calls it as its last
     * step.
     */
    private void prepare() {

        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);
    }

    /**
     * Builds a plain right-to-left text comment. Type CHAT_MESSAGE gives a white comment with
     * isLive true; any other type, null included, gets the fixed #FFD16B colour and isLive false.
     */
    private void addNormalDanmaku(PushDanmuBean pushDanmuBean) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Returns early once onDestroy has nulled the view, or when the factory gives no comment.
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = pushDanmuBean.content;
        danmaku.padding = 5;
        danmaku.priority = 0;
        // Start time is the current playback time plus 0 to 299 ms, so messages that arrive
        // together still appear staggered.
        danmaku.setTime(getRandomTime());
        // Scales with the displayer density: density 3.0 gives 20 × 2.4 = 48, and density 2.0
        // gives 28.
        danmaku.textSize = 20 * (danmakuParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textShadowColor = Color.BLACK;
        if (TextUtils.equals(pushDanmuBean.type, "CHAT_MESSAGE")) {
            danmaku.isLive = true;
            danmaku.textColor = Color.WHITE;
        } else {
            danmaku.isLive = false;
            danmaku.textColor = Color.parseColor("#FFD16B");
        }
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Entry point for pushed messages; a null bean is ignored. is_special_barrage equal to 1 takes
     * the avatar card path; any other value takes the plain text path on the caller's thread.
     */
    public void addDanmu(PushDanmuBean pushDanmuBean) {
        if (pushDanmuBean != null) {
            if (pushDanmuBean.is_special_barrage == 1) {
                loadAvatarImage(pushDanmuBean);
            } else {
                addNormalDanmaku(pushDanmuBean);
            }
        }
    }

    /**
     * Builds the card comment on the main thread. The tag map is the contract with MyCacheStuffer
     * and cacheStufferAdapter: name, content, level as a string, levelBmp and avatorBmp are all
     * read straight from it when drawing.
     */
    public void addImageDanmu(PushDanmuBean pushDanmuBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                Map<String, Object> map = new HashMap<>();
                Bitmap avatorBmp = pushDanmuBean.avatarBmp;
                // Names longer than six characters keep their first five plus "...", so "abcdefgh"
                // becomes "abcde..."; a name of exactly six is kept whole.
                String name = pushDanmuBean.nickname.length() > 6
                        ? pushDanmuBean.nickname.substring(0, 5) + "..." : pushDanmuBean.nickname;
                map.put("name", name);
                map.put("content", pushDanmuBean.content);
                map.put("level", "" + pushDanmuBean.level);
                map.put("levelBmp", pushDanmuBean.levelBmp);
                // The rounded result of getRoundedCornerBitmap is what gets drawn, and later
                // recycled by cacheStufferAdapter. The 32dp avatar size is passed to it in pixels.
                map.put("avatorBmp", BitmapUtilsLite.getRoundedCornerBitmap(avatorBmp, ZyUtils.dip2px(getContext(), 32f)));
                map.put("danmuBean", pushDanmuBean);
                danmaku.tag = map;

                // Empty text and zero size and padding: the non-null tag alone makes
                // MyCacheStuffer measure and draw this comment as a card.
                danmaku.text = "";
                danmaku.padding = 0;
                danmaku.priority = 0;
                danmaku.setTime(getRandomTime());
                danmaku.textSize = 0;
                if (danmakuView != null) {
                    danmakuView.addDanmaku(danmaku);
                }
            }
        });
    }

    /**
     * Fetches the avatar through Fresco's image pipeline, with callbacks run on the executor.
     * Success and failure both fill levelBmp and avatarBmp on the bean before calling
     * addImageDanmu, so either outcome still produces a card.
     */
    private void loadAvatarImage(PushDanmuBean pushDanmuBean) {
        if (danmakuView == null) {
            return;
        }
        // A missing or empty avatar is replaced on the bean itself by a fixed default image
        // address.
        if (TextUtils.isEmpty(pushDanmuBean.avatar)) {
            pushDanmuBean.avatar = "https://avatar.example/default_avatar_login.png";
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pushDanmuBean.avatar)).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                pushDanmuBean.levelBmp = BitmapFactory.decodeResource(getContext().getResources(), LevelView.getImageResid(pushDanmuBean.level));
                // The bitmap passed here belongs to the pipeline's reference and may be released
                // once the callback returns, so an immutable ARGB_8888 copy is kept instead.
                pushDanmuBean.avatarBmp = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                addImageDanmu(pushDanmuBean);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.i("zsn", "----loadAvatarImage loadavatar fail");
                pushDanmuBean.levelBmp = BitmapFactory.decodeResource(getContext().getResources(), LevelView.getImageResid(pushDanmuBean.level));
                // On failure, a bundled icon takes the place of the avatar.
                pushDanmuBean.avatarBmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_defalut_blue);
                addImageDanmu(pushDanmuBean);
            }
        }, executor);
    }

    /**
     * Returns a start time 0 to 299 ms ahead of the view's playback clock. For example, a current
     * time of 10000 and a draw of 120 gives 10120. With no view it returns only the offset.
     */
    private long getRandomTime() {
        Random random = new Random();
        int timeValue = random.nextInt(300);

        return danmakuView != null ? timeValue + danmakuView.getCurrentTime() :  timeValue;
    }

    /**
     * Only releaseResource does any work: when the library releases a comment, it recycles the two
     * bitmaps stored in the tag by addImageDanmu.
     */
    private BaseCacheStuffer.Proxy cacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku == null || danmaku.tag == null) {
                return;
            }
            Map<String, Object> tag = (Map<String, Object>) danmaku.tag;
            Bitmap avatorBmp = (Bitmap)tag.get("avatorBmp");
            Bitmap levelBmp = (Bitmap)tag.get("levelBmp");
            if (avatorBmp != null) {
                avatorBmp.recycle();
            }

            if (levelBmp != null) {
                levelBmp.recycle();
            }

            // With the tag cleared, a repeated release returns early instead of recycling again,
            // and any later measure or draw falls back to plain text.
            danmaku.tag = null;
        }
    };

    /**
     * Lays out card comments: a rounded translucent background, the avatar on a white circle at
     * the left, the name and level badge in the upper half, and the message below. Comments
     * without a tag get the plain text handling of SimpleTextCacheStuffer. Sizes are converted
     * from dp to pixels once, in the constructor.
     */
    public class MyCacheStuffer extends SimpleTextCacheStuffer {
        private int avatorWidth;
        private int levelWidth;
        private int levelHeight;
        private int avatarPadding;
        private int textLeftPadding;
        private int textRightPadding;

        public MyCacheStuffer(Context context) {
            this.avatorWidth = ZyUtils.dip2px(context, 32f);
            this.levelWidth = ZyUtils.dip2px(context, 38);
            this.levelHeight = ZyUtils.dip2px(context, 15);
            this.avatarPadding = ZyUtils.dip2px(context, 2);
            this.textLeftPadding = ZyUtils.dip2px(context, 2);
            this.textRightPadding = ZyUtils.dip2px(context, 12);
        }

        /**
         * Width is the widest text line plus the avatar, the padding on both sides of the avatar,
         * and the two text paddings; height is the avatar plus two paddings. If 1dp is 2px and the
         * widest line is 200, that gives 200 + 64 + 8 + 4 + 24 = 300 by 72.
         */
        @Override
        public void measure(BaseDanmaku baseDanmaku, TextPaint textPaint, boolean fromWoker) {
            if(baseDanmaku != null && baseDanmaku.tag != null){
                Map<String, Object> map = (Map<String, Object>) baseDanmaku.tag;
                float maxTextWidth = getTextMaxWidth((String)map.get("name"), (String)map.get("content"), textPaint);
                baseDanmaku.paintWidth = maxTextWidth + avatorWidth + avatarPadding * 2
                        + textLeftPadding + textRightPadding;
                baseDanmaku.paintHeight = avatorWidth + avatarPadding * 2;
            }else{
                super.measure(baseDanmaku, textPaint, fromWoker);
            }
        }

        /**
         * Changes the text size of the paint it is given. The name is measured at 14dp plus the
         * badge width, and the content at 12dp, the same sizes drawDanmaku draws with; the wider
         * one is returned, and the paint is left at 12dp.
         */
        private float getTextMaxWidth(String name, String content, Paint paint) {
            paint.setTextSize(ZyUtils.dip2px(14));
            float nameWidth = paint.measureText(name) + levelWidth;
            paint.setTextSize(ZyUtils.dip2px(12));
            float contentWidth = paint.measureText(content);

            return Math.max(nameWidth, contentWidth);
        }

        /**
         * Draws in the box that measure sized, starting at (left, top). left and top are reused as
         * moving cursors for the badge and the content line.
         */
        @Override
        public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
            if(danmaku != null && danmaku.tag != null){
                Log.i("zsn", "----drawDanmaku:" + left);
                Map<String, Object> map = (Map<String, Object>) danmaku.tag;
                String name = (String)map.get("name");
                String content = (String)map.get("content");
                String level = (String)map.get("level");
                Bitmap avatorBmp = (Bitmap)map.get("avatorBmp");
                Bitmap levelBmp = (Bitmap)map.get("levelBmp");

                Paint mPaint = new Paint();

                //画背景区域
                float maxTextWidth = getTextMaxWidth(name, content, mPaint);
                mPaint.setColor(Color.parseColor("#66000000"));
                mPaint.setAntiAlias(true);
                // Same width and height formula as measure, so the background fills exactly the
                // measured box.
                RectF backRectF = new RectF(left, top,
                        left + avatorWidth + avatarPadding * 2 + textLeftPadding + maxTextWidth + textRightPadding,
                        top + avatorWidth + avatarPadding * 2);
                // The corner radius is half the box height (avatorWidth/2 + avatarPadding), which
                // makes both ends fully round.
                canvas.drawRoundRect(backRectF, avatorWidth/2 + avatarPadding, avatorWidth/2 + avatarPadding, mPaint);

                //画用户头像背景
                mPaint.setColor(Color.WHITE);
                // Centred on the avatar rectangle, with a radius of half the avatar, so it sits
                // directly under the avatar bitmap.
                canvas.drawCircle(avatorWidth/2 + left + avatarPadding,avatorWidth/2 + top + avatarPadding,
                        avatorWidth/2, mPaint);

                //画用户头像
                canvas.drawBitmap(avatorBmp, null, new RectF(left + avatarPadding, top + avatarPadding,
                        left + avatarPadding + avatorWidth, top + avatarPadding + avatorWidth), mPaint);

                //画用户名字
                Rect nameBound = new Rect();
                // The bounds are taken before the size changes to 14dp, so they reflect the 12dp
                // size that getTextMaxWidth left on the paint.
                mPaint.getTextBounds(name, 0, name.length(), nameBound);
                mPaint.setTextSize(ZyUtils.dip2px(14));
                mPaint.setColor(Color.parseColor("#FFD16E"));
                float nameLeft = left + avatorWidth + avatarPadding * 2 + textLeftPadding;
                // The baseline centres the name in the upper half of the avatar area. With padding
                // 4, avatar 64 and text height 20, it is top + 4 + 20 + (32 − 20)/2 = top + 30.
                canvas.drawText(name, nameLeft, top + avatarPadding + nameBound.height() + (avatorWidth/2 - nameBound.height()) / 2, mPaint);

                //画头像等级图标
                left = mPaint.measureText(name) + nameLeft;
                // left now points just past the name, measured at 14dp, so the badge starts right
                // where the drawn name ends.
                float levelLeft = left;
                float levelTop = top + avatarPadding;
                float levelRight = left + levelWidth;
                float levelBottom = top + avatarPadding + levelHeight;
                canvas.drawBitmap(levelBmp, null, new RectF(levelLeft, levelTop, levelRight, levelBottom), mPaint);

                //画等级数字
                Rect levelBound = new Rect();
                mPaint.getTextBounds(level, 0, level.length(), levelBound);
                mPaint.setTextSize(ZyUtils.dip2px(10));
                mPaint.setColor(Color.parseColor("#FFFFFF"));
                // The number is placed 15dp into the badge, with its baseline one text height
                // below the padded top.
                canvas.drawText(level, left + ZyUtils.dip2px(15), top + avatarPadding +  levelBound.height(), mPaint);

                //画用户聊天内容
                top += (avatarPadding + nameBound.height() + avatorWidth / 2);
                // top was moved down by the padding, the name height and half the avatar, which
                // puts the content baseline in the lower half: with 4, 20 and 32, that is 56 px
                // into a 72 px card.
                mPaint.setTextSize(ZyUtils.dip2px(12));
                mPaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(content, nameLeft, top, mPaint);
            }else{
                super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, displayerConfig);
            }
        }
    }


    /**
     * Only pauses a prepared view; before preparation, and after teardown, this does nothing.
     */
    public void onPause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Resumes only a view that is prepared and currently paused.
     */
    public void onResume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Stops the avatar executor, releases the view and nulls it. A second call, or a later
     * onBackPressed, finds the view null and does nothing.
     */
    public void onDestroy() {
        if (danmakuView != null) {
            executor.shutdown();
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Same teardown as onDestroy; whichever of the two runs first does the work.
     */
    public void onBackPressed() {
        if (danmakuView != null) {
            executor.shutdown();
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Calls both library clears on the view; it is not released, so addDanmu can still be used
     * afterwards.
     */
    public void clear() {
        if (danmakuView != null) {
            danmakuView.clearDanmakusOnScreen();
            danmakuView.clear();
        }
    }
}
