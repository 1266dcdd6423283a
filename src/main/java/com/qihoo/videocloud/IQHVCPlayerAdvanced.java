/*
 * Extends IQHVCPlayer with advanced controls: packet, SEI metadata and user-data callbacks,
 * snapshots, recording, resolution switching, filters, and audio and network statistics listeners.
 * It also defines the String keys for the Map<String, Object> options taken by both setDataSource
 * overloads, and int constants for decode, render, stop, packet and play modes. The nested
 * annotations have SOURCE retention and no members, so the compiler discards them. They only mark
 * which constant group a parameter takes and enforce nothing at runtime.
 */
package com.qihoo.videocloud;

import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.Map;

public interface IQHVCPlayerAdvanced extends IQHVCPlayer {
    
    interface OnPacketListener {
        int onPacket(int opCode, int dataSize, int timestamp);
    }

    interface OnSeiMetaListener {
        void onSeiMeta(int streamId, long timestamp, String meta);
    }

    interface OnUserDefinedDataListener {
        void onUserDefinedData(int handle, byte[] data);
    }

    int getDecoderMode();
    long getCurrentStreamTime();

    long getLiveCurrentTimestamp();

    int getPropertyRotate();

    void setOnUserDefinedDataListener(OnUserDefinedDataListener listener);

    void setOnPacketListener(OnPacketListener listener);

    void setOnSeiMetaListener(OnSeiMetaListener listener);

    /*surface接口*/
    interface SurfaceRenderListener extends SurfaceTextureEGLSurface.SurfaceTextureRenderListener{

    }

    /**
     * Adds no members of its own. Its behaviour comes from
     * SurfaceTextureEGLSurface.SurfaceTextureSnapshotListener, and it is the type that
     * snapshot(QHVCSnapshotListener) takes.
     */
    interface QHVCSnapshotListener extends SurfaceTextureEGLSurface.SurfaceTextureSnapshotListener{

    }

    boolean isSystemMediaPlayer();

    void setSurfaceRenderListener(SurfaceRenderListener listener);

    /**
     * Two overloads return a boolean: this one takes a target file path, and the next takes a
     * listener instead.
     */
    boolean snapshot(String picFilePath);
    boolean snapshot(QHVCSnapshotListener listener);

    /**
     * The key string of KEY_OPTION_SRC_OUTSIDE is "writeStream", the same as this method's name.
     */
    int writeStream(int index, int type, int format, int bit, long dts, long pts, int flag, int KeyFrame);
    void disableRender(boolean disable) throws IllegalStateException;

    /**
     * Source-only marker that documents which strings are option keys. The constants below are not
     * annotated with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OptionKey {}

    /**
     * Key strings do not always match the constant names; for example KEY_OPTION_SRC_OUTSIDE maps
     * to "writeStream" and KEY_OPTION_MAX_ANALYZE_DURATION uses underscores. Callers should use
     * the constants rather than retyping the strings.
     */
    String KEY_OPTION_DECODE_MODE = "decodeMode";
    String KEY_OPTION_MAX_ANALYZE_DURATION = "max_analyze_duration";
    String KEY_OPTION_FORCE_P2P = "force_p2p";
    String KEY_OPTION_PREVIEW_DURATION = "previewDuration";
    String KEY_OPTION_MUTE = "mute";
    String KEY_OPTION_RENDER_MODE = "renderMode";
    String KEY_OPTION_STREAM_TYPE = "streamType";
    String KEY_OPTION_POSITION_ACCURATE = "positionAccurate";
    String KEY_OPTION_POSITION = "position";
    String KEY_OPTION_SESSION_ID = "sessionId";
    String KEY_OPTION_SRC_OUTSIDE = "writeStream";
    String KEY_OPTION_TRANSPORT_PROTOCOL = "transport_protocol";
    String KEY_OPTION_SCHEDULE_ENCODE_TYPE = "schedule_encode_type";
    String KEY_OPTION_SCHEDULE_URL = "scheduleUrl";
    String KEY_OPTION_PLAY_MODE = "playMode";

    void setDataSource(int streamType, String readWriteUrl, String sessionId, String scheduleUrl, Map<String, Object> options) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Unlike the single-URL overload, this one takes arrays of URLs and downgrade URLs plus a
     * retry count; the session, schedule URL and options parameters are shared.
     */
    void setDataSource(int streamType, String[] urls, String[] downgradeUrls, int maxRetryCount, String sessionId, String scheduleUrl, Map<String, Object> options) throws IOException, IllegalArgumentException, IllegalStateException;

    /*定位*/
    void seekTo(int msec, boolean accurate) throws IllegalStateException;
    /**
     * The reason should be one of the StopReason-group ints below (USER_CLOSE = 0 through
     * PLAY_OTHER = 4); nothing in the signature enforces this.
     */
    void stop(@StopReason int reason) throws IllegalStateException;

    String RECORDER_FORMAT_MP4 = "mp4";
    /**
     * Deprecated, so new code should pass RECORDER_FORMAT_MP4 or RECORDER_FORMAT_GIF to
     * startRecorder.
     */
    @Deprecated
    String RECORDER_FORMAT_MOV = "mov";
    String RECORDER_FORMAT_GIF = "gif";

    @Retention(RetentionPolicy.SOURCE)
    @interface RecorderFormat {}

    /**
     * The format is one of the RECORDER_FORMAT_* strings. The outcome arrives through
     * OnRecordListener as either onRecordSuccess or onRecordFailed with an error code.
     */
    int startRecorder(String filename, @RecorderFormat String format, RecordConfig config, OnRecordListener listener);
    int stopRecorder();

    interface OnRecordListener {
        void onRecordSuccess();
        void onRecordFailed(int error_code);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface QHVCPacketType {}

    /**
     * Packet type codes run from 0 (none) to 8 with no gaps.
     */
    int QHVC_PACKET_TYPE_NONE = 0;
    int QHVC_PACKET_TYPE_H264 = 1;
    int QHVC_PACKET_TYPE_H265 = 2;
    int QHVC_PACKET_TYPE_AAC = 3;
    int QHVC_PACKET_TYPE_OPUS = 4;
    int QHVC_PACKET_TYPE_PCM_S16LE = 5;
    int QHVC_PACKET_TYPE_PCM_MULAW = 6;
    int QHVC_PACKET_TYPE_PCM_ALAW = 7;
    int QHVC_PACKET_TYPE_PCM_G726LE = 8;

    /**
     * 设置播放倍速
     */
    void setPlayBackRate(float rate) throws IllegalStateException;

    /* 分辨率转换接口 */
    interface QHVCSwitchResolutionError{
        /**
         * Both error codes are negative, so they cannot be confused with a non-negative stream id.
         */
        int NOT_SUPPORT_STATUS = -1; //当前状态不支持分辨率转换
        int FAILED = -2; //分辨率转换失败
    }

    interface QHVCSwitchResolutionListener{
        void onPrepare(); //准备转换
        void onStart(); //转换开始
        void onSuccess(int streamId, String url); //转换成功
        void onError(int code, String msg); //转换失败
    }

    /**
     * Progress is reported through the listener's onPrepare, onStart, then onSuccess or onError.
     * Error codes come from QHVCSwitchResolutionError.
     */
    int setResolutionAdapt(boolean adapt, QHVCSwitchResolutionListener listener);
    void switchResolution(int streamId, QHVCSwitchResolutionListener listener);
    int switchResolutionStop(String url);

    /*滤镜*/
    void setFilterValues(float brightness, float contrast, float saturation);

    /*基础对外接口*/
    interface OnPlayerNetStatsListener {
        /**
         * The nine netStat values are positional and unnamed, so callers must rely on argument
         * order.
         */
        void onPlayerNetStats(int handle, long netStat1, long netStat2, long netStat3, long netStat4,
                long netStat5, long netStat6, long netStat7, long netStat8, long netStat9);
    }

    interface OnAudioVolumeListener {
        void onAudioVolume(int handle, int volume);
    }

    interface OnAudioPCMListener {
        void onAudioPCM(int handle, int id, ByteBuffer buffer, long timestamp, int channels, int sampleRate,
                int bitsPerSample);
    }

    void setOnPlayerNetStatsListener(OnPlayerNetStatsListener listener);

    /**
     * Declares IllegalArgumentException, so an implementation may reject some listener or interval
     * arguments.
     */
    void setOnAudioVolumeListener(OnAudioVolumeListener listener, long interval) throws IllegalArgumentException;

    void setOnAudioPCMListener(OnAudioPCMListener listener);

    @Retention(RetentionPolicy.SOURCE)
    @interface DecodeMode {

    }

    /**
     * Decode mode values start at 10, not 0.
     */
    int LIVECLOUD_SOFT_DECODE_MODE = 10; //软解
    int LIVECLOUD_SMART_DECODE_MODE = 11; //智能解码

    @Retention(RetentionPolicy.SOURCE)
    @interface RenderMode { }

    @Retention(RetentionPolicy.SOURCE)
    @interface StopReason { }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayMode { }

    /**
     * Render modes are 0 to 2 and are chosen through KEY_OPTION_RENDER_MODE or an implementation's
     * render setter.
     */
    int RENDER_MODE_IN = 0; //render等比内切
    int RENDER_MODE_OUT = 1; //render等比外切
    int RENDER_MODE_FULL = 2; //render全屏

    //stop() Reason
    int PLAY_OVER = 1;
    int PLAY_ERROR = 2;
    int PLAY_INCOMING_CALL = 3;
    int PLAY_OTHER = 4;
    /**
     * USER_CLOSE is 0 even though it is declared after the other reasons, which run from 1 to 4.
     */
    int USER_CLOSE = 0;

    //播放模式：流畅、低延时、live iot
    int PLAYMODE_FLUENCY = 1; //疾风
    /**
     * Play mode values 1, 2 and 4 are distinct powers of two; 3 is skipped.
     */
    int PLAYMODE_LOWLATENCY = 2; //风火轮
    int PLAYMODE_LIVE_IOT = 4; //live iot
}
