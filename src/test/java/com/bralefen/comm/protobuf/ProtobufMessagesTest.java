/*
 * Builds two nested protobuf-micro messages, turns each into bytes with toByteArray, parses the
 * bytes back with parseFrom and checks that the fields come out the same. In the chat-room case a
 * user and its properties sit inside a room, the room sits inside a join request, and the request
 * sits in the packet's to-server part. In the other case a reconnect notice sits inside a notify,
 * next to an ack. Both cases also check that a field never set still reports has...() false after
 * parsing, so a round trip does not invent optional sub-messages.
 */
package com.bralefen.comm.protobuf;

import com.bralefen.comm.protobuf.messages.CommunicationData;
import com.google.protobuf.micro.ByteStringMicro;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProtobufMessagesTest {

    @Test
    public void applyJoinPacketSurvivesRoundTrip() throws Exception {
        // The creator carries one public setting, so a repeated field is checked inside a message
        // that is itself nested several levels deep.
        ChatRoomProto.CRUser creator = new ChatRoomProto.CRUser()
                .setName("host")
                .setStatus(2)
                .addPublicsetting(new ChatRoomProto.CRPair().setKey("level"));
        // Two properties are added so that the final checks can read index 1, which proves that
        // order survives and not only the first entry.
        ChatRoomProto.ChatRoom room = new ChatRoomProto.ChatRoom()
                .setCreater(creator)
                .setName("lobby")
                .setVersion(7L)
                .setMemcountlimit(500L)
                .addProperties(new ChatRoomProto.CRPair().setKey("topic"))
                .addProperties(new ChatRoomProto.CRPair().setKey("lang"));
        // Roomid is set to the empty byte string, and the test later expects hasRoomid() to be
        // true, so a field set to an empty value must still count as present. UseridType -1 covers
        // a negative int.
        ChatRoomProto.ApplyJoinChatRoomRequest request = new ChatRoomProto.ApplyJoinChatRoomRequest()
                .setRoomid(ByteStringMicro.EMPTY)
                .setRoom(room)
                .setUseridType(-1)
                .setNoUserlist(true);
        // ClientSn 123456789012 is above the int limit of 2147483647, so the 64-bit field must
        // come back without truncation.
        ChatRoomProto.ChatRoomPacket packet = new ChatRoomProto.ChatRoomPacket()
                .setToServerData(new ChatRoomProto.ChatRoomUpToServer()
                        .setPayloadtype(102)
                        .setApplyjoinchatroomreq(request))
                .setUuid("u-1")
                .setClientSn(123456789012L)
                .setAppid(2000);

        ChatRoomProto.ChatRoomPacket read = ChatRoomProto.ChatRoomPacket.parseFrom(packet.toByteArray());

        assertEquals("u-1", read.getUuid());
        assertEquals(123456789012L, read.getClientSn());
        assertEquals(2000, read.getAppid());
        assertEquals(102, read.getToServerData().getPayloadtype());
        ChatRoomProto.ApplyJoinChatRoomRequest readRequest = read.getToServerData().getApplyjoinchatroomreq();
        assertTrue(readRequest.hasRoomid());
        assertEquals(-1, readRequest.getUseridType());
        assertTrue(readRequest.getNoUserlist());
        // Userdata was never set on the request, so it must still be absent after parsing.
        assertFalse(readRequest.hasUserdata());
        ChatRoomProto.ChatRoom readRoom = readRequest.getRoom();
        assertEquals("lobby", readRoom.getName());
        assertEquals(7L, readRoom.getVersion());
        assertEquals(500L, readRoom.getMemcountlimit());
        assertEquals(2, readRoom.getPropertiesCount());
        // Index 1 must hold "lang", the second property added, so the repeated field keeps its
        // order.
        assertEquals("lang", readRoom.getProperties(1).getKey());
        assertEquals("host", readRoom.getCreater().getName());
        assertEquals(2, readRoom.getCreater().getStatus());
        assertEquals("level", readRoom.getCreater().getPublicsetting(0).getKey());
    }

    @Test
    public void messageSurvivesRoundTrip() throws Exception {
        // Sn 9000000000 is also beyond the int range. The two more-ips entries give a repeated
        // string field whose order can be checked.
        CommunicationData.Message message = new CommunicationData.Message()
                .setMsgid(42)
                .setSn(9000000000L)
                .setSender("alice")
                .setReceiver("bob")
                .setNotify(new CommunicationData.Notify()
                        .setReconnectNtf(new CommunicationData.ReConnectNotify()
                                .setIp("10.0.0.1")
                                .setPort(8080)
                                .addMoreIps("10.0.0.2")
                                .addMoreIps("10.0.0.3")))
                .setAck(new CommunicationData.Ack().setResult(300));

        CommunicationData.Message read = CommunicationData.Message.parseFrom(message.toByteArray());

        assertEquals(42, read.getMsgid());
        assertEquals(9000000000L, read.getSn());
        assertEquals("alice", read.getSender());
        assertEquals("bob", read.getReceiver());
        // Req was never set, so parsing must not report it as present.
        assertFalse(read.hasReq());
        assertEquals(300, read.getAck().getResult());
        CommunicationData.ReConnectNotify reconnect = read.getNotify().getReconnectNtf();
        assertEquals("10.0.0.1", reconnect.getIp());
        assertEquals(8080, reconnect.getPort());
        assertEquals(2, reconnect.getMoreIpsCount());
        // A count of 2, with the second entry added at index 1, shows the repeated strings kept
        // both their number and their order.
        assertEquals("10.0.0.3", reconnect.getMoreIps(1));
    }
}
