/*
 * Stand-in for the push/IM server, which can't be had here: an in-process server that the app's
 * PushDispatchManager connects to. It logs connections in by uid (tokens are kept, not checked: there
 * is no account service), answers the encoded chat-room apply-join and quit requests, keeps room
 * membership, and delivers user pushes and room messages as Packets to the app's push service
 * (an Intent with the Packet as extra "key8"), as the push channel would. Room messages reach only
 * the room's members. There are two servers, live and test, picked by the app's test setting.
 */
package com.bralefen.comm.im.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralefen.comm.im.ConnectionState;
import com.bralefen.comm.im.packet.Packet;
import com.bralefen.comm.protobuf.ChatRoomProto;
import com.bralefen.comm.protobuf.messages.CommunicationData;
import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalPushServer {

    /** Answer results: 0 is ok, anything else a refusal. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAIL = 1;

    private static final LocalPushServer LIVE = new LocalPushServer();
    private static final LocalPushServer TEST = new LocalPushServer();

    private final CopyOnWriteArrayList<Connection> connections = new CopyOnWriteArrayList<>();
    private final AtomicInteger msgId = new AtomicInteger();

    private LocalPushServer() {
    }

    /** The test server when test is true, else the live one. */
    public static LocalPushServer get(boolean test) {
        return test ? TEST : LIVE;
    }

    /** A new, not yet logged-in connection whose packets go to receiver (a Service) through context. */
    public Connection newConnection(Context context, Class<? extends Service> receiver, Connection.Listener listener) {
        return new Connection(context, receiver, listener);
    }

    /** Sends json to every connection logged in as uid; returns how many got it. */
    public int sendUserPush(String uid, String json) {
        int id = msgId.incrementAndGet();
        CommunicationData.Message message = new CommunicationData.Message()
                .setMsgid(id)
                .setSn(id)
                .setReceiver(uid)
                .setNotify(new CommunicationData.Notify()
                        .setNewinfoNtf(new CommunicationData.NewMessageNotify()
                                .setInfoType("peer")
                                .setInfoContent(ByteStringMicro.copyFromUtf8(json))
                                .setInfoId(id)));
        Packet packet = new Packet(Packet.TYPE_MESSAGE, message.toByteArray());
        int count = 0;
        for (Connection connection : connections) {
            if (TextUtils.equals(connection.uid, uid)) {
                connection.deliver(packet);
                count++;
            }
        }
        return count;
    }

    /** Sends json to every member of roomId; returns how many got it. */
    public int sendRoomMessage(String roomId, String json) {
        List<Connection> members = new ArrayList<>();
        for (Connection connection : connections) {
            if (connection.isMember(roomId)) {
                members.add(connection);
            }
        }
        ChatRoomProto.ChatRoomPacket roomPacket = new ChatRoomProto.ChatRoomPacket()
                .setRoomid(ByteStringMicro.copyFromUtf8(roomId))
                .setToUserData(new ChatRoomProto.ChatRoomDownToUser()
                        .setResult(RESULT_OK)
                        .setPayloadtype(ChatRoomProto.ChatRoomDownToUser.NEWMSGNOTIFY_FIELD_NUMBER)
                        .setNewmsgnotify(new ChatRoomProto.ChatRoomNewMsg()
                                .setRoomid(ByteStringMicro.copyFromUtf8(roomId))
                                .setMsgcontent(ByteStringMicro.copyFromUtf8(json))
                                .setMsgid(msgId.incrementAndGet())
                                .setMemcount(members.size())
                                .setTimestamp(System.currentTimeMillis())));
        Packet packet = new Packet(Packet.TYPE_CHATROOM, roomPacket.toByteArray());
        for (Connection connection : members) {
            connection.deliver(packet);
        }
        return members.size();
    }

    /** How many connections are members of roomId. */
    public int memberCount(String roomId) {
        int count = 0;
        for (Connection connection : connections) {
            if (connection.isMember(roomId)) {
                count++;
            }
        }
        return count;
    }

    /** Answers one encoded ChatRoomPacket from connection; malformed bytes get no answer. */
    private void handle(Connection connection, byte[] data) {
        ChatRoomProto.ChatRoomPacket request;
        try {
            request = ChatRoomProto.ChatRoomPacket.parseFrom(data);
        } catch (InvalidProtocolBufferMicroException e) {
            return;
        }
        if (!request.hasToServerData()) {
            return;
        }
        ChatRoomProto.ChatRoomUpToServer up = request.getToServerData();
        ChatRoomProto.ChatRoomDownToUser down = new ChatRoomProto.ChatRoomDownToUser();
        if (up.hasApplyjoinchatroomreq()) {
            String roomId = up.getApplyjoinchatroomreq().getRoomid().toStringUtf8();
            boolean ok = connection.join(roomId);
            down.setResult(ok ? RESULT_OK : RESULT_FAIL)
                    .setPayloadtype(ChatRoomProto.ChatRoomDownToUser.APPLYJOINCHATROOMRESP_FIELD_NUMBER);
            if (ok) {
                down.setApplyjoinchatroomresp(new ChatRoomProto.ApplyJoinChatRoomResponse()
                        .setRoom(new ChatRoomProto.ChatRoom().setRoomid(ByteStringMicro.copyFromUtf8(roomId))));
            }
        } else if (up.hasQuitchatroomreq()) {
            String roomId = up.getQuitchatroomreq().getRoomid().toStringUtf8();
            boolean ok = connection.quit(roomId);
            down.setResult(ok ? RESULT_OK : RESULT_FAIL)
                    .setPayloadtype(ChatRoomProto.ChatRoomDownToUser.QUITCHATROOMRESP_FIELD_NUMBER);
            if (ok) {
                down.setQuitchatroomresp(new ChatRoomProto.QuitChatRoomResponse()
                        .setRoom(new ChatRoomProto.ChatRoom().setRoomid(ByteStringMicro.copyFromUtf8(roomId))));
            }
        } else {
            down.setResult(RESULT_FAIL).setPayloadtype(up.getPayloadtype());
        }
        ChatRoomProto.ChatRoomPacket answer = new ChatRoomProto.ChatRoomPacket()
                .setRoomid(request.getRoomid())
                .setClientSn(request.getClientSn())
                .setToUserData(down);
        connection.listener.onReceive(answer.toByteArray());
    }

    /** The client end of one connection. Requests are answered on the sending thread. */
    public final class Connection {

        public interface Listener {
            void onStateChanged(ConnectionState state);

            /** An answer to a request sent with send. */
            void onReceive(byte[] data);
        }

        private final Context context;
        private final Class<? extends Service> receiver;
        private final Listener listener;
        private final Set<String> rooms = new HashSet<>();
        private volatile String uid;

        private Connection(Context context, Class<? extends Service> receiver, Listener listener) {
            this.context = context;
            this.receiver = receiver;
            this.listener = listener;
        }

        /** Logs in as uid; an empty uid is refused and leaves the connection Disconnected. */
        public void login(String uid, String token) {
            if (TextUtils.isEmpty(uid)) {
                listener.onStateChanged(ConnectionState.Disconnected);
                return;
            }
            this.uid = uid;
            connections.addIfAbsent(this);
            listener.onStateChanged(ConnectionState.Connected);
        }

        public boolean isConnected() {
            return connections.contains(this);
        }

        /** Sends an encoded ChatRoomPacket request; ignored while not connected. */
        public void send(byte[] data) {
            if (isConnected()) {
                handle(this, data);
            }
        }

        /** Logs out: leaves every room and reports Disconnected. */
        public void close() {
            if (connections.remove(this)) {
                synchronized (rooms) {
                    rooms.clear();
                }
                listener.onStateChanged(ConnectionState.Disconnected);
            }
        }

        private boolean join(String roomId) {
            if (TextUtils.isEmpty(roomId)) {
                return false;
            }
            synchronized (rooms) {
                rooms.add(roomId);
            }
            return true;
        }

        private boolean quit(String roomId) {
            synchronized (rooms) {
                return rooms.remove(roomId);
            }
        }

        private boolean isMember(String roomId) {
            synchronized (rooms) {
                return rooms.contains(roomId);
            }
        }

        private void deliver(Packet packet) {
            Intent intent = new Intent(context, receiver);
            intent.putExtra("key8", packet);
            context.startService(intent);
        }
    }
}
