package com.bralefen.zongyi.manager;

import android.text.TextUtils;
import android.util.Log;

import com.bralefen.comm.im.ConnectionState;
import com.bralefen.comm.im.packet.Packet;
import com.bralefen.comm.im.server.LocalPushServer;
import com.bralefen.comm.protobuf.ChatRoomProto;
import com.bralefen.comm.protobuf.messages.CommunicationData;
import com.bralefen.env.AppEnvLite;
import com.bralefen.zongyi.push.PushService;
import com.bralefen.zongyi.pushbean.PushPeerBean;
import com.bralefen.zongyi.pushbean.PushRoomBean;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.google.protobuf.micro.ByteStringMicro;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the push/IM connection for the current user and turns what arrives on it into EventBus
 * events: PushPeerBean (user pushes), PushRoomBean (chat-room messages), ConnectionState (connection
 * changes) and UserUtils.LocalUserInfo (each successful login).
 */
public class PushDispatchManager {

    public static final String TAG = "PushDispatchManager";

    /** How long a chat-room request waits for the server's answer. */
    private static final long ANSWER_TIMEOUT_MS = 3000;

    private static PushDispatchManager pushDispatchManager;

    private volatile LocalPushServer.Connection connection;
    private final ChatroomHelper chatroomHelper = new ChatroomHelper();
    private final AtomicLong clientSn = new AtomicLong();
    private final Map<Long, Answer> answers = new ConcurrentHashMap<>();

    public static synchronized PushDispatchManager getInstance() {
        if (pushDispatchManager == null) {
            pushDispatchManager = new PushDispatchManager();
        }
        return pushDispatchManager;
    }

    private PushDispatchManager() {
    }

    /**
     * Drops the current connection and logs in again as the signed-in user, or as the guest when no
     * one is signed in, on the test or live server as ZyConfig says.
     */
    public synchronized void init() {
        close();
        String uid = UserUtils.getUserId();
        String token = null;
        if (TextUtils.isEmpty(uid)) {
            uid = UserUtils.getYoukeUid();
        } else {
            token = UserUtils.getUserToken();
        }
        LocalPushServer server = LocalPushServer.get(ZyConfig.getInstance().isTest());
        connection = server.newConnection(AppEnvLite.getContext(), PushService.class, connectionListener);
        connection.login(uid, token);
    }

    /**
     * Decodes a packet from PushService and posts its JSON payload as a PushPeerBean (user push) or
     * a PushRoomBean (room message). Packets that can't be decoded are logged and dropped.
     */
    public void post(Packet packet) {
        try {
            if (packet.getType() == Packet.TYPE_MESSAGE) {
                CommunicationData.Message message = CommunicationData.Message.parseFrom(packet.getData());
                if (message.hasNotify() && message.getNotify().hasNewinfoNtf()) {
                    String json = message.getNotify().getNewinfoNtf().getInfoContent().toStringUtf8();
                    EventBus.getDefault().post(new PushPeerBean(new JSONObject(json)));
                }
            } else if (packet.getType() == Packet.TYPE_CHATROOM) {
                ChatRoomProto.ChatRoomPacket roomPacket = ChatRoomProto.ChatRoomPacket.parseFrom(packet.getData());
                if (roomPacket.hasToUserData() && roomPacket.getToUserData().hasNewmsgnotify()) {
                    String json = roomPacket.getToUserData().getNewmsgnotify().getMsgcontent().toStringUtf8();
                    EventBus.getDefault().post(new PushRoomBean(new JSONObject(json)));
                }
            }
        } catch (IOException | JSONException e) {
            Log.i(TAG, "post----Exception:" + e.getMessage());
        }
    }

    public void destroy() {
        close();
    }

    /**
     * Null while not connected.
     */
    public ChatroomHelper getChatroomHelper() {
        LocalPushServer.Connection conn = connection;
        return conn != null && conn.isConnected() ? chatroomHelper : null;
    }

    private synchronized void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    private final LocalPushServer.Connection.Listener connectionListener = new LocalPushServer.Connection.Listener() {
        @Override
        public void onStateChanged(ConnectionState state) {
            Log.i(TAG, "onStateChanged:" + state);
            EventBus.getDefault().post(state);
            if (state == ConnectionState.Connected) {
                EventBus.getDefault().post(new UserUtils.LocalUserInfo());
            } else {
                // Requests still waiting will get no answer on this connection.
                for (Answer answer : answers.values()) {
                    answer.latch.countDown();
                }
            }
        }

        @Override
        public void onReceive(byte[] data) {
            try {
                ChatRoomProto.ChatRoomPacket reply = ChatRoomProto.ChatRoomPacket.parseFrom(data);
                Answer answer = answers.get(reply.getClientSn());
                if (answer != null) {
                    answer.reply = reply;
                    answer.latch.countDown();
                }
            } catch (IOException e) {
                Log.i(TAG, "onReceive----Exception:" + e.getMessage());
            }
        }
    };

    /**
     * Sends one chat-room request and waits up to ANSWER_TIMEOUT_MS for the answer carrying the same
     * client_sn. Returns that sn (positive) when the server answers with result 0, else 0.
     */
    private long request(String roomId, ChatRoomProto.ChatRoomUpToServer up) {
        LocalPushServer.Connection conn = connection;
        if (conn == null || !conn.isConnected()) {
            return 0;
        }
        long sn = clientSn.incrementAndGet();
        Answer answer = new Answer();
        answers.put(sn, answer);
        try {
            ChatRoomProto.ChatRoomPacket packet = new ChatRoomProto.ChatRoomPacket()
                    .setRoomid(ByteStringMicro.copyFromUtf8(roomId))
                    .setClientSn(sn)
                    .setToServerData(up);
            conn.send(packet.toByteArray());
            answer.latch.await(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            ChatRoomProto.ChatRoomPacket reply = answer.reply;
            if (reply != null && reply.hasToUserData() && reply.getToUserData().getResult() == 0) {
                return sn;
            }
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        } finally {
            answers.remove(sn);
        }
    }

    private static class Answer {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile ChatRoomProto.ChatRoomPacket reply;
    }

    /**
     * Chat-room membership on the current connection. Both calls block until the server answers
     * (at most ANSWER_TIMEOUT_MS) and return a positive request id on success, 0 on failure.
     */
    public class ChatroomHelper {

        public long joinChatroom(String roomId) {
            if (TextUtils.isEmpty(roomId)) {
                return 0;
            }
            ChatRoomProto.ChatRoomUpToServer up = new ChatRoomProto.ChatRoomUpToServer()
                    .setPayloadtype(ChatRoomProto.ChatRoomUpToServer.APPLYJOINCHATROOMREQ_FIELD_NUMBER)
                    .setApplyjoinchatroomreq(new ChatRoomProto.ApplyJoinChatRoomRequest()
                            .setRoomid(ByteStringMicro.copyFromUtf8(roomId)));
            return request(roomId, up);
        }

        public long quitChatroom(String roomId) {
            if (TextUtils.isEmpty(roomId)) {
                return 0;
            }
            ChatRoomProto.ChatRoomUpToServer up = new ChatRoomProto.ChatRoomUpToServer()
                    .setPayloadtype(ChatRoomProto.ChatRoomUpToServer.QUITCHATROOMREQ_FIELD_NUMBER)
                    .setQuitchatroomreq(new ChatRoomProto.QuitChatRoomRequest()
                            .setRoomid(ByteStringMicro.copyFromUtf8(roomId)));
            return request(roomId, up);
        }
    }
}
