/*
 * Checks that a push sent through LocalPushServer arrives as a bean on the default EventBus. setUp
 * stores uid 10001 in the Flutter preferences, registers the Receiver and initializes the
 * PushDispatchManager singleton. Each test sends a user push or a room message, then runs the
 * PushService intent by hand, since Robolectric records started services but does not run them.
 * The assertions then read the beans the Receiver collected. tearDown unregisters and destroys
 * both shared singletons so that nothing carries over to the next test.
 */
package com.bralefen.zongyi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bralefen.comm.im.server.LocalPushServer;
import com.bralefen.env.AppEnvLite;
import com.bralefen.zongyi.push.PushService;
import com.bralefen.zongyi.pushbean.PushDanmuBean;
import com.bralefen.zongyi.pushbean.PushPeerBean;
import com.bralefen.zongyi.pushbean.PushRoomBean;
import com.bralefen.zongyi.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Pushes from the push server reach the app's EventBus subscribers through PushService. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchManagerTest {

    private Application app;
    private final Receiver receiver = new Receiver();

    /**
     * EventBus picks the onEvent overload by the posted object's class, so each bean type lands in
     * its own list, in arrival order.
     */
    public static class Receiver {
        final List<PushPeerBean> peers = new ArrayList<>();
        final List<PushRoomBean> rooms = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PushPeerBean bean) {
            peers.add(bean);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PushRoomBean bean) {
            rooms.add(bean);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppEnvLite.setApplicationContext(app);
        PreferenceManager.init(app);
        UserUtils.init(app);
        // commit writes the uid synchronously, and it must equal the uid that
        // userPushArrivesAsPushPeerBean addresses.
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, "10001").commit();
        EventBus.getDefault().register(receiver);
        PushDispatchManager.getInstance().init();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
        // Destroying the singleton lets the next setUp's init start from scratch.
        PushDispatchManager.getInstance().destroy();
    }

    /** Runs the Intent the push channel started, as the system would. */
    private void runStartedPushService() {
        // Returns the next recorded startService intent, or null if none; a null here means the
        // push never reached the device side.
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
        // Creates the service with the pushed intent and calls onStartCommand with flags 0 and
        // startId 1, the point at which it posts to EventBus.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void userPushArrivesAsPushPeerBean() {
        int delivered = LocalPushServer.get(false).sendUserPush("10001",
                "{\"type\":\"PUSH_USER_EXP\",\"title\":\"exp\",\"content\":\"+5\",\"schema\":\"app://mine\"}");
        // 1 means one connection for uid 10001 was open and got the push.
        assertEquals(1, delivered);

        runStartedPushService();

        assertEquals(1, receiver.peers.size());
        PushPeerBean bean = receiver.peers.get(0);
        assertEquals("PUSH_USER_EXP", bean.type);
        assertEquals("exp", bean.title);
        assertEquals("+5", bean.content);
        assertEquals("app://mine", bean.schema);
    }

    @Test
    public void joinedRoomReceivesChatMessageAsPushRoomBean() {
        // The room name must match the one sendRoomMessage targets below; a positive id means the
        // join succeeded.
        long id = PushDispatchManager.getInstance().getChatroomHelper().joinChatroom("live-42");
        assertTrue(id > 0);

        int delivered = LocalPushServer.get(false).sendRoomMessage("live-42",
                "{\"uid\":\"20002\",\"timestamp\":\"1700000000\",\"relatedid\":\"r-9\",\"type\":\"MESSAGE_CHAT\","
                        + "\"Extend\":{\"nickname\":\"amy\",\"level\":3,\"content\":\"hello\"}}");
        assertEquals(1, delivered);

        runStartedPushService();

        assertEquals(1, receiver.rooms.size());
        PushRoomBean bean = receiver.rooms.get(0);
        assertEquals("MESSAGE_CHAT", bean.type);
        assertEquals("20002", bean.uid);
        assertEquals("r-9", bean.relatedid);
        // For MESSAGE_CHAT the Extend object is parsed into a PushDanmuBean; any other type here
        // would make this cast throw ClassCastException.
        PushDanmuBean danmu = (PushDanmuBean) bean.extendBean;
        assertEquals("amy", danmu.nickname);
        assertEquals(3, danmu.level);
        assertEquals("hello", danmu.content);
    }
}
