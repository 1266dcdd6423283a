/*
 * Wraps one QHVC player that renders into a QHVCTextureView and passes its events on to a
 * LivePlayManagerListener. startPlay(String) first releases any earlier player. It then builds a
 * new one, binds it to the view, attaches its event listeners, sets the data source and prepares
 * it asynchronously; the prepared callback starts playback. The constructor registers a
 * phone-state receiver, which subscribes a PhoneStateListener: an off-hook call stops playback and
 * an idle line rebuilds the player from the stored URL. destroy() removes the receiver, the
 * call-state listener and the player.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.livecloud.tools.Logger;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.IQHVCPlayerAdvanced;
import com.qihoo.videocloud.QHVCPlayer;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayManager extends BaseManager {

    private static final String TAG = LivePlayManager.class.getSimpleName();

    /**
     * The current player, or null when nothing is playing; stopPlay sets it back to null, and the
     * delegating methods below check it first, answering 0 or false without a player.
     */
    private IQHVCPlayerAdvanced qhvcPlayer;

    private int oldVersion = -1;
    /**
     * Last URL given to startPlay(String); the call-state listener replays it once a call ends.
     */
    private String playUrl;

    /**
     * Set only when an off-hook state arrives while a player exists, so a call made with nothing
     * playing does not start playback when it ends.
     */
    private boolean stoppedByCall;

    private QHVCTextureView playView;
    /**
     * Passed as the first argument of setDataSource and read only inside startPlay(String), so a
     * change takes effect on the next start, not on the current player.
     */
    private int playType;

    private LivePlayManagerListener livePlayManagerListener;

    //phoneState
    private PhoneStatReceiver mPhoneStatReceiver = new PhoneStatReceiver();

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Any registration failure is swallowed, leaving the manager without call handling instead of
     * throwing from the constructor.
     */
    public void registerPhoneStatReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(
                    "android.intent.action.PHONE_STATE");
            intentFilter
                    .addAction("android.intent.action.NEW_OUTGOING_CALL");
            context.registerReceiver(mPhoneStatReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions are ignored, so calling this when the receiver is not registered, or calling it
     * twice, does not throw.
     */
    public void unRegisterPhoneStatReceiver() {
        try {
            context.unregisterReceiver(mPhoneStatReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Does not stop or start playback itself: for any broadcast other than an outgoing call it
     * subscribes the shared PhoneStateListener to call-state changes, and that listener does the
     * work.
     */
    public class PhoneStatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("action" + intent.getAction());
            try {
                if (!intent.getAction().equals(
                        "android.intent.action.NEW_OUTGOING_CALL")) {
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only the idle and off-hook states are handled; ringing falls through the switch, so playback
     * continues while a call rings.
     */
    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 通话结束、挂断
                // Builds a new player from the stored URL instead of resuming the released one,
                // but only when a call stopped playback.
                if (stoppedByCall) {
                    stoppedByCall = false;
                    startPlay(playUrl);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
                // The flag must be set before stopPlay, because stopPlay nulls the player and
                // afterwards nothing shows whether playback was running.
                if (qhvcPlayer != null) {
                    stoppedByCall = true;
                }
                stopPlay();
                break;
            }

        }
    };

    /**
     * Registration happens at construction, so each instance needs a matching destroy() to
     * unregister.
     */
    public LivePlayManager(Activity context) {
        super(context);

        registerPhoneStatReceiver();
    }

    public void setPlayView(QHVCTextureView playView) {
        this.playView = playView;
    }

    /**
     * Both position getters pass through the player's own values and return 0 when no player
     * exists.
     */
    public int getDuration() {
        if (qhvcPlayer != null) {
            return qhvcPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (qhvcPlayer != null) {
            return qhvcPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Pauses only a playing player; startPlay() below resumes that same instance, unlike
     * startPlay(String), which builds a new one.
     */
    public void pausePlay() {
        if (qhvcPlayer != null && qhvcPlayer.isPlaying()) {
            qhvcPlayer.pause();
        }
    }

    public void startPlay() {
        if (qhvcPlayer != null) {
            qhvcPlayer.start();
        }
    }

    public void setMute(boolean mute) {
        if (qhvcPlayer != null) {
            qhvcPlayer.setMute(mute);
        }
    }

    public void seekTo(int time) {
        if (qhvcPlayer != null) {
            qhvcPlayer.seekTo(time);
        }
    }

    public boolean isPlaying() {
        if (qhvcPlayer != null) {
            return qhvcPlayer.isPlaying();
        }
        return false;
    }

    public boolean isPaused() {
        if (qhvcPlayer != null) {
            return qhvcPlayer.isPaused();
        }
        return false;
    }

    /**
     * setPlayView must be called first, because a null view throws before the player is
     * configured. Each call releases any existing player and creates a new one.
     */
    public void startPlay(String playUrl) {
        // The URL is stored before anything else, so the call-state listener can replay it even if
        // setup fails later in this method.
        this.playUrl = playUrl;
        stopPlay();

        // The player and view are bound both ways: the view gets the player and the player gets
        // the view as its display.
        qhvcPlayer = new QHVCPlayer(context);
        playView.onPlay();
        playView.setPlayer(qhvcPlayer);
        qhvcPlayer.setDisplay(playView);
        // SEI metadata of type 11 is parsed as JSON and only its Extend object is forwarded, as a
        // string; empty data, a missing Extend key or malformed JSON forward nothing, and a parse
        // error is printed.
        qhvcPlayer.setOnSeiMetaListener(new IQHVCPlayerAdvanced.OnSeiMetaListener() {
            @Override
            public void onSeiMeta(int handle, long type, String data) {
                if (type == 11) {
                    if (livePlayManagerListener != null) {
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                if (jsonObject.has("Extend")) {
                                    JSONObject extend = jsonObject.getJSONObject("Extend");
                                    if (extend != null) {
                                        livePlayManagerListener.onUpdateSei(extend.toString());
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        // Only buffering start and stop reach the listener; buffering progress is ignored and
        // percentage updates are only logged.
        qhvcPlayer.setOnBufferingEventListener(new IQHVCPlayer.OnBufferingEventListener(){
            @Override
            public void onBufferingStart(int handle) {
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onBufferingStart();
                }
            }

            @Override
            public void onBufferingStop(int handle) {
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onBufferingStop();
                }
            }

            @Override
            public void onBufferingProgress(int handle, int buff_progress) {

            }
        });

        qhvcPlayer.setOnBufferingUpdateListener(new IQHVCPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int handle, int percent) {
                Log.i("zsn", "onBufferingUpdate:" + percent);
            }
        });

        // Of the network statistics, only the bitrate and the video render frame rate are
        // forwarded, together with the player handle.
        qhvcPlayer.setOnPlayerNetStatsListener(new IQHVCPlayerAdvanced.OnPlayerNetStatsListener() {
            @Override
            public void onPlayerNetStats(int handle, long total_traffic_bytes, long traffic_bps, long last_second_traffic_bytes,
                                         long sk_send_Buff_bytes, long renderAVDif, long videoDecodeFpsInput,
                                         long videorenderFPS, long videoRecvCurrentpts, long audioRecvCurrentpts) {
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onPlayerNetStats(handle,
                            traffic_bps, videorenderFPS);
                }
            }
        });

        qhvcPlayer.setOnAudioPCMListener(new IQHVCPlayerAdvanced.OnAudioPCMListener() {
            @Override
            public void onAudioPCM(int handle, int streamType, ByteBuffer pcm, long sampleCount, int dataSize, int channelCount, int sampleRate) {
            }
        });

        // The decode options map carries decodeMode 11. If setDataSource throws, the error is
        // logged and the method returns before prepareAsync, so no playback starts; a later
        // stopPlay still releases that player.
        try {
            Map<String, Object> decode_params = new HashMap<String, Object>();
            decode_params.put("decodeMode", 11);

            qhvcPlayer.setDataSource(playType, playUrl, "vod_jiaoyantv_com", null, decode_params);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return;
        }

        // Registered before prepareAsync below, so the prepared event always finds a handler;
        // callers never call start themselves after startPlay(String).
        qhvcPlayer.setOnPreparedListener(new IQHVCPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                qhvcPlayer.start();
            }
        });

        qhvcPlayer.setOnVideoSizeChangedListener(new IQHVCPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int handle, int width, int height) {
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onSizeChanged(width, height);
                }
            }
        });

        // Info codes are matched by value: 2001 calls onStartPlay, 2013 logs when logging is
        // enabled, 2010 asks the view to render unless the player is paused, 2014 pauses the
        // view's surface, and any other code is ignored.
        qhvcPlayer.setOnInfoListener(new IQHVCPlayer.OnInfoListener() {
            @Override
            public void onInfo(int handle, int what, int arg2) {
                if (what == 2001) {
                    if (livePlayManagerListener != null) {
                        livePlayManagerListener.onStartPlay();
                    }
                } else if(what == 2013) {
                    if (Logger.LOG_ENABLE) {
                        Logger.e(TAG, "dvrender err");
                    }
                }else if (what == 2010) {
                    if(playView != null && qhvcPlayer!= null && !qhvcPlayer.isPaused()) {
                        playView.render_proc(1L, 0L);
                    }
                }else if (what == 2014) {
                    if(playView != null) {
                        playView.pauseSurface();
                    }
                }
            }
        });

        // Each error is logged to two loggers and forwarded, and false is returned without any
        // further handling here.
        qhvcPlayer.setOnErrorListener(new IQHVCPlayer.OnErrorListener() {
            @Override
            public boolean onError(int handle, int what, int extra) {
                Log.i("zsn", "LivePlayManager onError:handle:" + handle + "--what:" + what + "--extra" + extra);
                Logger.w(TAG, "onError handle: " + handle + " what: " + what + " extra: " + extra);
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onError(handle, what, extra);
                }
                return false;
            }
        });

        // Seek and progress callbacks are only set for play type 1
        if(playType == 1) {
            qhvcPlayer.setOnSeekCompleteListener(new IQHVCPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(final int time) {
                    if (livePlayManagerListener != null) {
                        livePlayManagerListener.onSeekComplete(time);
                    }
                }
            });

            qhvcPlayer.setOnProgressChangeListener(new IQHVCPlayer.onProgressChangeListener() {
                @Override
                public void onProgressChange(int time, int duration, int bufferPercent) {
                    if (livePlayManagerListener != null) {
                        livePlayManagerListener.onProgressChange(time, duration, bufferPercent);
                    }
                }
            });
        }

        // The completion type is passed to the listener unchanged.
        qhvcPlayer.setOnCompletionListener(new IQHVCPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final int type) {
                if (livePlayManagerListener != null) {
                    livePlayManagerListener.onCompletion(type);
                }
            }
        });

        // An IllegalStateException from preparation is logged and shown as a short toast instead
        // of propagating to the caller.
        try {
            qhvcPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            Toast.makeText(context, "prepareAsync 异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rendering stops before the player is stopped and released, then the reference is dropped; a
     * second call finds null and does nothing.
     */
    public void stopPlay() {
        if (qhvcPlayer != null) {
            playView.stopRender();
            qhvcPlayer.stop();
            qhvcPlayer.release();
            qhvcPlayer = null;
        }
    }

    /**
     * Every callback reads this field when it fires, so the listener can be set or replaced before
     * or during playback, and null silences all events.
     */
    public void setLivePlayManagerListener(LivePlayManagerListener livePlayManagerListener) {
        this.livePlayManagerListener = livePlayManagerListener;
    }

    /**
     * stopPlay runs before playView is cleared because it dereferences the view. The call-state
     * listener is removed too, or a call ending after destroy would restart playback on no view.
     */
    @Override
    public void destroy() {
        unRegisterPhoneStatReceiver();
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);

        super.destroy();

        stopPlay();

        livePlayManagerListener = null;
        playView = null;
        qhvcPlayer = null;
    }

    /**
     * Receives the player events forwarded from startPlay(String); none is reposted to another
     * thread here, so each runs on whatever thread the player calls its own listener from.
     */
    public interface LivePlayManagerListener {

        void onStartPlay();

        void onError(int handle, int what, int extra);

        void onSizeChanged(int width, int height);

        void onCompletion(int type);

        void onUpdateSei(String data);

        void onPlayerNetStats(int handle, long traffic_bps, long video_render_fps);

        void onSeekComplete(int time);

        void onProgressChange(int time, int duration, int bufferPercent);

        void onBufferingStart();

        void onBufferingStop();
    }
}
