/*
 * Bridges native Android code and Flutter over one method channel. The singleton registers itself
 * on EventBus when built, but commonChannel stays null until init supplies the activity, so init
 * must run before any send or Weibo event. Dart calls arrive in commonChannelHandler, which
 * switches on the method name and answers each call once. Native code pushes messages the other
 * way through sendMessageToFlutter: subscription changes relayed from FlutterSubscribNotify, Weibo
 * auth events from EventBus, and other managers' requests. ownMute links the Dart "muteAudioFocus"
 * call to what onResume does.
 */
package com.bralefen.zongyi.manager;

import android.text.TextUtils;
import android.util.Log;

import com.bralefen.utils.LivingLog;
import com.bralefen.zongyi.bean.AuthWeibo;
import com.bralefen.zongyi.bean.AuthWeiboResult;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.NetworkUtils;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.qihoo.sdk.report.QHStatAgent;

import io.flutter.app.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 与 flutter 通信的通道管理器
 */
public class FlutterChannelManager {
    /**
     * Platform channels pair by name, so the Dart side must open a channel with this same string.
     */
    private static final String COMMON_CHANNEL_NAME = "common_channel";
    private static FlutterChannelManager flutterChannelManager;
    private MethodChannel commonChannel;
    private FlutterFragmentActivity activity;
    /**
     * Set only by the Dart "muteAudioFocus" call; while true, onResume skips
     * ZyUtils.muteAudioFocus(true).
     */
    private boolean ownMute = false;

    /**
     * Method names passed to invokeMethod; the Dart handler has to switch on exactly these
     * strings.
     */
    public static final String ADD_FLUTTER_PLAYER = "addFlutterPlayer";
    public static final String REMOVE_FLUTTER_PLAYER = "removeFlutterPlayer";
    public static final String START_FLUTTER_PAGE = "start_flutter_page";
    public static final String GET_USERINFO = "getUserInfo";//查询用户信息
    public static final String COUNT_DOWNSTART = "countdownStart";//倒计时
    public static final String SUBSCRIBE_LISTENER = "onSubscribeListener";//订阅状态
    public static final String COUNTDOWN_LISTENER = "onCountdownListener";//倒计时监听

    /**
     * EventBus throws if the same subscriber registers twice, hence the isRegistered check.
     */
    private FlutterChannelManager() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Calling init again replaces both the Dart subscription listener and the channel, binding
     * them to the new activity.
     */
    public void init(FlutterFragmentActivity activity) {
        this.activity = activity;
        //订阅状态
        FlutterSubscribNotify.getInstance().setSubscribeManagerListener(new FlutterSubscribNotify.SubscribeManagerListener() {
            @Override
            public void onSubscribe(String showid, boolean subscribeStatus, boolean isAll) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("showid", showid);
                maps.put("subscribe_status", subscribeStatus);
                sendMessageToFlutter(SUBSCRIBE_LISTENER, maps);
            }
        });
        commonChannel = new MethodChannel(activity.getFlutterView(), COMMON_CHANNEL_NAME);
        commonChannel.setMethodCallHandler(commonChannelHandler);
    }

    public void onResume() {
        if (!ownMute) {
            ZyUtils.muteAudioFocus(true);
        }
    }

    public void onStop() {
        ZyUtils.muteAudioFocus(false);
    }

    /**
     * After destroy clears the static field, the next call builds a fresh instance that
     * re-registers on EventBus but has no channel until init runs again.
     */
    public static synchronized FlutterChannelManager getInstance() {
        if (flutterChannelManager == null)
            flutterChannelManager = new FlutterChannelManager();
        return flutterChannelManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(AuthWeibo authWeibo) {
        LivingLog.i("AuthWeibo", "---invokeMethod Method_BindWeibo---");
        if (authWeibo != null) {
            Map<String, Object> map = new HashMap<>();
            switch (authWeibo.type) {
                case 0:
                    commonChannel.invokeMethod("Method_BindWeibo", map);
                    break;
                case 1:
                    commonChannel.invokeMethod("Method_ClearWeiboBindingInfo", map);
                    break;
            }
        }
    }

    //发送消息给flutter
    public void sendMessageToFlutter(String type, Map map) {
        commonChannel.invokeMethod(type, map);
    }

    //发送消息给flutter
    public void sendMessageToFlutter(String type) {
        Map map = new HashMap();
        commonChannel.invokeMethod(type, map);
    }

    /**
     * Methods not matched below get notImplemented, which makes the Dart invokeMethod fail with
     * MissingPluginException.
     */
    private MethodChannel.MethodCallHandler commonChannelHandler = new MethodChannel.MethodCallHandler() {
        @Override
        public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            if (call.method.equals("Method_Encryption")) {//加密
                String inputString = (String) call.argument("Method_Encryption_Input_String");
                Map<String, Object> ret = new HashMap<String, Object>();
                // Decryption uses the same fixed key string, so a string encrypted here decrypts
                // back in the next branch.
                ret.put("Method_Encryption_Encrypted_String", AESUtil.encrypt(inputString, "AES_KEY_PLACEHOLDER"));
                result.success(ret);
            } else if (call.method.equals("Method_Decryption")) {//解密
                String inputString = (String) call.argument("Method_Decryption_Input_String");
                Map<String, Object> ret = new HashMap<String, Object>();
                ret.put("Method_Decryption_Decrypted_String", AESUtil.decrypt(inputString, "AES_KEY_PLACEHOLDER"));
                result.success(ret);
            } else if (call.method.equals("Method_Bind_Weibo_Result")) {//绑定微博
                // The cast unboxes, so Dart must send "code" as an integer.
                int code = (int) call.argument("code");
                LivingLog.i("AuthWeibo", "---Method_Bind_Weibo_Result---code:" + code);
                EventBus.getDefault().post(new AuthWeiboResult(code));
                result.success(null);
            } else if (call.method.equals("Method_Custom_Event")) {
                String event_key = (String) call.argument("event_key");
                // Standard codec maps arrive as HashMap; event_key is removed so only the
                // remaining keys plus uid go to QHStatAgent. Example: {event_key: "play", show:
                // "7"} becomes event "play" with {show: "7", uid: ...}.
                HashMap<String, Object> map = (HashMap<String, Object>) call.arguments;
                // remove event_key
                map.remove("event_key");
                // Falls back to the guest uid when no logged-in user id exists.
                map.put("uid", UserUtils.getUserId() == null ? UserUtils.getYoukeUid() : UserUtils.getUserId());

                LivingLog.i("Custom_Event", "---event_key:" + event_key + ",map:" + map);
                QHStatAgent.onEvent(activity, event_key, map);
                result.success(null);
            } else if (call.method.equals("getChannel")) {
                result.success(ZyUtils.getChannel());
            } else if (call.method.equals("muteAudioFocus")) {
                // mute=true means Flutter takes over: native gets muteAudioFocus(false) now and
                // onResume stops passing true.
                ownMute = (boolean) call.argument("mute");
                ZyUtils.muteAudioFocus(!ownMute);
                result.success(null);
            } else if (call.method.equals("isNetworkConnected")) {
                result.success(NetworkUtils.isNetworkConnected(activity));
            } else if (call.method.equals("initMetadata")) {
                HashMap<String, Object> map = (HashMap<String, Object>) call.arguments;
                Log.i("zsn", "device_id:" + (String) map.get("device_id"));

                String device_id = (String) map.get("device_id");
                // An empty or missing device_id leaves the stored one unchanged.
                if (!TextUtils.isEmpty(device_id)) {
                    ZyUtils.setDeviceId(device_id);//设置device_id
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        }
    };

    /**
     * Only the static field and activity are cleared; commonChannel on this instance is left as
     * is.
     */
    public void destroy() {
        activity = null;
        flutterChannelManager = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
