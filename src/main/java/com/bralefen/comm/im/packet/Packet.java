package com.bralefen.comm.im.packet;

import java.io.Serializable;

/**
 * One unit of the push channel: the encoded protobuf bytes and which message they hold. PushService
 * receives it as the Serializable extra "key8".
 */
public class Packet implements Serializable {

    private static final long serialVersionUID = 1L;

    /** data is a CommunicationData.Message; a user push is its Notify.NewMessageNotify with a JSON info_content. */
    public static final int TYPE_MESSAGE = 1;
    /** data is a ChatRoomProto.ChatRoomPacket; a room message is its ChatRoomNewMsg with a JSON msgcontent. */
    public static final int TYPE_CHATROOM = 2;

    private final int type;
    private final byte[] data;

    public Packet(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
