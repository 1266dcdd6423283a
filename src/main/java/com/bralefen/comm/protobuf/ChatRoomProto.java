/*
 * Defines the wire messages of a chat-room protocol on the protobuf micro runtime. ChatRoomPacket
 * is the envelope: it names a room and can carry an upstream ChatRoomUpToServer, a downstream
 * ChatRoomDownToUser, or both. Those two hold the request, reply and notice messages, which in
 * turn share the ChatRoom, CRUser and CRPair records. Every class keeps a has-flag beside each
 * singular field, and that flag alone decides whether writeTo and getSerializedSize include the
 * field and whether isInitialized counts a required field as set. Parsing runs through mergeFrom,
 * which reads tags until the stream yields 0, routes each known tag to a setter or list add, and
 * hands the rest to parseUnknownField, while isInitialized recurses into every present sub-message
 * so a fault deep inside fails the outermost message.
 */
package com.bralefen.comm.protobuf;

/**
 * Serves only as a namespace. The private constructor blocks instances, and every message type is
 * a static nested class that refers to its siblings by full name, as the nested-message fields
 * below do.
 */
public final class ChatRoomProto { private ChatRoomProto() {}
  /**
   * Outer envelope. Only roomid is required by isInitialized. Field 2 may carry a
   * ChatRoomUpToServer and field 3 a ChatRoomDownToUser; nothing here makes them exclusive, so
   * both may be set on one packet. uuid, clientSn and appid are optional.
   */
  public static final class ChatRoomPacket extends
      com.google.protobuf.micro.MessageMicro {
    /**
     * Field numbers match the tags in mergeFrom through tag = number << 3 | wire type. ROOMID 1
     * with length-delimited type 2 gives 10, and CLIENT_SN 5 with varint type 0 gives 40.
     */
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int TO_SERVER_DATA_FIELD_NUMBER = 2;
    public static final int TO_USER_DATA_FIELD_NUMBER = 3;
    public static final int UUID_FIELD_NUMBER = 4;
    public static final int CLIENT_SN_FIELD_NUMBER = 5;
    public static final int APPID_FIELD_NUMBER = 6;
    /**
     * Each optional field pairs a has-flag with a value, and the flag, not the value, decides
     * whether writeTo emits it. A roomid set explicitly to the EMPTY byte string is therefore
     * still written, costing a tag byte and a zero length byte.
     */
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasToServerData;
    /**
     * Nested messages default to null rather than to an empty instance, so getToServerData returns
     * null until something is set or parsed. Test hasToServerData before dereferencing.
     */
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomUpToServer toServerData_ = null;
    private boolean hasToUserData;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomDownToUser toUserData_ = null;
    private boolean hasUuid;
    private java.lang.String uuid_ = "";
    private boolean hasClientSn;
    private long clientSn_ = 0L;
    private boolean hasAppid;
    private int appid_ = 0;
    /**
     * -1 means no size has been computed yet. getSerializedSize overwrites it with the real total,
     * and clear() puts it back to -1, which getCachedSize takes as its signal to recompute.
     */
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    /**
     * Marks roomid present and stores the given byte string. Because the flag is set whatever the
     * value, an empty id still counts as present for isInitialized.
     */
    public ChatRoomPacket setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    /**
     * Returns roomid to the absent state: the flag goes false and the value goes back to the EMPTY
     * byte string, so getRoomid after a clear yields an empty value rather than null.
     */
    public ChatRoomPacket clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasToServerData() {
      return hasToServerData;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomUpToServer getToServerData() {
      return toServerData_;
    }
    /**
     * Message-typed setters reject null with NullPointerException before touching any state. A
     * failed call therefore leaves hasToServerData and the previous value exactly as they were.
     */
    public ChatRoomPacket setToServerData(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomUpToServer value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasToServerData = true;
      toServerData_ = value;
      return this;
    }
    /**
     * Clearing drops the reference to null as well as the flag, so a caller that reads
     * getToServerData without checking hasToServerData gets null afterwards.
     */
    public ChatRoomPacket clearToServerData() {
      hasToServerData = false;
      toServerData_ = null;
      return this;
    }

    public boolean hasToUserData() {
      return hasToUserData;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomDownToUser getToUserData() {
      return toUserData_;
    }
    /**
     * Same null rule as the upstream setter; once a downstream payload is set, isInitialized of
     * this packet also depends on that payload having result and payloadtype.
     */
    public ChatRoomPacket setToUserData(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomDownToUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasToUserData = true;
      toUserData_ = value;
      return this;
    }
    public ChatRoomPacket clearToUserData() {
      hasToUserData = false;
      toUserData_ = null;
      return this;
    }

    public boolean hasUuid() {
      return hasUuid;
    }
    public java.lang.String getUuid() {
      return uuid_;
    }
    /**
     * uuid is written as a length-delimited string. Its encoded size is the UTF-8 byte count plus
     * a length varint and the one-byte tag 34, not the Java char count.
     */
    public ChatRoomPacket setUuid(java.lang.String value) {
      hasUuid = true;
      uuid_ = value;
      return this;
    }
    public ChatRoomPacket clearUuid() {
      hasUuid = false;
      uuid_ = "";
      return this;
    }

    public boolean hasClientSn() {
      return hasClientSn;
    }
    public long getClientSn() {
      return clientSn_;
    }
    /**
     * clientSn is a Java long sent as uint64. A negative value is still accepted and goes out as
     * the full ten-byte varint, so its size is 1 tag byte + 10 = 11.
     */
    public ChatRoomPacket setClientSn(long value) {
      hasClientSn = true;
      clientSn_ = value;
      return this;
    }
    public ChatRoomPacket clearClientSn() {
      hasClientSn = false;
      clientSn_ = 0L;
      return this;
    }

    public boolean hasAppid() {
      return hasAppid;
    }
    public int getAppid() {
      return appid_;
    }
    /**
     * appid is sent as uint32. A negative int is encoded as its unsigned 32-bit pattern, which
     * takes five varint bytes; 300, by contrast, takes two.
     */
    public ChatRoomPacket setAppid(int value) {
      hasAppid = true;
      appid_ = value;
      return this;
    }
    public ChatRoomPacket clearAppid() {
      hasAppid = false;
      appid_ = 0;
      return this;
    }

    /**
     * Resets every field through its own clear method and then invalidates the size cache. The
     * same instance is returned, so a caller can reuse it for the next mergeFrom instead of
     * allocating.
     */
    public final ChatRoomPacket clear() {
      clearRoomid();
      clearToServerData();
      clearToUserData();
      clearUuid();
      clearClientSn();
      clearAppid();
      cachedSize = -1;
      return this;
    }

    /**
     * Only roomid is mandatory here. The two nested payloads are optional, but when present each
     * must itself pass isInitialized, so a ChatRoomUpToServer lacking payloadtype makes the whole
     * packet fail.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      if (hasToServerData()) {
        if (!getToServerData().isInitialized()) return false;
      }
      if (hasToUserData()) {
        if (!getToUserData().isInitialized()) return false;
      }
      return true;
    }

    /**
     * Emits present fields in ascending field-number order, 1 through 6. Absent fields contribute
     * no bytes, so a packet with nothing set writes nothing at all.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasToServerData()) {
        output.writeMessage(2, getToServerData());
      }
      if (hasToUserData()) {
        output.writeMessage(3, getToUserData());
      }
      if (hasUuid()) {
        output.writeString(4, getUuid());
      }
      if (hasClientSn()) {
        output.writeUInt64(5, getClientSn());
      }
      if (hasAppid()) {
        output.writeUInt32(6, getAppid());
      }
    }

    /**
     * Returns the stored size, computing it first only while the cache still holds -1. Setters do
     * not touch cachedSize, so after changing a field call getSerializedSize to obtain a total
     * that reflects the change.
     */
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Adds the encoded size of each present field, tag bytes included, then stores the total in
     * cachedSize. For example, an 8-byte roomid costs 1 tag byte + 1 length byte + 8 = 10, and
     * appid 300 costs 1 tag byte + 2 varint bytes = 3, giving 13.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasToServerData()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, getToServerData());
      }
      if (hasToUserData()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(3, getToUserData());
      }
      if (hasUuid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(4, getUuid());
      }
      if (hasClientSn()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt64Size(5, getClientSn());
      }
      if (hasAppid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(6, getAppid());
      }
      cachedSize = size;
      return size;
    }

    /**
     * Reads tags in a loop and dispatches each known one to its setter. A singular field seen
     * twice keeps the last value. Nested payloads are parsed into fresh instances, so a second
     * field 2 replaces the first rather than merging into it.
     */
    public ChatRoomPacket mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        // readTag returns the whole key, number and wire type together, which is why the cases
        // below compare against combined values such as 10 and 40 rather than against field
        // numbers.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, or the current length limit was reached when
          // parsing nested, and ends parsing normally with the fields read so far.
          case 0:
            return this;
          // Tags with no case here go to parseUnknownField, which skips them. When it returns
          // false, parsing stops and the partly filled message is returned as it stands.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: roomid arrives length-delimited.
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 18 = 2 << 3 | 2. The embedded bytes are parsed into a new ChatRoomUpToServer,
          // which is attached only after readMessage finishes.
          case 18: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomUpToServer value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomUpToServer();
            input.readMessage(value);
            setToServerData(value);
            break;
          }
          // Tag 26 = 3 << 3 | 2: the downstream payload, parsed the same way into a new
          // ChatRoomDownToUser.
          case 26: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomDownToUser value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomDownToUser();
            input.readMessage(value);
            setToUserData(value);
            break;
          }
          // Tag 34 = 4 << 3 | 2: uuid as a length-delimited string.
          case 34: {
            setUuid(input.readString());
            break;
          }
          // Tag 40 = 5 << 3 | 0: a varint read as uint64 into clientSn.
          case 40: {
            setClientSn(input.readUInt64());
            break;
          }
          // Tag 48 = 6 << 3 | 0: the appid varint.
          case 48: {
            setAppid(input.readUInt32());
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh packet and fills it from the stream. No isInitialized check happens on this
     * path, so a caller that needs roomid must test it after parsing.
     */
    public static ChatRoomPacket parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoomPacket().mergeFrom(input);
    }

    /**
     * The byte-array form goes through the inherited mergeFrom(byte[]), whose result is cast back
     * to this type. Malformed bytes surface as InvalidProtocolBufferMicroException rather than as
     * a partial message.
     */
    public static ChatRoomPacket parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoomPacket) new ChatRoomPacket().mergeFrom(data);
    }
  }

  /**
   * Server-to-user payload. result and payloadtype are required. Any of the optional reply or
   * notice sub-messages may be present together, reason carries raw bytes, and multinotify holds
   * zero or more ChatRoomMNotify entries under field 200.
   */
  public static final class ChatRoomDownToUser extends
      com.google.protobuf.micro.MessageMicro {
    /**
     * Field numbers skip values. From 16 upward the tag no longer fits in one byte: field 16 gives
     * tag 130, field 100 gives 802 and field 200 gives 1602, each taking two varint bytes.
     */
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int PAYLOADTYPE_FIELD_NUMBER = 2;
    public static final int GETCHATROOMINFORESP_FIELD_NUMBER = 4;
    public static final int APPLYJOINCHATROOMRESP_FIELD_NUMBER = 5;
    public static final int QUITCHATROOMRESP_FIELD_NUMBER = 6;
    public static final int NEWMSGNOTIFY_FIELD_NUMBER = 13;
    public static final int MEMBERJOINNOTIFY_FIELD_NUMBER = 16;
    public static final int MEMBERQUITNOTIFY_FIELD_NUMBER = 17;
    public static final int SUBRESP_FIELD_NUMBER = 18;
    public static final int REASON_FIELD_NUMBER = 100;
    public static final int MULTINOTIFY_FIELD_NUMBER = 200;
    private boolean hasResult;
    /**
     * result is a signed int32. A negative value encodes as a ten-byte varint, so with its tag a
     * negative result costs eleven bytes.
     */
    private int result_ = 0;
    private boolean hasPayloadtype;
    /**
     * payloadtype is sent as uint32 while result uses int32, so the two encode differently for a
     * negative Java int: five varint bytes here against ten for result.
     */
    private int payloadtype_ = 0;
    private boolean hasGetchatroominforesp;
    private com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailResponse getchatroominforesp_ = null;
    private boolean hasApplyjoinchatroomresp;
    private com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomResponse applyjoinchatroomresp_ = null;
    private boolean hasQuitchatroomresp;
    private com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomResponse quitchatroomresp_ = null;
    private boolean hasNewmsgnotify;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomNewMsg newmsgnotify_ = null;
    private boolean hasMemberjoinnotify;
    private com.bralefen.comm.protobuf.ChatRoomProto.MemberJoinChatRoomNotify memberjoinnotify_ = null;
    private boolean hasMemberquitnotify;
    private com.bralefen.comm.protobuf.ChatRoomProto.MemberQuitChatRoomNotify memberquitnotify_ = null;
    private boolean hasSubresp;
    private com.bralefen.comm.protobuf.ChatRoomProto.SubscribeResponse subresp_ = null;
    private boolean hasReason;
    private com.google.protobuf.micro.ByteStringMicro reason_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    /**
     * The repeated field starts as the shared immutable empty list. addMultinotify swaps in an
     * ArrayList on the first add, so messages without entries allocate no list.
     */
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify> multinotify_ =
      java.util.Collections.emptyList();
    private int cachedSize = -1;

    public boolean hasResult() {
      return hasResult;
    }
    public int getResult() {
      return result_;
    }
    /**
     * Marks result present even for 0. This matters because isInitialized tests the flag, not the
     * value, so a zero result still satisfies the requirement.
     */
    public ChatRoomDownToUser setResult(int value) {
      hasResult = true;
      result_ = value;
      return this;
    }
    public ChatRoomDownToUser clearResult() {
      hasResult = false;
      result_ = 0;
      return this;
    }

    public boolean hasPayloadtype() {
      return hasPayloadtype;
    }
    public int getPayloadtype() {
      return payloadtype_;
    }
    /**
     * Same flag rule as result; leaving payloadtype unset makes isInitialized fail however many
     * sub-messages are attached.
     */
    public ChatRoomDownToUser setPayloadtype(int value) {
      hasPayloadtype = true;
      payloadtype_ = value;
      return this;
    }
    public ChatRoomDownToUser clearPayloadtype() {
      hasPayloadtype = false;
      payloadtype_ = 0;
      return this;
    }

    public boolean hasGetchatroominforesp() {
      return hasGetchatroominforesp;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailResponse getGetchatroominforesp() {
      return getchatroominforesp_;
    }
    /**
     * Null is rejected before any state changes. A non-null reply becomes field 4, and from then
     * on this message is only complete if that reply's room, when present, is complete.
     */
    public ChatRoomDownToUser setGetchatroominforesp(com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailResponse value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetchatroominforesp = true;
      getchatroominforesp_ = value;
      return this;
    }
    public ChatRoomDownToUser clearGetchatroominforesp() {
      hasGetchatroominforesp = false;
      getchatroominforesp_ = null;
      return this;
    }

    public boolean hasApplyjoinchatroomresp() {
      return hasApplyjoinchatroomresp;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomResponse getApplyjoinchatroomresp() {
      return applyjoinchatroomresp_;
    }
    /**
     * The join reply travels as field 5; its pullLost value defaults to true when the sender
     * omitted it.
     */
    public ChatRoomDownToUser setApplyjoinchatroomresp(com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomResponse value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasApplyjoinchatroomresp = true;
      applyjoinchatroomresp_ = value;
      return this;
    }
    public ChatRoomDownToUser clearApplyjoinchatroomresp() {
      hasApplyjoinchatroomresp = false;
      applyjoinchatroomresp_ = null;
      return this;
    }

    public boolean hasQuitchatroomresp() {
      return hasQuitchatroomresp;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomResponse getQuitchatroomresp() {
      return quitchatroomresp_;
    }
    /**
     * The quit reply travels as field 6 with tag 50; its room is optional, so an empty reply is
     * still valid.
     */
    public ChatRoomDownToUser setQuitchatroomresp(com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomResponse value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasQuitchatroomresp = true;
      quitchatroomresp_ = value;
      return this;
    }
    public ChatRoomDownToUser clearQuitchatroomresp() {
      hasQuitchatroomresp = false;
      quitchatroomresp_ = null;
      return this;
    }

    // 消息通知类
    public boolean hasNewmsgnotify() {
      // newmsgnotify is field 13 with tag 106. Setting it clears none of the reply fields, so a
      // single downstream payload may carry a reply and a notice together.
      return hasNewmsgnotify;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomNewMsg getNewmsgnotify() {
      return newmsgnotify_;
    }
    public ChatRoomDownToUser setNewmsgnotify(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomNewMsg value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasNewmsgnotify = true;
      newmsgnotify_ = value;
      return this;
    }
    public ChatRoomDownToUser clearNewmsgnotify() {
      hasNewmsgnotify = false;
      newmsgnotify_ = null;
      return this;
    }

    public boolean hasMemberjoinnotify() {
      return hasMemberjoinnotify;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.MemberJoinChatRoomNotify getMemberjoinnotify() {
      return memberjoinnotify_;
    }
    /**
     * The join notice is field 16 and requires its room, so attaching a notice without a room
     * makes this payload fail isInitialized.
     */
    public ChatRoomDownToUser setMemberjoinnotify(com.bralefen.comm.protobuf.ChatRoomProto.MemberJoinChatRoomNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasMemberjoinnotify = true;
      memberjoinnotify_ = value;
      return this;
    }
    public ChatRoomDownToUser clearMemberjoinnotify() {
      hasMemberjoinnotify = false;
      memberjoinnotify_ = null;
      return this;
    }

    public boolean hasMemberquitnotify() {
      return hasMemberquitnotify;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.MemberQuitChatRoomNotify getMemberquitnotify() {
      return memberquitnotify_;
    }
    /**
     * The quit notice is field 17 with the same requirement: its room must be present and
     * complete.
     */
    public ChatRoomDownToUser setMemberquitnotify(com.bralefen.comm.protobuf.ChatRoomProto.MemberQuitChatRoomNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasMemberquitnotify = true;
      memberquitnotify_ = value;
      return this;
    }
    public ChatRoomDownToUser clearMemberquitnotify() {
      hasMemberquitnotify = false;
      memberquitnotify_ = null;
      return this;
    }

    public boolean hasSubresp() {
      return hasSubresp;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.SubscribeResponse getSubresp() {
      return subresp_;
    }
    /**
     * subresp is field 18, tag 146. Its own rule only needs roomid, so a reply without sub passes.
     */
    public ChatRoomDownToUser setSubresp(com.bralefen.comm.protobuf.ChatRoomProto.SubscribeResponse value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasSubresp = true;
      subresp_ = value;
      return this;
    }
    public ChatRoomDownToUser clearSubresp() {
      hasSubresp = false;
      subresp_ = null;
      return this;
    }

    public boolean hasReason() {
      return hasReason;
    }
    public com.google.protobuf.micro.ByteStringMicro getReason() {
      return reason_;
    }
    /**
     * reason is stored as raw bytes, not as a String, so no character decoding happens here.
     * clearReason puts back the EMPTY byte string rather than null.
     */
    public ChatRoomDownToUser setReason(com.google.protobuf.micro.ByteStringMicro value) {
      hasReason = true;
      reason_ = value;
      return this;
    }
    public ChatRoomDownToUser clearReason() {
      hasReason = false;
      reason_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    /**
     * Returns the backing list itself, not a copy. While it is still the initial empty list it
     * rejects modification, so additions must go through addMultinotify.
     */
    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify> getMultinotifyList() {
      return multinotify_;
    }
    public int getMultinotifyCount() {
      return multinotify_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify getMultinotify(int index) {
      return multinotify_.get(index);
    }
    /**
     * Replaces an existing entry only; it cannot grow the list. The index must be below
     * getMultinotifyCount, and on the initial empty list any call fails inside the list itself.
     */
    public ChatRoomDownToUser setMultinotify(int index, com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      multinotify_.set(index, value);
      return this;
    }
    /**
     * Null is rejected first. Then, if the list is empty, a new ArrayList replaces it before the
     * add, so the shared empty list is never modified; an ArrayList that has been emptied is
     * replaced the same way, losing nothing.
     */
    public ChatRoomDownToUser addMultinotify(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (multinotify_.isEmpty()) {
        multinotify_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify>();
      }
      multinotify_.add(value);
      return this;
    }
    /**
     * Points the field back at the shared empty list instead of clearing in place. A list obtained
     * earlier from getMultinotifyList therefore keeps its old contents.
     */
    public ChatRoomDownToUser clearMultinotify() {
      multinotify_ = java.util.Collections.emptyList();
      return this;
    }

    /**
     * Runs every per-field clear, the repeated field included, then marks the size cache stale.
     */
    public final ChatRoomDownToUser clear() {
      clearResult();
      clearPayloadtype();
      clearGetchatroominforesp();
      clearApplyjoinchatroomresp();
      clearQuitchatroomresp();
      clearNewmsgnotify();
      clearMemberjoinnotify();
      clearMemberquitnotify();
      clearSubresp();
      clearReason();
      clearMultinotify();
      cachedSize = -1;
      return this;
    }

    /**
     * Fails unless result and payloadtype are both flagged. It then checks each present
     * sub-message and every multinotify entry, so one entry lacking type or data fails the whole
     * payload.
     */
    public final boolean isInitialized() {
      if (!hasResult) return false;
      if (!hasPayloadtype) return false;
      if (hasGetchatroominforesp()) {
        if (!getGetchatroominforesp().isInitialized()) return false;
      }
      if (hasApplyjoinchatroomresp()) {
        if (!getApplyjoinchatroomresp().isInitialized()) return false;
      }
      if (hasQuitchatroomresp()) {
        if (!getQuitchatroomresp().isInitialized()) return false;
      }
      if (hasNewmsgnotify()) {
        if (!getNewmsgnotify().isInitialized()) return false;
      }
      if (hasMemberjoinnotify()) {
        if (!getMemberjoinnotify().isInitialized()) return false;
      }
      if (hasMemberquitnotify()) {
        if (!getMemberquitnotify().isInitialized()) return false;
      }
      if (hasSubresp()) {
        if (!getSubresp().isInitialized()) return false;
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify element : getMultinotifyList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    /**
     * Writes fields 1, 2, 4, 5, 6, 13, 16, 17, 18 and 100 when flagged, then every multinotify
     * entry as its own field-200 message in list order, unpacked.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasResult()) {
        output.writeInt32(1, getResult());
      }
      if (hasPayloadtype()) {
        output.writeUInt32(2, getPayloadtype());
      }
      if (hasGetchatroominforesp()) {
        output.writeMessage(4, getGetchatroominforesp());
      }
      if (hasApplyjoinchatroomresp()) {
        output.writeMessage(5, getApplyjoinchatroomresp());
      }
      if (hasQuitchatroomresp()) {
        output.writeMessage(6, getQuitchatroomresp());
      }
      if (hasNewmsgnotify()) {
        output.writeMessage(13, getNewmsgnotify());
      }
      if (hasMemberjoinnotify()) {
        output.writeMessage(16, getMemberjoinnotify());
      }
      if (hasMemberquitnotify()) {
        output.writeMessage(17, getMemberquitnotify());
      }
      if (hasSubresp()) {
        output.writeMessage(18, getSubresp());
      }
      if (hasReason()) {
        output.writeBytes(100, getReason());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify element : getMultinotifyList()) {
        output.writeMessage(200, element);
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Sums per-field sizes in the same order writeTo visits them. Three multinotify entries with
     * 10-byte bodies add 3 × (2 tag bytes + 1 length byte + 10) = 39.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasResult()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(1, getResult());
      }
      if (hasPayloadtype()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(2, getPayloadtype());
      }
      if (hasGetchatroominforesp()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(4, getGetchatroominforesp());
      }
      if (hasApplyjoinchatroomresp()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(5, getApplyjoinchatroomresp());
      }
      if (hasQuitchatroomresp()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(6, getQuitchatroomresp());
      }
      if (hasNewmsgnotify()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(13, getNewmsgnotify());
      }
      if (hasMemberjoinnotify()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(16, getMemberjoinnotify());
      }
      if (hasMemberquitnotify()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(17, getMemberquitnotify());
      }
      if (hasSubresp()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(18, getSubresp());
      }
      if (hasReason()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(100, getReason());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify element : getMultinotifyList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(200, element);
      }
      cachedSize = size;
      return size;
    }

    /**
     * Same tag-dispatch loop as the envelope. multinotify entries accumulate in arrival order
     * through addMultinotify, while every other field is overwritten by its last occurrence.
     */
    public ChatRoomDownToUser mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 = 1 << 3 | 0: result as a signed varint.
          case 8: {
            setResult(input.readInt32());
            break;
          }
          // Tag 16 = 2 << 3 | 0: payloadtype as an unsigned varint.
          case 16: {
            setPayloadtype(input.readUInt32());
            break;
          }

          // Tag 34 = 4 << 3 | 2. There is no case for field 3, so a field-3 entry on the wire
          // falls to parseUnknownField and is skipped.
          case 34: {
            com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailResponse value = new com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailResponse();
            input.readMessage(value);
            setGetchatroominforesp(value);
            break;
          }
          // Tag 42 = 5 << 3 | 2: the join reply.
          case 42: {
            com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomResponse value = new com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomResponse();
            input.readMessage(value);
            setApplyjoinchatroomresp(value);
            break;
          }
          // Tag 50 = 6 << 3 | 2: the quit reply.
          case 50: {
            com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomResponse value = new com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomResponse();
            input.readMessage(value);
            setQuitchatroomresp(value);
            break;
          }
          // Tag 106 = 13 << 3 | 2: the new-message notice.
          case 106: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomNewMsg value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomNewMsg();
            input.readMessage(value);
            setNewmsgnotify(value);
            break;
          }
          // Tag 130 = 16 << 3 | 2. From here on the key needs two varint bytes, which readTag
          // assembles into the single int compared here.
          case 130: {
            com.bralefen.comm.protobuf.ChatRoomProto.MemberJoinChatRoomNotify value = new com.bralefen.comm.protobuf.ChatRoomProto.MemberJoinChatRoomNotify();
            input.readMessage(value);
            setMemberjoinnotify(value);
            break;
          }
          // Tag 138 = 17 << 3 | 2: the quit notice.
          case 138: {
            com.bralefen.comm.protobuf.ChatRoomProto.MemberQuitChatRoomNotify value = new com.bralefen.comm.protobuf.ChatRoomProto.MemberQuitChatRoomNotify();
            input.readMessage(value);
            setMemberquitnotify(value);
            break;
          }
          // Tag 146 = 18 << 3 | 2: the subscribe reply.
          case 146: {
            com.bralefen.comm.protobuf.ChatRoomProto.SubscribeResponse value = new com.bralefen.comm.protobuf.ChatRoomProto.SubscribeResponse();
            input.readMessage(value);
            setSubresp(value);
            break;
          }
          // Tag 802 = 100 << 3 | 2: reason bytes.
          case 802: {
            setReason(input.readBytes());
            break;
          }
          // Tag 1602 = 200 << 3 | 2. Each occurrence parses into a fresh ChatRoomMNotify that is
          // appended to the list.
          case 1602: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoomMNotify();
            input.readMessage(value);
            addMultinotify(value);
            break;
          }
        }
      }
    }

    /**
     * Returns whatever mergeFrom produced without calling isInitialized, so a payload missing
     * result or payloadtype comes back as is.
     */
    public static ChatRoomDownToUser parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoomDownToUser().mergeFrom(input);
    }

    public static ChatRoomDownToUser parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoomDownToUser) new ChatRoomDownToUser().mergeFrom(data);
    }
  }

  /**
   * User-to-server payload. payloadtype is required, and any of four request sub-messages may
   * accompany it; the code places no limit on how many are set at once.
   */
  public static final class ChatRoomUpToServer extends
      com.google.protobuf.micro.MessageMicro {
    /**
     * Field numbers are 1, 3, 4, 5 and 14; field 2 has no constant. SUBREQ at 14 still fits a
     * one-byte tag, 114.
     */
    public static final int PAYLOADTYPE_FIELD_NUMBER = 1;
    public static final int GETCHATROOMINFOREQ_FIELD_NUMBER = 3;
    public static final int APPLYJOINCHATROOMREQ_FIELD_NUMBER = 4;
    public static final int QUITCHATROOMREQ_FIELD_NUMBER = 5;
    public static final int SUBREQ_FIELD_NUMBER = 14;
    private boolean hasPayloadtype;
    private int payloadtype_ = 0;
    private boolean hasGetchatroominforeq;
    private com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailRequest getchatroominforeq_ = null;
    private boolean hasApplyjoinchatroomreq;
    private com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomRequest applyjoinchatroomreq_ = null;
    private boolean hasQuitchatroomreq;
    private com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomRequest quitchatroomreq_ = null;
    private boolean hasSubreq;
    private com.bralefen.comm.protobuf.ChatRoomProto.SubscribeRequest subreq_ = null;
    private int cachedSize = -1;

    public boolean hasPayloadtype() {
      return hasPayloadtype;
    }
    public int getPayloadtype() {
      return payloadtype_;
    }
    /**
     * Sets payloadtype and its flag together; isInitialized needs only this flag, whatever the
     * value.
     */
    public ChatRoomUpToServer setPayloadtype(int value) {
      hasPayloadtype = true;
      payloadtype_ = value;
      return this;
    }
    public ChatRoomUpToServer clearPayloadtype() {
      hasPayloadtype = false;
      payloadtype_ = 0;
      return this;
    }

    public boolean hasGetchatroominforeq() {
      return hasGetchatroominforeq;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailRequest getGetchatroominforeq() {
      return getchatroominforeq_;
    }
    /**
     * Null is rejected. A detail request attached here must carry roomid, or this payload fails
     * isInitialized.
     */
    public ChatRoomUpToServer setGetchatroominforeq(com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetchatroominforeq = true;
      getchatroominforeq_ = value;
      return this;
    }
    public ChatRoomUpToServer clearGetchatroominforeq() {
      hasGetchatroominforeq = false;
      getchatroominforeq_ = null;
      return this;
    }

    public boolean hasApplyjoinchatroomreq() {
      return hasApplyjoinchatroomreq;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomRequest getApplyjoinchatroomreq() {
      return applyjoinchatroomreq_;
    }
    /**
     * The join request becomes field 4. Its own rule needs roomid, plus a complete room if one is
     * attached.
     */
    public ChatRoomUpToServer setApplyjoinchatroomreq(com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasApplyjoinchatroomreq = true;
      applyjoinchatroomreq_ = value;
      return this;
    }
    public ChatRoomUpToServer clearApplyjoinchatroomreq() {
      hasApplyjoinchatroomreq = false;
      applyjoinchatroomreq_ = null;
      return this;
    }

    public boolean hasQuitchatroomreq() {
      return hasQuitchatroomreq;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomRequest getQuitchatroomreq() {
      return quitchatroomreq_;
    }
    /**
     * The quit request becomes field 5 with the same roomid requirement.
     */
    public ChatRoomUpToServer setQuitchatroomreq(com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasQuitchatroomreq = true;
      quitchatroomreq_ = value;
      return this;
    }
    public ChatRoomUpToServer clearQuitchatroomreq() {
      hasQuitchatroomreq = false;
      quitchatroomreq_ = null;
      return this;
    }

    public boolean hasSubreq() {
      return hasSubreq;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.SubscribeRequest getSubreq() {
      return subreq_;
    }
    /**
     * The subscribe request becomes field 14, tag 114.
     */
    public ChatRoomUpToServer setSubreq(com.bralefen.comm.protobuf.ChatRoomProto.SubscribeRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasSubreq = true;
      subreq_ = value;
      return this;
    }
    public ChatRoomUpToServer clearSubreq() {
      hasSubreq = false;
      subreq_ = null;
      return this;
    }

    /**
     * Clears all five fields and marks the size cache stale.
     */
    public final ChatRoomUpToServer clear() {
      clearPayloadtype();
      clearGetchatroominforeq();
      clearApplyjoinchatroomreq();
      clearQuitchatroomreq();
      clearSubreq();
      cachedSize = -1;
      return this;
    }

    /**
     * Only the payloadtype flag is required. Each present request is checked recursively, so a
     * join request without roomid fails the whole upstream payload.
     */
    public final boolean isInitialized() {
      if (!hasPayloadtype) return false;
      if (hasGetchatroominforeq()) {
        if (!getGetchatroominforeq().isInitialized()) return false;
      }
      if (hasApplyjoinchatroomreq()) {
        if (!getApplyjoinchatroomreq().isInitialized()) return false;
      }
      if (hasQuitchatroomreq()) {
        if (!getQuitchatroomreq().isInitialized()) return false;
      }
      if (hasSubreq()) {
        if (!getSubreq().isInitialized()) return false;
      }
      return true;
    }

    /**
     * Emits fields in the order 1, 3, 4, 5, 14, skipping any whose flag is false.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasPayloadtype()) {
        output.writeUInt32(1, getPayloadtype());
      }
      if (hasGetchatroominforeq()) {
        output.writeMessage(3, getGetchatroominforeq());
      }
      if (hasApplyjoinchatroomreq()) {
        output.writeMessage(4, getApplyjoinchatroomreq());
      }
      if (hasQuitchatroomreq()) {
        output.writeMessage(5, getQuitchatroomreq());
      }
      if (hasSubreq()) {
        output.writeMessage(14, getSubreq());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: payloadtype 2 plus a subreq whose own size is 5 gives (1 + 1) + (1 + 1 + 5) = 9.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasPayloadtype()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(1, getPayloadtype());
      }
      if (hasGetchatroominforeq()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(3, getGetchatroominforeq());
      }
      if (hasApplyjoinchatroomreq()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(4, getApplyjoinchatroomreq());
      }
      if (hasQuitchatroomreq()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(5, getQuitchatroomreq());
      }
      if (hasSubreq()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(14, getSubreq());
      }
      cachedSize = size;
      return size;
    }

    /**
     * Handles tags 8, 26, 34, 42 and 114. Tag 34 here means field 4, the join request, whereas in
     * ChatRoomDownToUser the same 34 means the detail reply; the mapping holds per message type
     * only.
     */
    public ChatRoomUpToServer mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 = 1 << 3 | 0: payloadtype.
          case 8: {
            setPayloadtype(input.readUInt32());
            break;
          }
          // Tag 26 = 3 << 3 | 2: detail request.
          case 26: {
            com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailRequest value = new com.bralefen.comm.protobuf.ChatRoomProto.GetChatRoomDetailRequest();
            input.readMessage(value);
            setGetchatroominforeq(value);
            break;
          }
          // Tag 34 = 4 << 3 | 2: join request.
          case 34: {
            com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomRequest value = new com.bralefen.comm.protobuf.ChatRoomProto.ApplyJoinChatRoomRequest();
            input.readMessage(value);
            setApplyjoinchatroomreq(value);
            break;
          }
          // Tag 42 = 5 << 3 | 2: quit request.
          case 42: {
            com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomRequest value = new com.bralefen.comm.protobuf.ChatRoomProto.QuitChatRoomRequest();
            input.readMessage(value);
            setQuitchatroomreq(value);
            break;
          }
          // Tag 114 = 14 << 3 | 2, still a single tag byte.
          case 114: {
            com.bralefen.comm.protobuf.ChatRoomProto.SubscribeRequest value = new com.bralefen.comm.protobuf.ChatRoomProto.SubscribeRequest();
            input.readMessage(value);
            setSubreq(value);
            break;
          }
        }
      }
    }

    public static ChatRoomUpToServer parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoomUpToServer().mergeFrom(input);
    }

    public static ChatRoomUpToServer parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoomUpToServer) new ChatRoomUpToServer().mergeFrom(data);
    }
  }

  /**
   * Two-field reply with a required roomid and an optional boolean sub. Its layout matches
   * SubscribeRequest exactly, so the bytes of one parse as the other.
   */
  public static final class SubscribeResponse extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int SUB_FIELD_NUMBER = 2;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasSub;
    /**
     * sub defaults to false, and hasSub separates "sent as false" from "not sent"; only the former
     * emits field 2.
     */
    private boolean sub_ = false;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public SubscribeResponse setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public SubscribeResponse clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean getSub() {
      return sub_;
    }
    public boolean hasSub() {
      return hasSub;
    }
    /**
     * Sets sub and its flag, so even false goes on the wire afterwards as two bytes.
     */
    public SubscribeResponse setSub(boolean value) {
      hasSub = true;
      sub_ = value;
      return this;
    }
    public SubscribeResponse clearSub() {
      hasSub = false;
      sub_ = false;
      return this;
    }

    public final SubscribeResponse clear() {
      clearRoomid();
      clearSub();
      cachedSize = -1;
      return this;
    }

    /**
     * roomid alone is required; a reply without sub still passes.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasSub()) {
        output.writeBool(2, getSub());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Worked size: a 4-byte roomid plus sub true gives (1 + 1 + 4) + (1 + 1) = 8. A bool always
     * costs one value byte.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasSub()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBoolSize(2, getSub());
      }
      cachedSize = size;
      return size;
    }

    public SubscribeResponse mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: roomid.
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 16 = 2 << 3 | 0. readBool treats any nonzero varint as true.
          case 16: {
            setSub(input.readBool());
            break;
          }
        }
      }
    }

    public static SubscribeResponse parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new SubscribeResponse().mergeFrom(input);
    }

    /**
     * Byte-array parse through the inherited mergeFrom(byte[]), cast back to this type.
     */
    public static SubscribeResponse parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (SubscribeResponse) new SubscribeResponse().mergeFrom(data);
    }
  }

  /**
   * Upstream counterpart of SubscribeResponse with the same two fields. It travels as field 14 of
   * ChatRoomUpToServer.
   */
  public static final class SubscribeRequest extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int SUB_FIELD_NUMBER = 2;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasSub;
    private boolean sub_ = false;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public SubscribeRequest setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public SubscribeRequest clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean getSub() {
      return sub_;
    }
    public boolean hasSub() {
      return hasSub;
    }
    /**
     * Flags sub even when false, so an explicit unsubscribe value is distinguishable from an
     * omitted one.
     */
    public SubscribeRequest setSub(boolean value) {
      hasSub = true;
      sub_ = value;
      return this;
    }
    public SubscribeRequest clearSub() {
      hasSub = false;
      sub_ = false;
      return this;
    }

    public final SubscribeRequest clear() {
      clearRoomid();
      clearSub();
      cachedSize = -1;
      return this;
    }

    /**
     * As with the response, only roomid must be flagged; a request without sub is still complete.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasSub()) {
        output.writeBool(2, getSub());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * A roomid set explicitly to empty still costs 2 bytes: the tag and a zero length.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasSub()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBoolSize(2, getSub());
      }
      cachedSize = size;
      return size;
    }

    public SubscribeRequest mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 16 carries sub as a varint boolean.
          case 16: {
            setSub(input.readBool());
            break;
          }
        }
      }
    }

    public static SubscribeRequest parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new SubscribeRequest().mergeFrom(input);
    }

    public static SubscribeRequest parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (SubscribeRequest) new SubscribeRequest().mergeFrom(data);
    }
  }

  /**
   * New-message notice delivered as field 13 of ChatRoomDownToUser. roomid is required. It can
   * also carry an optional sender record, a message type and raw content, the counts regmemcount
   * and memcount, msgid and maxid, and a 64-bit timestamp.
   */
  public static final class ChatRoomNewMsg extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int SENDER_FIELD_NUMBER = 2;
    public static final int MSGTYPE_FIELD_NUMBER = 3;
    public static final int MSGCONTENT_FIELD_NUMBER = 4;
    public static final int REGMEMCOUNT_FIELD_NUMBER = 5;
    public static final int MEMCOUNT_FIELD_NUMBER = 6;
    public static final int MSGID_FIELD_NUMBER = 7;
    public static final int MAXID_FIELD_NUMBER = 8;
    public static final int TIMESTAMP_FIELD_NUMBER = 9;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasSender;
    private com.bralefen.comm.protobuf.ChatRoomProto.CRUser sender_ = null;
    private boolean hasMsgtype;
    /**
     * msgtype, regmemcount and memcount are int32 on the wire, while msgid and maxid use uint32.
     * The difference only shows for negative Java ints: ten varint bytes against five.
     */
    private int msgtype_ = 0;
    private boolean hasMsgcontent;
    /**
     * msgcontent is opaque bytes; this class neither decodes nor checks it.
     */
    private com.google.protobuf.micro.ByteStringMicro msgcontent_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasRegmemcount;
    private int regmemcount_ = 0;
    private boolean hasMemcount;
    private int memcount_ = 0;
    private boolean hasMsgid;
    private int msgid_ = 0;
    private boolean hasMaxid;
    private int maxid_ = 0;
    private boolean hasTimestamp;
    /**
     * timestamp is a long sent as uint64, so a negative value takes the full ten varint bytes.
     */
    private long timestamp_ = 0L;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public ChatRoomNewMsg setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public ChatRoomNewMsg clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasSender() {
      return hasSender;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRUser getSender() {
      return sender_;
    }
    /**
     * Null is rejected. Otherwise the given CRUser object itself is stored, so later changes to it
     * show up in this message.
     */
    public ChatRoomNewMsg setSender(com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasSender = true;
      sender_ = value;
      return this;
    }
    public ChatRoomNewMsg clearSender() {
      hasSender = false;
      sender_ = null;
      return this;
    }

    public boolean hasMsgtype() {
      return hasMsgtype;
    }
    public int getMsgtype() {
      return msgtype_;
    }
    public ChatRoomNewMsg setMsgtype(int value) {
      hasMsgtype = true;
      msgtype_ = value;
      return this;
    }
    public ChatRoomNewMsg clearMsgtype() {
      hasMsgtype = false;
      msgtype_ = 0;
      return this;
    }

    public boolean hasMsgcontent() {
      return hasMsgcontent;
    }
    public com.google.protobuf.micro.ByteStringMicro getMsgcontent() {
      return msgcontent_;
    }
    public ChatRoomNewMsg setMsgcontent(com.google.protobuf.micro.ByteStringMicro value) {
      hasMsgcontent = true;
      msgcontent_ = value;
      return this;
    }
    public ChatRoomNewMsg clearMsgcontent() {
      hasMsgcontent = false;
      msgcontent_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasRegmemcount() {
      return hasRegmemcount;
    }
    public int getRegmemcount() {
      return regmemcount_;
    }
    public ChatRoomNewMsg setRegmemcount(int value) {
      hasRegmemcount = true;
      regmemcount_ = value;
      return this;
    }
    public ChatRoomNewMsg clearRegmemcount() {
      hasRegmemcount = false;
      regmemcount_ = 0;
      return this;
    }

    public boolean hasMemcount() {
      return hasMemcount;
    }
    public int getMemcount() {
      return memcount_;
    }
    public ChatRoomNewMsg setMemcount(int value) {
      hasMemcount = true;
      memcount_ = value;
      return this;
    }
    public ChatRoomNewMsg clearMemcount() {
      hasMemcount = false;
      memcount_ = 0;
      return this;
    }

    public boolean hasMsgid() {
      return hasMsgid;
    }
    public int getMsgid() {
      return msgid_;
    }
    public ChatRoomNewMsg setMsgid(int value) {
      hasMsgid = true;
      msgid_ = value;
      return this;
    }
    public ChatRoomNewMsg clearMsgid() {
      hasMsgid = false;
      msgid_ = 0;
      return this;
    }

    public boolean hasMaxid() {
      return hasMaxid;
    }
    public int getMaxid() {
      return maxid_;
    }
    public ChatRoomNewMsg setMaxid(int value) {
      hasMaxid = true;
      maxid_ = value;
      return this;
    }
    public ChatRoomNewMsg clearMaxid() {
      hasMaxid = false;
      maxid_ = 0;
      return this;
    }

    public boolean hasTimestamp() {
      return hasTimestamp;
    }
    public long getTimestamp() {
      return timestamp_;
    }
    public ChatRoomNewMsg setTimestamp(long value) {
      hasTimestamp = true;
      timestamp_ = value;
      return this;
    }
    public ChatRoomNewMsg clearTimestamp() {
      hasTimestamp = false;
      timestamp_ = 0L;
      return this;
    }

    /**
     * Resets all nine fields and the size cache, leaving sender null.
     */
    public final ChatRoomNewMsg clear() {
      clearRoomid();
      clearSender();
      clearMsgtype();
      clearMsgcontent();
      clearRegmemcount();
      clearMemcount();
      clearMsgid();
      clearMaxid();
      clearTimestamp();
      cachedSize = -1;
      return this;
    }

    /**
     * Only roomid must be flagged. A present sender must pass CRUser.isInitialized, which in turn
     * requires a key in each of its settings pairs.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      if (hasSender()) {
        if (!getSender().isInitialized()) return false;
      }
      return true;
    }

    /**
     * Emits fields 1 to 9 in order, skipping any whose flag is false.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasSender()) {
        output.writeMessage(2, getSender());
      }
      if (hasMsgtype()) {
        output.writeInt32(3, getMsgtype());
      }
      if (hasMsgcontent()) {
        output.writeBytes(4, getMsgcontent());
      }
      if (hasRegmemcount()) {
        output.writeInt32(5, getRegmemcount());
      }
      if (hasMemcount()) {
        output.writeInt32(6, getMemcount());
      }
      if (hasMsgid()) {
        output.writeUInt32(7, getMsgid());
      }
      if (hasMaxid()) {
        output.writeUInt32(8, getMaxid());
      }
      if (hasTimestamp()) {
        output.writeUInt64(9, getTimestamp());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 6-byte roomid, msgtype 1, 20 bytes of content and a timestamp whose varint takes
     * 6 bytes sum to 8 + 2 + 22 + 7 = 39.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasSender()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, getSender());
      }
      if (hasMsgtype()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getMsgtype());
      }
      if (hasMsgcontent()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(4, getMsgcontent());
      }
      if (hasRegmemcount()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(5, getRegmemcount());
      }
      if (hasMemcount()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(6, getMemcount());
      }
      if (hasMsgid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(7, getMsgid());
      }
      if (hasMaxid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt32Size(8, getMaxid());
      }
      if (hasTimestamp()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt64Size(9, getTimestamp());
      }
      cachedSize = size;
      return size;
    }

    /**
     * Nine tag cases, from 10 up to 72. The low three bits give the wire type: 2 for roomid,
     * sender and msgcontent, and 0 for the rest.
     */
    public ChatRoomNewMsg mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 18 = 2 << 3 | 2: sender, parsed into a new CRUser.
          case 18: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRUser value = new com.bralefen.comm.protobuf.ChatRoomProto.CRUser();
            input.readMessage(value);
            setSender(value);
            break;
          }
          // Tag 24 = 3 << 3 | 0: msgtype.
          case 24: {
            setMsgtype(input.readInt32());
            break;
          }
          // Tag 34 = 4 << 3 | 2: the content bytes.
          case 34: {
            setMsgcontent(input.readBytes());
            break;
          }
          // Tags 40 and 48 fill regmemcount and memcount from signed varints.
          case 40: {
            setRegmemcount(input.readInt32());
            break;
          }
          case 48: {
            setMemcount(input.readInt32());
            break;
          }
          // Tags 56 and 64 fill msgid and maxid from unsigned varints.
          case 56: {
            setMsgid(input.readUInt32());
            break;
          }
          case 64: {
            setMaxid(input.readUInt32());
            break;
          }
          // Tag 72 = 9 << 3 | 0: timestamp.
          case 72: {
            setTimestamp(input.readUInt64());
            break;
          }
        }
      }
    }

    public static ChatRoomNewMsg parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoomNewMsg().mergeFrom(input);
    }

    public static ChatRoomNewMsg parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoomNewMsg) new ChatRoomNewMsg().mergeFrom(data);
    }
  }

  /**
   * Wraps a single ChatRoom and is carried as field 17 of ChatRoomDownToUser. Unlike the reply
   * wrappers, its room is required.
   */
  public static final class MemberQuitChatRoomNotify extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOM_FIELD_NUMBER = 1;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private int cachedSize = -1;
    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    /**
     * Null is rejected, so once set, room is never null while hasRoom is true.
     */
    public MemberQuitChatRoomNotify setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public MemberQuitChatRoomNotify clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public final MemberQuitChatRoomNotify clear() {
      clearRoom();
      cachedSize = -1;
      return this;
    }

    /**
     * Requires the room flag first and only then asks the room to check itself. That order keeps
     * getRoom from being dereferenced while it is still null.
     */
    public final boolean isInitialized() {
      if (!hasRoom) return false;
      if (!getRoom().isInitialized()) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoom()) {
        output.writeMessage(1, getRoom());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * The size is just the wrapped room as field 1: one tag byte, a length varint and the room's
     * own size.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getRoom());
      }
      cachedSize = size;
      return size;
    }

    public MemberQuitChatRoomNotify mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: the embedded ChatRoom.
          case 10: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
        }
      }
    }

    public static MemberQuitChatRoomNotify parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new MemberQuitChatRoomNotify().mergeFrom(input);
    }

    public static MemberQuitChatRoomNotify parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (MemberQuitChatRoomNotify) new MemberQuitChatRoomNotify().mergeFrom(data);
    }
  }

  /**
   * Same shape as the quit notice, one required ChatRoom at field 1, but carried as field 16 of
   * ChatRoomDownToUser.
   */
  public static final class MemberJoinChatRoomNotify extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOM_FIELD_NUMBER = 1;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private int cachedSize = -1;
    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public MemberJoinChatRoomNotify setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public MemberJoinChatRoomNotify clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public final MemberJoinChatRoomNotify clear() {
      clearRoom();
      cachedSize = -1;
      return this;
    }

    /**
     * Same rule as the quit notice: room must be present and itself complete, so a room without
     * roomid makes the notice incomplete.
     */
    public final boolean isInitialized() {
      if (!hasRoom) return false;
      if (!getRoom().isInitialized()) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoom()) {
        output.writeMessage(1, getRoom());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * For a 200-byte room the total is 1 + 2 + 200 = 203, because a length of 128 or more takes
     * two varint bytes.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getRoom());
      }
      cachedSize = size;
      return size;
    }

    public MemberJoinChatRoomNotify mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
        }
      }
    }

    public static MemberJoinChatRoomNotify parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new MemberJoinChatRoomNotify().mergeFrom(input);
    }

    /**
     * Byte-array parse; like the others it leaves the required-room check to the caller.
     */
    public static MemberJoinChatRoomNotify parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (MemberJoinChatRoomNotify) new MemberJoinChatRoomNotify().mergeFrom(data);
    }
  }

  /**
   * Reply to a quit request holding an optional ChatRoom; it is field 6 of ChatRoomDownToUser.
   */
  public static final class QuitChatRoomResponse extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOM_FIELD_NUMBER = 1;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private int cachedSize = -1;
    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public QuitChatRoomResponse setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public QuitChatRoomResponse clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public final QuitChatRoomResponse clear() {
      clearRoom();
      cachedSize = -1;
      return this;
    }

    /**
     * room is optional here, so an empty reply is complete; only a present room is checked.
     */
    public final boolean isInitialized() {
      if (hasRoom()) {
        if (!getRoom().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoom()) {
        output.writeMessage(1, getRoom());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * With no room set the size is 0, and writeTo emits nothing.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getRoom());
      }
      cachedSize = size;
      return size;
    }

    public QuitChatRoomResponse mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
        }
      }
    }

    public static QuitChatRoomResponse parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new QuitChatRoomResponse().mergeFrom(input);
    }

    public static QuitChatRoomResponse parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (QuitChatRoomResponse) new QuitChatRoomResponse().mergeFrom(data);
    }
  }

  /**
   * Quit request with a required roomid and an optional full ChatRoom at field 2.
   */
  public static final class QuitChatRoomRequest extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int ROOM_FIELD_NUMBER = 2;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private int cachedSize = -1;

    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public QuitChatRoomRequest setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public QuitChatRoomRequest clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public QuitChatRoomRequest setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public QuitChatRoomRequest clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public final QuitChatRoomRequest clear() {
      clearRoomid();
      clearRoom();
      cachedSize = -1;
      return this;
    }

    /**
     * roomid must be flagged. A room, if present, must pass its own check, which again needs a
     * roomid inside that room.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      if (hasRoom()) {
        if (!getRoom().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasRoom()) {
        output.writeMessage(2, getRoom());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 4-byte roomid and a 30-byte room give (1 + 1 + 4) + (1 + 1 + 30) = 38.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, getRoom());
      }
      cachedSize = size;
      return size;
    }

    public QuitChatRoomRequest mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: roomid bytes.
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 18 = 2 << 3 | 2: the room, parsed into a new ChatRoom.
          case 18: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
        }
      }
    }

    public static QuitChatRoomRequest parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new QuitChatRoomRequest().mergeFrom(input);
    }

    public static QuitChatRoomRequest parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (QuitChatRoomRequest) new QuitChatRoomRequest().mergeFrom(data);
    }
  }

  /**
   * Join request with a required roomid, an optional ChatRoom, a useridType int, opaque userdata,
   * and the noUserlist flag at field 5.
   */
  public static final class ApplyJoinChatRoomRequest extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int ROOM_FIELD_NUMBER = 2;
    public static final int USERID_TYPE_FIELD_NUMBER = 3;
    public static final int USERDATA_FIELD_NUMBER = 4;
    public static final int NO_USERLIST_FIELD_NUMBER = 5;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private boolean hasUseridType;
    /**
     * useridType is a signed int32 on the wire, and this class places no range on it.
     */
    private int useridType_ = 0;
    private boolean hasUserdata;
    private com.google.protobuf.micro.ByteStringMicro userdata_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    /**
     * noUserlist is written only when hasNoUserlist is set. An unset flag and an explicit false
     * both read as false here but differ on the wire by two bytes.
     */
    private boolean hasNoUserlist;
    private boolean noUserlist_ = false;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public ApplyJoinChatRoomRequest setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public ApplyJoinChatRoomRequest clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public ApplyJoinChatRoomRequest setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public ApplyJoinChatRoomRequest clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public boolean hasUseridType() {
      return hasUseridType;
    }
    public int getUseridType() {
      return useridType_;
    }
    public ApplyJoinChatRoomRequest setUseridType(int value) {
      hasUseridType = true;
      useridType_ = value;
      return this;
    }
    public ApplyJoinChatRoomRequest clearUseridType() {
      hasUseridType = false;
      useridType_ = 0;
      return this;
    }

    public boolean hasUserdata() {
      return hasUserdata;
    }
    public com.google.protobuf.micro.ByteStringMicro getUserdata() {
      return userdata_;
    }
    /**
     * userdata is stored as given and written as length-delimited bytes under tag 34.
     */
    public ApplyJoinChatRoomRequest setUserdata(com.google.protobuf.micro.ByteStringMicro value) {
      hasUserdata = true;
      userdata_ = value;
      return this;
    }
    public ApplyJoinChatRoomRequest clearUserdata() {
      hasUserdata = false;
      userdata_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    // 不返回房间用户信息
    public boolean hasNoUserlist() {
      return hasNoUserlist;
    }
    public boolean getNoUserlist() {
      return noUserlist_;
    }
    public ApplyJoinChatRoomRequest setNoUserlist(boolean value) {
      hasNoUserlist = true;
      noUserlist_ = value;
      return this;
    }
    public ApplyJoinChatRoomRequest clearNoUserlist() {
      hasNoUserlist = false;
      noUserlist_ = false;
      return this;
    }

    public final ApplyJoinChatRoomRequest clear() {
      clearRoomid();
      clearRoom();
      clearUseridType();
      clearUserdata();
      clearNoUserlist();
      cachedSize = -1;
      return this;
    }

    /**
     * roomid is required, and a present room must itself be complete. useridType, userdata and
     * noUserlist are never required.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      if (hasRoom()) {
        if (!getRoom().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasRoom()) {
        output.writeMessage(2, getRoom());
      }
      if (hasUseridType()) {
        output.writeInt32(3, getUseridType());
      }
      if (hasUserdata()) {
        output.writeBytes(4, getUserdata());
      }
      if (hasNoUserlist()) {
        output.writeBool(5, getNoUserlist());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 5-byte roomid, useridType 1 and noUserlist true give 7 + 2 + 2 = 11.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, getRoom());
      }
      if (hasUseridType()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getUseridType());
      }
      if (hasUserdata()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(4, getUserdata());
      }
      if (hasNoUserlist()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBoolSize(5, getNoUserlist());
      }
      cachedSize = size;
      return size;
    }

    /**
     * Tags 10, 18, 24, 34 and 40 map to fields 1 to 5, with wire types 2, 2, 0, 2, 0 in that
     * order.
     */
    public ApplyJoinChatRoomRequest mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          case 18: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
          // Tag 24 = 3 << 3 | 0: useridType.
          case 24: {
            setUseridType(input.readInt32());
            break;
          }
          // Tag 34 = 4 << 3 | 2: userdata.
          case 34: {
            setUserdata(input.readBytes());
            break;
          }
          // Tag 40 = 5 << 3 | 0: the boolean.
          case 40: {
            setNoUserlist(input.readBool());
            break;
          }
        }
      }
    }

    public static ApplyJoinChatRoomRequest parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ApplyJoinChatRoomRequest().mergeFrom(input);
    }

    public static ApplyJoinChatRoomRequest parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ApplyJoinChatRoomRequest) new ApplyJoinChatRoomRequest().mergeFrom(data);
    }
  }

  /**
   * Join reply with an optional ChatRoom and a pullLost boolean; it is field 5 of
   * ChatRoomDownToUser.
   */
  public static final class ApplyJoinChatRoomResponse extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOM_FIELD_NUMBER = 1;
    public static final int PULL_LOST_FIELD_NUMBER = 2;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private boolean hasPullLost;
    /**
     * pullLost defaults to true, unlike the other booleans in this file, so getPullLost reports
     * true when the field never arrived.
     */
    private boolean pullLost_ = true;
    private int cachedSize = -1;
    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public ApplyJoinChatRoomResponse setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public ApplyJoinChatRoomResponse clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public boolean hasPullLost() {
      return hasPullLost;
    }
    public boolean getPullLost() {
      return pullLost_;
    }
    public ApplyJoinChatRoomResponse setPullLost(boolean value) {
      hasPullLost = true;
      pullLost_ = value;
      return this;
    }
    /**
     * Clearing restores true, not false, so the default survives a reset.
     */
    public ApplyJoinChatRoomResponse clearPullLost() {
      hasPullLost = false;
      pullLost_ = true;
      return this;
    }

    public final ApplyJoinChatRoomResponse clear() {
      clearRoom();
      clearPullLost();
      cachedSize = -1;
      return this;
    }

    /**
     * No field is required; only a present room is checked.
     */
    public final boolean isInitialized() {
      if (hasRoom()) {
        if (!getRoom().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoom()) {
        output.writeMessage(1, getRoom());
      }
      if (hasPullLost()) {
        output.writeBool(2, getPullLost());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getRoom());
      }
      // pullLost is written only when flagged. An explicitly set true still costs 2 bytes even
      // though it equals the default.
      if (hasPullLost()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBoolSize(2, getPullLost());
      }
      cachedSize = size;
      return size;
    }

    public ApplyJoinChatRoomResponse mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
          // Tag 16 = 2 << 3 | 0: pullLost.
          case 16: {
            setPullLost(input.readBool());
            break;
          }
        }
      }
    }

    public static ApplyJoinChatRoomResponse parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ApplyJoinChatRoomResponse().mergeFrom(input);
    }

    public static ApplyJoinChatRoomResponse parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ApplyJoinChatRoomResponse) new ApplyJoinChatRoomResponse().mergeFrom(data);
    }
  }

  /**
   * Room detail request with a required roomid plus index and offset ints; it is field 3 of
   * ChatRoomUpToServer.
   */
  public static final class GetChatRoomDetailRequest extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int INDEX_FIELD_NUMBER = 2;
    public static final int OFFSET_FIELD_NUMBER = 3;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasIndex;
    /**
     * index and offset are signed int32 with no range check here. A negative one is encoded as a
     * ten-byte varint.
     */
    private int index_ = 0;
    private boolean hasOffset;
    private int offset_ = 0;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public GetChatRoomDetailRequest setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public GetChatRoomDetailRequest clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasIndex() {
      return hasIndex;
    }
    public int getIndex() {
      return index_;
    }
    public GetChatRoomDetailRequest setIndex(int value) {
      hasIndex = true;
      index_ = value;
      return this;
    }
    public GetChatRoomDetailRequest clearIndex() {
      hasIndex = false;
      index_ = 0;
      return this;
    }

    public boolean hasOffset() {
      return hasOffset;
    }
    public int getOffset() {
      return offset_;
    }
    public GetChatRoomDetailRequest setOffset(int value) {
      hasOffset = true;
      offset_ = value;
      return this;
    }
    public GetChatRoomDetailRequest clearOffset() {
      hasOffset = false;
      offset_ = 0;
      return this;
    }

    public final GetChatRoomDetailRequest clear() {
      clearRoomid();
      clearIndex();
      clearOffset();
      cachedSize = -1;
      return this;
    }

    /**
     * Only roomid is needed; index and offset are optional and default to 0 when absent.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasIndex()) {
        output.writeInt32(2, getIndex());
      }
      if (hasOffset()) {
        output.writeInt32(3, getOffset());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 10-byte roomid, an explicitly set index of 0 and offset 20 give 12 + 2 + 2 = 16.
     * A flagged zero still costs its two bytes.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasIndex()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(2, getIndex());
      }
      if (hasOffset()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getOffset());
      }
      cachedSize = size;
      return size;
    }

    public GetChatRoomDetailRequest mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 16 = 2 << 3 | 0: index.
          case 16: {
            setIndex(input.readInt32());
            break;
          }
          // Tag 24 = 3 << 3 | 0: offset.
          case 24: {
            setOffset(input.readInt32());
            break;
          }
        }
      }
    }

    public static GetChatRoomDetailRequest parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new GetChatRoomDetailRequest().mergeFrom(input);
    }

    public static GetChatRoomDetailRequest parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (GetChatRoomDetailRequest) new GetChatRoomDetailRequest().mergeFrom(data);
    }
  }

  /**
   * Detail reply holding an optional ChatRoom; it is field 4 of ChatRoomDownToUser.
   */
  public static final class GetChatRoomDetailResponse extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOM_FIELD_NUMBER = 1;
    private boolean hasRoom;
    private com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom room_ = null;
    private int cachedSize = -1;
    public boolean hasRoom() {
      return hasRoom;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom getRoom() {
      return room_;
    }
    public GetChatRoomDetailResponse setRoom(com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasRoom = true;
      room_ = value;
      return this;
    }
    public GetChatRoomDetailResponse clearRoom() {
      hasRoom = false;
      room_ = null;
      return this;
    }

    public final GetChatRoomDetailResponse clear() {
      clearRoom();
      cachedSize = -1;
      return this;
    }

    /**
     * room is optional, so the reply is complete even when empty.
     */
    public final boolean isInitialized() {
      if (hasRoom()) {
        if (!getRoom().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoom()) {
        output.writeMessage(1, getRoom());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasRoom()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getRoom());
      }
      cachedSize = size;
      return size;
    }

    public GetChatRoomDetailResponse mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: the room.
          case 10: {
            com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom value = new com.bralefen.comm.protobuf.ChatRoomProto.ChatRoom();
            input.readMessage(value);
            setRoom(value);
            break;
          }
        }
      }
    }

    public static GetChatRoomDetailResponse parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new GetChatRoomDetailResponse().mergeFrom(input);
    }

    public static GetChatRoomDetailResponse parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (GetChatRoomDetailResponse) new GetChatRoomDetailResponse().mergeFrom(data);
    }
  }

  /**
   * Room record shared by requests, replies and notices. roomid is required. The remaining fields
   * are an optional creater CRUser, several scalar attributes, opaque partnerdata, and four
   * repeated lists: property pairs, members, blacklist byte strings and tempmembers.
   */
  public static final class ChatRoom extends
      com.google.protobuf.micro.MessageMicro {
    public static final int ROOMID_FIELD_NUMBER = 1;
    public static final int CREATER_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 4;
    public static final int MAXMSGID_FIELD_NUMBER = 5;
    public static final int MEMCOUNTLIMIT_FIELD_NUMBER = 6;
    public static final int ROOMTYPE_FIELD_NUMBER = 7;
    public static final int PROPERTIES_FIELD_NUMBER = 8;
    public static final int MEMBERS_FIELD_NUMBER = 9;
    public static final int BLACKLIST_FIELD_NUMBER = 10;
    public static final int GAMEID_FIELD_NUMBER = 11;
    public static final int TEMPMEMBERS_FIELD_NUMBER = 12;
    public static final int PARTNERDATA_FIELD_NUMBER = 13;
    private boolean hasRoomid;
    private com.google.protobuf.micro.ByteStringMicro roomid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasCreater;
    private com.bralefen.comm.protobuf.ChatRoomProto.CRUser creater_ = null;
    private boolean hasName;
    private java.lang.String name_ = "";
    private boolean hasVersion;
    /**
     * version, maxmsgid and memcountlimit are longs sent as uint64, so each costs one tag byte
     * plus one to ten varint bytes.
     */
    private long version_ = 0L;
    private boolean hasMaxmsgid;
    private long maxmsgid_ = 0L;
    private boolean hasMemcountlimit;
    private long memcountlimit_ = 0L;
    private boolean hasRoomtype;
    private java.lang.String roomtype_ = "";
    /**
     * Each repeated list starts as the shared empty list and becomes an ArrayList on the first
     * add, the same scheme as multinotify in ChatRoomDownToUser.
     */
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> properties_ =
      java.util.Collections.emptyList();
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRUser> members_ =
      java.util.Collections.emptyList();
    /**
     * blacklist holds raw byte strings, not messages. That is why isInitialized skips it and
     * getSerializedSize sizes it with tagless lengths.
     */
    private java.util.List<com.google.protobuf.micro.ByteStringMicro> blacklist_ =
      java.util.Collections.emptyList();
    private boolean hasGameid;
    private java.lang.String gameid_ = "";
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRUser> tempmembers_ =
      java.util.Collections.emptyList();
    private boolean hasPartnerdata;
    private com.google.protobuf.micro.ByteStringMicro partnerdata_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getRoomid() {
      return roomid_;
    }
    public boolean hasRoomid() {
      return hasRoomid;
    }
    public ChatRoom setRoomid(com.google.protobuf.micro.ByteStringMicro value) {
      hasRoomid = true;
      roomid_ = value;
      return this;
    }
    public ChatRoom clearRoomid() {
      hasRoomid = false;
      roomid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasCreater() {
      return hasCreater;
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRUser getCreater() {
      return creater_;
    }
    /**
     * Null is rejected. A present creater must pass CRUser.isInitialized for the room to be
     * complete.
     */
    public ChatRoom setCreater(com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasCreater = true;
      creater_ = value;
      return this;
    }
    public ChatRoom clearCreater() {
      hasCreater = false;
      creater_ = null;
      return this;
    }

    public boolean hasName() {
      return hasName;
    }
    public java.lang.String getName() {
      return name_;
    }
    public ChatRoom setName(java.lang.String value) {
      hasName = true;
      name_ = value;
      return this;
    }
    public ChatRoom clearName() {
      hasName = false;
      name_ = "";
      return this;
    }

    public boolean hasVersion() {
      return hasVersion;
    }
    public long getVersion() {
      return version_;
    }
    public ChatRoom setVersion(long value) {
      hasVersion = true;
      version_ = value;
      return this;
    }
    public ChatRoom clearVersion() {
      hasVersion = false;
      version_ = 0L;
      return this;
    }

    public boolean hasMaxmsgid() {
      return hasMaxmsgid;
    }
    public long getMaxmsgid() {
      return maxmsgid_;
    }
    public ChatRoom setMaxmsgid(long value) {
      hasMaxmsgid = true;
      maxmsgid_ = value;
      return this;
    }
    public ChatRoom clearMaxmsgid() {
      hasMaxmsgid = false;
      maxmsgid_ = 0L;
      return this;
    }

    public boolean hasMemcountlimit() {
      return hasMemcountlimit;
    }
    public long getMemcountlimit() {
      return memcountlimit_;
    }
    public ChatRoom setMemcountlimit(long value) {
      hasMemcountlimit = true;
      memcountlimit_ = value;
      return this;
    }
    public ChatRoom clearMemcountlimit() {
      hasMemcountlimit = false;
      memcountlimit_ = 0L;
      return this;
    }

    public boolean hasRoomtype() {
      return hasRoomtype;
    }
    public java.lang.String getRoomtype() {
      return roomtype_;
    }
    public ChatRoom setRoomtype(java.lang.String value) {
      hasRoomtype = true;
      roomtype_ = value;
      return this;
    }
    public ChatRoom clearRoomtype() {
      hasRoomtype = false;
      roomtype_ = "";
      return this;
    }

    /**
     * Returns the live list. Change it through addProperties or setProperties, since the initial
     * empty list refuses modification.
     */
    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> getPropertiesList() {
      return properties_;
    }
    public int getPropertiesCount() {
      return properties_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRPair getProperties(int index) {
      return properties_.get(index);
    }
    /**
     * Replaces one entry in place; the index must be below getPropertiesCount.
     */
    public ChatRoom setProperties(int index, com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      properties_.set(index, value);
      return this;
    }
    /**
     * Appends in arrival order after the null check, allocating the ArrayList on the first add.
     */
    public ChatRoom addProperties(com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (properties_.isEmpty()) {
        properties_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.CRPair>();
      }
      properties_.add(value);
      return this;
    }
    /**
     * Points the field back at the shared empty list rather than emptying the old one, so earlier
     * references to it are unaffected.
     */
    public ChatRoom clearProperties() {
      properties_ = java.util.Collections.emptyList();
      return this;
    }

    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRUser> getMembersList() {
      return members_;
    }
    public int getMembersCount() {
      return members_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRUser getMembers(int index) {
      return members_.get(index);
    }
    public ChatRoom setMembers(int index, com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      members_.set(index, value);
      return this;
    }
    /**
     * Appends in order. Duplicates are not detected, so the same CRUser can appear twice and is
     * then written twice.
     */
    public ChatRoom addMembers(com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (members_.isEmpty()) {
        members_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.CRUser>();
      }
      members_.add(value);
      return this;
    }
    public ChatRoom clearMembers() {
      members_ = java.util.Collections.emptyList();
      return this;
    }

    public java.util.List<com.google.protobuf.micro.ByteStringMicro> getBlacklistList() {
      return blacklist_;
    }
    public int getBlacklistCount() {
      return blacklist_.size();
    }
    public com.google.protobuf.micro.ByteStringMicro getBlacklist(int index) {
      return blacklist_.get(index);
    }
    /**
     * Replaces one blacklist entry; the list must already hold that index.
     */
    public ChatRoom setBlacklist(int index, com.google.protobuf.micro.ByteStringMicro value) {
      if (value == null) {
        throw new NullPointerException();
      }
      blacklist_.set(index, value);
      return this;
    }
    /**
     * Rejects null, then appends; mergeFrom also calls this for every tag 82 it reads.
     */
    public ChatRoom addBlacklist(com.google.protobuf.micro.ByteStringMicro value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (blacklist_.isEmpty()) {
        blacklist_ = new java.util.ArrayList<com.google.protobuf.micro.ByteStringMicro>();
      }
      blacklist_.add(value);
      return this;
    }
    public ChatRoom clearBlacklist() {
      blacklist_ = java.util.Collections.emptyList();
      return this;
    }

    public boolean hasGameid() {
      return hasGameid;
    }
    public java.lang.String getGameid() {
      return gameid_;
    }
    public ChatRoom setGameid(java.lang.String value) {
      hasGameid = true;
      gameid_ = value;
      return this;
    }
    public ChatRoom clearGameid() {
      hasGameid = false;
      gameid_ = "";
      return this;
    }

    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRUser> getTempmembersList() {
      return tempmembers_;
    }
    public int getTempmembersCount() {
      return tempmembers_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRUser getTempmembers(int index) {
      return tempmembers_.get(index);
    }
    /**
     * Same replace-in-place rule as for members: the index must exist in tempmembers.
     */
    public ChatRoom setTempmembers(int index, com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      tempmembers_.set(index, value);
      return this;
    }
    /**
     * Appends to tempmembers, which is written under field 12 after gameid.
     */
    public ChatRoom addTempmembers(com.bralefen.comm.protobuf.ChatRoomProto.CRUser value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (tempmembers_.isEmpty()) {
        tempmembers_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.CRUser>();
      }
      tempmembers_.add(value);
      return this;
    }
    public ChatRoom clearTempmembers() {
      tempmembers_ = java.util.Collections.emptyList();
      return this;
    }

    public boolean hasPartnerdata() {
      return hasPartnerdata;
    }
    public com.google.protobuf.micro.ByteStringMicro getPartnerdata() {
      return partnerdata_;
    }
    public ChatRoom setPartnerdata(com.google.protobuf.micro.ByteStringMicro value) {
      hasPartnerdata = true;
      partnerdata_ = value;
      return this;
    }
    public ChatRoom clearPartnerdata() {
      hasPartnerdata = false;
      partnerdata_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    /**
     * Resets all thirteen fields, the four lists included, and marks the size cache stale.
     */
    public final ChatRoom clear() {
      clearRoomid();
      clearCreater();
      clearName();
      clearVersion();
      clearMaxmsgid();
      clearMemcountlimit();
      clearRoomtype();
      clearProperties();
      clearMembers();
      clearBlacklist();
      clearGameid();
      clearTempmembers();
      clearPartnerdata();
      cachedSize = -1;
      return this;
    }

    /**
     * Needs roomid, a complete creater if one is present, and every properties, members and
     * tempmembers entry complete. One property pair without a key fails the room and, through it,
     * every wrapper that requires the room.
     */
    public final boolean isInitialized() {
      if (!hasRoomid) return false;
      if (hasCreater()) {
        if (!getCreater().isInitialized()) return false;
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPropertiesList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getMembersList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getTempmembersList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    /**
     * Writes repeated fields one element per field occurrence, in list order. They sit among the
     * scalars by field number: lists 8, 9 and 10, then gameid at 11, then list 12, then
     * partnerdata at 13.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasRoomid()) {
        output.writeBytes(1, getRoomid());
      }
      if (hasCreater()) {
        output.writeMessage(2, getCreater());
      }
      if (hasName()) {
        output.writeString(3, getName());
      }
      if (hasVersion()) {
        output.writeUInt64(4, getVersion());
      }
      if (hasMaxmsgid()) {
        output.writeUInt64(5, getMaxmsgid());
      }
      if (hasMemcountlimit()) {
        output.writeUInt64(6, getMemcountlimit());
      }
      if (hasRoomtype()) {
        output.writeString(7, getRoomtype());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPropertiesList()) {
        output.writeMessage(8, element);
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getMembersList()) {
        output.writeMessage(9, element);
      }
      for (com.google.protobuf.micro.ByteStringMicro element : getBlacklistList()) {
        output.writeBytes(10, element);
      }
      if (hasGameid()) {
        output.writeString(11, getGameid());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getTempmembersList()) {
        output.writeMessage(12, element);
      }
      if (hasPartnerdata()) {
        output.writeBytes(13, getPartnerdata());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Sums field by field in writeTo order. In the message lists each element adds its own tag,
     * length varint and body.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasRoomid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getRoomid());
      }
      if (hasCreater()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, getCreater());
      }
      if (hasName()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(3, getName());
      }
      if (hasVersion()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt64Size(4, getVersion());
      }
      if (hasMaxmsgid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt64Size(5, getMaxmsgid());
      }
      if (hasMemcountlimit()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeUInt64Size(6, getMemcountlimit());
      }
      if (hasRoomtype()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(7, getRoomtype());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPropertiesList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(8, element);
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getMembersList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(9, element);
      }
      {
        // Blacklist entries are written under tag 82 (10 << 3 | 2), which fits in one byte, so the
        // total is the tagless lengths plus one byte per entry. Entries of 3 and 5 bytes give (1 +
        // 3) + (1 + 5) + 2 = 12.
        int dataSize = 0;
        for (com.google.protobuf.micro.ByteStringMicro element : getBlacklistList()) {
          dataSize += com.google.protobuf.micro.CodedOutputStreamMicro
            .computeBytesSizeNoTag(element);
        }
        size += dataSize;
        // 每个黑名单条目另加一个字节的标签
        size += 1 * getBlacklistList().size();
      }
      if (hasGameid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(11, getGameid());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRUser element : getTempmembersList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(12, element);
      }
      if (hasPartnerdata()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(13, getPartnerdata());
      }
      cachedSize = size;
      return size;
    }

    /**
     * Scalars are overwritten by their last occurrence, while tags 66, 74, 82 and 98 append.
     * Merging a second encoded room into this instance therefore concatenates its lists onto the
     * existing ones.
     */
    public ChatRoom mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: roomid.
          case 10: {
            setRoomid(input.readBytes());
            break;
          }
          // Tag 18 = 2 << 3 | 2: creater, parsed into a new CRUser.
          case 18: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRUser value = new com.bralefen.comm.protobuf.ChatRoomProto.CRUser();
            input.readMessage(value);
            setCreater(value);
            break;
          }
          // Tag 26 = 3 << 3 | 2: name as a string.
          case 26: {
            setName(input.readString());
            break;
          }
          // Tag 32 = 4 << 3 | 0. Tags 32, 40 and 48 are the three uint64 fields.
          case 32: {
            setVersion(input.readUInt64());
            break;
          }
          case 40: {
            setMaxmsgid(input.readUInt64());
            break;
          }
          case 48: {
            setMemcountlimit(input.readUInt64());
            break;
          }
          // Tag 58 = 7 << 3 | 2: roomtype as a string.
          case 58: {
            setRoomtype(input.readString());
            break;
          }
          // Tag 66 = 8 << 3 | 2: one CRPair appended to properties.
          case 66: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRPair value = new com.bralefen.comm.protobuf.ChatRoomProto.CRPair();
            input.readMessage(value);
            addProperties(value);
            break;
          }
          // Tag 74 = 9 << 3 | 2: one CRUser appended to members.
          case 74: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRUser value = new com.bralefen.comm.protobuf.ChatRoomProto.CRUser();
            input.readMessage(value);
            addMembers(value);
            break;
          }
          // Tag 82 = 10 << 3 | 2: one byte string appended to blacklist.
          case 82: {
            addBlacklist(input.readBytes());
            break;
          }
          // Tag 90 = 11 << 3 | 2: gameid.
          case 90: {
            setGameid(input.readString());
            break;
          }
          // Tag 98 = 12 << 3 | 2: one CRUser appended to tempmembers.
          case 98: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRUser value = new com.bralefen.comm.protobuf.ChatRoomProto.CRUser();
            input.readMessage(value);
            addTempmembers(value);
            break;
          }
          // Tag 106 = 13 << 3 | 2: partnerdata bytes.
          case 106: {
            setPartnerdata(input.readBytes());
            break;
          }
        }
      }
    }

    public static ChatRoom parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoom().mergeFrom(input);
    }

    public static ChatRoom parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoom) new ChatRoom().mergeFrom(data);
    }
  }

  /**
   * User record used for senders, the room creater and the member lists. It holds userid bytes, a
   * name, two lists of CRPair settings, a status int and opaque userdata.
   */
  public static final class CRUser extends
      com.google.protobuf.micro.MessageMicro {
    public static final int USERID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PUBLICSETTING_FIELD_NUMBER = 3;
    public static final int PRIVATESETTING_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int USERDATA_FIELD_NUMBER = 6;
    private boolean hasUserid;
    private com.google.protobuf.micro.ByteStringMicro userid_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasName;
    private java.lang.String name_ = "";
    /**
     * Both settings lists start as the shared empty list and switch to an ArrayList on their first
     * add.
     */
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> publicsetting_ =
      java.util.Collections.emptyList();
    private java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> privatesetting_ =
      java.util.Collections.emptyList();
    private boolean hasStatus;
    private int status_ = 0;
    private boolean hasUserdata;
    private com.google.protobuf.micro.ByteStringMicro userdata_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private int cachedSize = -1;
    public com.google.protobuf.micro.ByteStringMicro getUserid() {
      return userid_;
    }
    public boolean hasUserid() {
      return hasUserid;
    }
    public CRUser setUserid(com.google.protobuf.micro.ByteStringMicro value) {
      hasUserid = true;
      userid_ = value;
      return this;
    }
    public CRUser clearUserid() {
      hasUserid = false;
      userid_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasName() {
      return hasName;
    }
    public java.lang.String getName() {
      return name_;
    }
    public CRUser setName(java.lang.String value) {
      hasName = true;
      name_ = value;
      return this;
    }
    public CRUser clearName() {
      hasName = false;
      name_ = "";
      return this;
    }

    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> getPublicsettingList() {
      return publicsetting_;
    }
    public int getPublicsettingCount() {
      return publicsetting_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRPair getPublicsetting(int index) {
      return publicsetting_.get(index);
    }
    public CRUser setPublicsetting(int index, com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      publicsetting_.set(index, value);
      return this;
    }
    /**
     * Appends one public setting. Its key must be set, or this user and any room listing it fail
     * isInitialized.
     */
    public CRUser addPublicsetting(com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (publicsetting_.isEmpty()) {
        publicsetting_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.CRPair>();
      }
      publicsetting_.add(value);
      return this;
    }
    public CRUser clearPublicsetting() {
      publicsetting_ = java.util.Collections.emptyList();
      return this;
    }

    public java.util.List<com.bralefen.comm.protobuf.ChatRoomProto.CRPair> getPrivatesettingList() {
      return privatesetting_;
    }
    public int getPrivatesettingCount() {
      return privatesetting_.size();
    }
    public com.bralefen.comm.protobuf.ChatRoomProto.CRPair getPrivatesetting(int index) {
      return privatesetting_.get(index);
    }
    public CRUser setPrivatesetting(int index, com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      privatesetting_.set(index, value);
      return this;
    }
    /**
     * Appends one private setting under the same key rule.
     */
    public CRUser addPrivatesetting(com.bralefen.comm.protobuf.ChatRoomProto.CRPair value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (privatesetting_.isEmpty()) {
        privatesetting_ = new java.util.ArrayList<com.bralefen.comm.protobuf.ChatRoomProto.CRPair>();
      }
      privatesetting_.add(value);
      return this;
    }
    public CRUser clearPrivatesetting() {
      privatesetting_ = java.util.Collections.emptyList();
      return this;
    }

    public boolean hasStatus() {
      return hasStatus;
    }
    public int getStatus() {
      return status_;
    }
    /**
     * status is a signed int32 on the wire, so a negative status costs eleven bytes with its tag.
     */
    public CRUser setStatus(int value) {
      hasStatus = true;
      status_ = value;
      return this;
    }
    public CRUser clearStatus() {
      hasStatus = false;
      status_ = 0;
      return this;
    }

    public boolean hasUserdata() {
      return hasUserdata;
    }
    public com.google.protobuf.micro.ByteStringMicro getUserdata() {
      return userdata_;
    }
    public CRUser setUserdata(com.google.protobuf.micro.ByteStringMicro value) {
      hasUserdata = true;
      userdata_ = value;
      return this;
    }
    public CRUser clearUserdata() {
      hasUserdata = false;
      userdata_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public final CRUser clear() {
      clearUserid();
      clearName();
      clearPublicsetting();
      clearPrivatesetting();
      clearStatus();
      clearUserdata();
      cachedSize = -1;
      return this;
    }

    /**
     * No scalar field is required, not even userid. The record is valid as long as every public
     * and private setting pair has its key.
     */
    public final boolean isInitialized() {
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPublicsettingList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPrivatesettingList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    /**
     * Public settings are written element by element as field 3, before the private ones as field
     * 4.
     */
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasUserid()) {
        output.writeBytes(1, getUserid());
      }
      if (hasName()) {
        output.writeString(2, getName());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPublicsettingList()) {
        output.writeMessage(3, element);
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPrivatesettingList()) {
        output.writeMessage(4, element);
      }
      if (hasStatus()) {
        output.writeInt32(5, getStatus());
      }
      if (hasUserdata()) {
        output.writeBytes(6, getUserdata());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 4-byte userid, a 3-character ASCII name and one 6-byte public pair give 6 + 5 + 8
     * = 19. String sizes count UTF-8 bytes.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasUserid()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(1, getUserid());
      }
      if (hasName()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(2, getName());
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPublicsettingList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(3, element);
      }
      for (com.bralefen.comm.protobuf.ChatRoomProto.CRPair element : getPrivatesettingList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(4, element);
      }
      if (hasStatus()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(5, getStatus());
      }
      if (hasUserdata()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(6, getUserdata());
      }
      cachedSize = size;
      return size;
    }

    public CRUser mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: userid.
          case 10: {
            setUserid(input.readBytes());
            break;
          }
          // Tag 18 = 2 << 3 | 2: name.
          case 18: {
            setName(input.readString());
            break;
          }
          // Tag 26 = 3 << 3 | 2: one public setting appended.
          case 26: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRPair value = new com.bralefen.comm.protobuf.ChatRoomProto.CRPair();
            input.readMessage(value);
            addPublicsetting(value);
            break;
          }
          // Tag 34 = 4 << 3 | 2: one private setting appended.
          case 34: {
            com.bralefen.comm.protobuf.ChatRoomProto.CRPair value = new com.bralefen.comm.protobuf.ChatRoomProto.CRPair();
            input.readMessage(value);
            addPrivatesetting(value);
            break;
          }
          // Tag 40 = 5 << 3 | 0: status.
          case 40: {
            setStatus(input.readInt32());
            break;
          }
          // Tag 50 = 6 << 3 | 2: userdata.
          case 50: {
            setUserdata(input.readBytes());
            break;
          }
        }
      }
    }

    public static CRUser parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new CRUser().mergeFrom(input);
    }

    public static CRUser parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (CRUser) new CRUser().mergeFrom(data);
    }
  }

  /**
   * Key/value entry with a string key and a byte-string value, used for room properties and for
   * user settings.
   */
  public static final class CRPair extends
      com.google.protobuf.micro.MessageMicro {
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private boolean hasKey;
    private java.lang.String key_ = "";
    private boolean hasValue;
    private com.google.protobuf.micro.ByteStringMicro value_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private int cachedSize = -1;
    public java.lang.String getKey() {
      return key_;
    }
    public boolean hasKey() {
      return hasKey;
    }
    /**
     * Flags the key as present; isInitialized of the pair depends on this flag alone.
     */
    public CRPair setKey(java.lang.String value) {
      hasKey = true;
      key_ = value;
      return this;
    }
    public CRPair clearKey() {
      hasKey = false;
      key_ = "";
      return this;
    }

    public com.google.protobuf.micro.ByteStringMicro getValue() {
      return value_;
    }
    public boolean hasValue() {
      return hasValue;
    }
    public CRPair setValue(com.google.protobuf.micro.ByteStringMicro value) {
      hasValue = true;
      value_ = value;
      return this;
    }
    public CRPair clearValue() {
      hasValue = false;
      value_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public final CRPair clear() {
      clearKey();
      clearValue();
      cachedSize = -1;
      return this;
    }

    /**
     * key is the only required field. A pair with a value but no key is rejected, while a key with
     * no value passes.
     */
    public final boolean isInitialized() {
      if (!hasKey) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasKey()) {
        output.writeString(1, getKey());
      }
      if (hasValue()) {
        output.writeBytes(2, getValue());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: a 4-character ASCII key and a 2-byte value give (1 + 1 + 4) + (1 + 1 + 2) = 10.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasKey()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(1, getKey());
      }
      if (hasValue()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(2, getValue());
      }
      cachedSize = size;
      return size;
    }

    public CRPair mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1 << 3 | 2: key as a string.
          case 10: {
            setKey(input.readString());
            break;
          }
          // Tag 18 = 2 << 3 | 2: value bytes.
          case 18: {
            setValue(input.readBytes());
            break;
          }
        }
      }
    }

    public static CRPair parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new CRPair().mergeFrom(input);
    }

    public static CRPair parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (CRPair) new CRPair().mergeFrom(data);
    }
  }

  /**
   * One entry of the multinotify list in ChatRoomDownToUser: a required type and data payload plus
   * the optional counts regmemcount and memcount.
   */
  public static final class ChatRoomMNotify extends
      com.google.protobuf.micro.MessageMicro {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    public static final int REGMEMCOUNT_FIELD_NUMBER = 3;
    public static final int MEMCOUNT_FIELD_NUMBER = 4;
    private boolean hasType;
    private int type_ = 0;
    private boolean hasData;
    private com.google.protobuf.micro.ByteStringMicro data_
      = com.google.protobuf.micro.ByteStringMicro.EMPTY;
    private boolean hasRegmemcount;
    private int regmemcount_ = 0;
    private boolean hasMemcount;
    private int memcount_ = 0;
    private int cachedSize = -1;
    public boolean hasType() {
      return hasType;
    }
    public int getType() {
      return type_;
    }
    public ChatRoomMNotify setType(int value) {
      hasType = true;
      type_ = value;
      return this;
    }
    public ChatRoomMNotify clearType() {
      hasType = false;
      type_ = 0;
      return this;
    }

    public boolean hasData() {
      return hasData;
    }
    public com.google.protobuf.micro.ByteStringMicro getData() {
      return data_;
    }
    /**
     * Flags data as present. Only this flag counts for isInitialized, so setting the EMPTY byte
     * string satisfies the requirement.
     */
    public ChatRoomMNotify setData(com.google.protobuf.micro.ByteStringMicro value) {
      hasData = true;
      data_ = value;
      return this;
    }
    public ChatRoomMNotify clearData() {
      hasData = false;
      data_ = com.google.protobuf.micro.ByteStringMicro.EMPTY;
      return this;
    }

    public boolean hasRegmemcount() {
      return hasRegmemcount;
    }
    public int getRegmemcount() {
      return regmemcount_;
    }
    public ChatRoomMNotify setRegmemcount(int value) {
      hasRegmemcount = true;
      regmemcount_ = value;
      return this;
    }
    public ChatRoomMNotify clearRegmemcount() {
      hasRegmemcount = false;
      regmemcount_ = 0;
      return this;
    }

    public boolean hasMemcount() {
      return hasMemcount;
    }
    public int getMemcount() {
      return memcount_;
    }
    public ChatRoomMNotify setMemcount(int value) {
      hasMemcount = true;
      memcount_ = value;
      return this;
    }
    public ChatRoomMNotify clearMemcount() {
      hasMemcount = false;
      memcount_ = 0;
      return this;
    }

    public final ChatRoomMNotify clear() {
      clearType();
      clearData();
      clearRegmemcount();
      clearMemcount();
      cachedSize = -1;
      return this;
    }

    /**
     * Both type and data must be flagged. Because only the flags are tested, an explicitly set
     * zero type and empty data still pass.
     */
    public final boolean isInitialized() {
      if (!hasType) return false;
      if (!hasData) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasType()) {
        output.writeInt32(1, getType());
      }
      if (hasData()) {
        output.writeBytes(2, getData());
      }
      if (hasRegmemcount()) {
        output.writeInt32(3, getRegmemcount());
      }
      if (hasMemcount()) {
        output.writeInt32(4, getMemcount());
      }
    }

    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    /**
     * Example: type 1 and 10 bytes of data with no counts give 2 + 12 = 14. The outer message then
     * charges 2 + 1 + 14 = 17 for this entry under field 200.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasType()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(1, getType());
      }
      if (hasData()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeBytesSize(2, getData());
      }
      if (hasRegmemcount()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getRegmemcount());
      }
      if (hasMemcount()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(4, getMemcount());
      }
      cachedSize = size;
      return size;
    }

    public ChatRoomMNotify mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 = 1 << 3 | 0: type.
          case 8: {
            setType(input.readInt32());
            break;
          }
          // Tag 18 = 2 << 3 | 2: data bytes.
          case 18: {
            setData(input.readBytes());
            break;
          }
          // Tag 24 = 3 << 3 | 0: regmemcount.
          case 24: {
            setRegmemcount(input.readInt32());
            break;
          }
          // Tag 32 = 4 << 3 | 0: memcount.
          case 32: {
            setMemcount(input.readInt32());
            break;
          }
        }
      }
    }

    public static ChatRoomMNotify parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new ChatRoomMNotify().mergeFrom(input);
    }

    /**
     * Byte-array parse; the caller still has to check isInitialized for the required type and
     * data.
     */
    public static ChatRoomMNotify parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (ChatRoomMNotify) new ChatRoomMNotify().mergeFrom(data);
    }
  }

}
