/*
 * Protobuf-micro message classes for group chat traffic, each holding its fields with per-field
 * presence flags and converting them to and from the wire format. GroupUpPacket nests lists of
 * GroupSyncReq and GroupMessageReq, while GroupDownPacket nests lists of GroupNotify, GroupInfo
 * and GroupMessageResp, and each GroupMessageResp in turn nests a list of GroupMessage. Every
 * class writes its present fields in ascending field-number order, sizes them with the same rules
 * in getSerializedSize, and reads them back through a tag switch in mergeFrom that skips tags it
 * does not know. getSerializedSize stores its result in a per-object cache that getCachedSize
 * returns, and no setter resets that cache, so a size must be recomputed after any change before
 * the cached value can be relied on.
 */
package com.bralefen.comm.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message classes only; it carries no state of its own and every message type is a
 * static nested class.
 */
public final class GroupChatProto {

    /**
     * Private so the holder can never be instantiated.
     */
    private GroupChatProto() {
    }

    /**
     * Message with a group id, a message id and a summary, sent as fields 1, 2 and 3;
     * GroupDownPacket carries a repeated list of it under field 5.
     */
    public static final class GroupNotify extends MessageMicro {
        /**
         * writeTo, getSerializedSize and mergeFrom spell these field numbers as literals rather
         * than reading these constants, so renumbering a field means editing those literals as
         * well.
         */
        public static final int GROUPID_FIELD_NUMBER = 1;
        public static final int MSGID_FIELD_NUMBER = 2;
        public static final int SUMMARY_FIELD_NUMBER = 3;
        /**
         * The presence flags separate an unset field from one set to its default, since an empty
         * string or a zero is still written when its flag is true.
         */
        private boolean hasGroupid;
        private boolean hasMsgid;
        private boolean hasSummary;
        private String groupid_;
        private long msgid_;
        private String summary_;
        /**
         * Minus one means no size has been computed yet; getSerializedSize overwrites it on every
         * call.
         */
        private int cachedSize;
        
        public String getGroupid() {
            return groupid_;
        }
        
        public boolean hasGroupid() {
            return hasGroupid;
        }
        
        /**
         * Stores the value as given and marks it present, so writeTo emits it even when it is the
         * empty string.
         */
        public GroupNotify setGroupid(String value) {
            hasGroupid = true;
            groupid_ = value;
            return this;
        }
        
        /**
         * Restores the default and drops presence, so writeTo and getSerializedSize both omit
         * field 1 afterwards.
         */
        public GroupNotify clearGroupid() {
            hasGroupid = false;
            groupid_ = "";
            return this;
        }
        
        public long getMsgid() {
            return msgid_;
        }
        
        public boolean hasMsgid() {
            return hasMsgid;
        }
        
        /**
         * Any long is accepted; because the field is written as an unsigned varint, a negative
         * value takes the full ten bytes on the wire.
         */
        public GroupNotify setMsgid(long value) {
            hasMsgid = true;
            msgid_ = value;
            return this;
        }
        
        public GroupNotify clearMsgid() {
            hasMsgid = false;
            msgid_ = 0L;
            return this;
        }
        
        public String getSummary() {
            return summary_;
        }
        
        public boolean hasSummary() {
            return hasSummary;
        }
        
        public GroupNotify setSummary(String value) {
            hasSummary = true;
            summary_ = value;
            return this;
        }
        
        public GroupNotify clearSummary() {
            hasSummary = false;
            summary_ = "";
            return this;
        }

        /**
         * Field defaults here match what the clear methods restore, so a new instance and a
         * cleared one encode identically, as zero bytes.
         */
        public GroupNotify() {
            groupid_ = "";
            msgid_ = 0L;
            summary_ = "";
            cachedSize = -1;
        }
        
        /**
         * Besides resetting each field, it marks the cached size stale so the next getCachedSize
         * recomputes instead of returning a size for the old contents.
         */
        public final GroupNotify clear() {
            clearGroupid();
            clearMsgid();
            clearSummary();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Group id and message id are required; summary is optional. writeTo does not consult this
         * check, so a message missing a required field still serialises.
         */
        public final boolean isInitialized() {
            if(!hasGroupid)
                return false;
            if(!hasMsgid)
                return false;
            return true;
        }
        
        /**
         * Emits only fields whose presence flag is set, in field-number order, which is the same
         * order getSerializedSize counts them in.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasGroupid())
                output.writeString(1, getGroupid());
            if(hasMsgid())
                output.writeUInt64(2, getMsgid());
            if(hasSummary())
                output.writeString(3, getSummary());
        }
        
        /**
         * Returns the size stored by the last getSerializedSize call and computes it only when
         * none is stored; a setter called after that leaves the returned value describing the
         * earlier contents.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * Adds tag, length prefix and payload per present field. For example, group id "g1" costs
         * one tag byte, one length byte and two data bytes, 4 in all, and message id 300 costs one
         * tag byte plus a two-byte varint, 3, giving 7.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasGroupid())
                size += CodedOutputStreamMicro.computeStringSize(1, getGroupid());
            if(hasMsgid())
                size += CodedOutputStreamMicro.computeUInt64Size(2, getMsgid());
            if(hasSummary())
                size += CodedOutputStreamMicro.computeStringSize(3, getSummary());
            cachedSize = size;
            return size;
        }
        
        /**
         * Reads tags until the input ends, where readTag yields 0, or until parseUnknownField
         * reports a tag it cannot skip. A scalar seen twice keeps the last value read, and fields
         * absent from the input keep whatever this object already held.
         */
        public GroupNotify mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                // Tags not listed here, including known field numbers arriving with an unexpected
                // wire type, are handed to the base class to skip, so newer senders with extra
                // fields can still be read.
                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                // Tag 10 is field 1 shifted left three bits, combined with wire type 2 for a
                // length-delimited string.
                case 10:
                    setGroupid(input.readString());
                    break;

                // Tag 16 is field 2 with wire type 0, a varint.
                case 16:
                    setMsgid(input.readUInt64());
                    break;

                // Tag 26 is field 3 with wire type 2, a length-delimited string.
                case 26:
                    setSummary(input.readString());
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses into a fresh instance; the inherited byte-array mergeFrom is declared to return
         * the base message type, so the result is cast back to this class.
         */
        public static GroupNotify parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupNotify)(new GroupNotify()).mergeFrom(data);
        }
        
        /**
         * Reads until the stream's end; when this message is nested, readMessage on the parent's
         * stream limits it to the nested length instead.
         */
        public static GroupNotify parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupNotify()).mergeFrom(input);
        }
    }

    /**
     * Request naming a group and a trace id, with an optional start id and offset, sent as fields
     * 1 to 4; GroupUpPacket carries a list of these under field 7.
     */
    public static final class GroupMessageReq extends MessageMicro {
        public static final int GROUPID_FIELD_NUMBER = 1;
        public static final int TRACEID_FIELD_NUMBER = 2;
        public static final int STARTID_FIELD_NUMBER = 3;
        public static final int OFFSET_FIELD_NUMBER = 4;
        private boolean hasGroupid;
        private boolean hasTraceid;
        private boolean hasStartid;
        private boolean hasOffset;
        private String groupid_;
        private String traceid_;
        private long startid_;
        /**
         * Held as an int and written as a signed int32 varint, so its range is the full int range.
         */
        private int offset_;
        private int cachedSize;
        
        public String getGroupid() {
            return groupid_;
        }
        
        public boolean hasGroupid() {
            return hasGroupid;
        }
        
        /**
         * Stores the string without checking it, and marks field 1 present so it is written even
         * when empty.
         */
        public GroupMessageReq setGroupid(String value) {
            hasGroupid = true;
            groupid_ = value;
            return this;
        }
        
        public GroupMessageReq clearGroupid() {
            hasGroupid = false;
            groupid_ = "";
            return this;
        }
        
        public String getTraceid() {
            return traceid_;
        }
        
        public boolean hasTraceid() {
            return hasTraceid;
        }
        
        /**
         * Trace id goes out as field 2; together with the group id it is one of the two fields
         * isInitialized requires.
         */
        public GroupMessageReq setTraceid(String value) {
            hasTraceid = true;
            traceid_ = value;
            return this;
        }
        
        public GroupMessageReq clearTraceid() {
            hasTraceid = false;
            traceid_ = "";
            return this;
        }
        
        public long getStartid() {
            return startid_;
        }
        
        public boolean hasStartid() {
            return hasStartid;
        }
        
        /**
         * The start id is written as an unsigned varint; values from zero up to Long.MAX_VALUE
         * cost one to nine bytes, negatives ten.
         */
        public GroupMessageReq setStartid(long value) {
            hasStartid = true;
            startid_ = value;
            return this;
        }
        
        public GroupMessageReq clearStartid() {
            hasStartid = false;
            startid_ = 0L;
            return this;
        }
        
        public int getOffset() {
            return offset_;
        }
        
        public boolean hasOffset() {
            return hasOffset;
        }
        
        /**
         * A negative offset is sign-extended to 64 bits on the wire, so an offset of -1 costs ten
         * bytes, while 20 costs one.
         */
        public GroupMessageReq setOffset(int value) {
            hasOffset = true;
            offset_ = value;
            return this;
        }
        
        public GroupMessageReq clearOffset() {
            hasOffset = false;
            offset_ = 0;
            return this;
        }

        /**
         * Defaults match the clear methods, so a fresh request serialises to zero bytes.
         */
        public GroupMessageReq() {
            groupid_ = "";
            traceid_ = "";
            startid_ = 0L;
            offset_ = 0;
            cachedSize = -1;
        }
        
        /**
         * Resets all four fields and invalidates the cached size in one call.
         */
        public final GroupMessageReq clear() {
            clearGroupid();
            clearTraceid();
            clearStartid();
            clearOffset();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Only group id and trace id are checked; start id and offset may be absent and are then
         * left out of the encoding.
         */
        public final boolean isInitialized() {
            if(!hasGroupid)
                return false;
            if(!hasTraceid)
                return false;
            return true;
        }
        
        /**
         * Field order matches the tags handled in mergeFrom: 10, 18, 24 and 32.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasGroupid())
                output.writeString(1, getGroupid());
            if(hasTraceid())
                output.writeString(2, getTraceid());
            if(hasStartid())
                output.writeUInt64(3, getStartid());
            if(hasOffset())
                output.writeInt32(4, getOffset());
        }
        
        /**
         * Lazily computes the size once; it is this cached value that an enclosing packet relies
         * on for the length prefix when writing this request nested.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * Each present field adds its tag byte plus encoded value. With group id "g1" (4 bytes),
         * trace id "t" (3 bytes) and offset -1 (1 tag plus 10 varint bytes), the total is 18.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasGroupid())
                size += CodedOutputStreamMicro.computeStringSize(1, getGroupid());
            if(hasTraceid())
                size += CodedOutputStreamMicro.computeStringSize(2, getTraceid());
            if(hasStartid())
                size += CodedOutputStreamMicro.computeUInt64Size(3, getStartid());
            if(hasOffset())
                size += CodedOutputStreamMicro.computeInt32Size(4, getOffset());
            cachedSize = size;
            return size;
        }
        
        /**
         * Same tag loop as the other messages; an unknown or mistyped tag is skipped, and reaching
         * the end of input returns this object.
         */
        public GroupMessageReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                case 10:
                    setGroupid(input.readString());
                    break;

                // Tag 18 is field 2 with wire type 2.
                case 18:
                    setTraceid(input.readString());
                    break;

                // Tag 24 is field 3 with wire type 0; the varint is read back as an unsigned
                // 64-bit value into a long.
                case 24:
                    setStartid(input.readUInt64());
                    break;

                // Tag 32 is field 4 with wire type 0, read back as a signed 32-bit value.
                case 32:
                    setOffset(input.readInt32());
                    break;
                }
            } while(true);
        }
        
        /**
         * Fresh-instance parse from a byte array, cast back from the base type returned by the
         * inherited mergeFrom.
         */
        public static GroupMessageReq parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupMessageReq)(new GroupMessageReq()).mergeFrom(data);
        }
        
        public static GroupMessageReq parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupMessageReq()).mergeFrom(input);
        }
    }

    /**
     * Single chat message with an id, content text, send time and sender, as fields 1 to 4;
     * GroupMessageResp holds a list of these.
     */
    public static final class GroupMessage extends MessageMicro {
        public static final int MSGID_FIELD_NUMBER = 1;
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int SENDTIME_FIELD_NUMBER = 3;
        public static final int SENDER_FIELD_NUMBER = 4;
        private boolean hasMsgid;
        private boolean hasContent;
        private boolean hasSendtime;
        private boolean hasSender;
        /**
         * The message id is written unsigned while the send time below is written signed; both are
         * plain varints, so they match for non-negative values and differ only in how negatives
         * are read back.
         */
        private long msgid_;
        private String content_;
        private long sendtime_;
        private String sender_;
        private int cachedSize;
        
        public long getMsgid() {
            return msgid_;
        }
        
        public boolean hasMsgid() {
            return hasMsgid;
        }
        
        /**
         * Sets field 1; message id and content are the two fields isInitialized requires.
         */
        public GroupMessage setMsgid(long value) {
            hasMsgid = true;
            msgid_ = value;
            return this;
        }
        
        public GroupMessage clearMsgid() {
            hasMsgid = false;
            msgid_ = 0L;
            return this;
        }
        
        public String getContent() {
            return content_;
        }
        
        public boolean hasContent() {
            return hasContent;
        }
        
        /**
         * The content string is stored as given and counted in UTF-8 bytes when sized.
         */
        public GroupMessage setContent(String value) {
            hasContent = true;
            content_ = value;
            return this;
        }
        
        public GroupMessage clearContent() {
            hasContent = false;
            content_ = "";
            return this;
        }
        
        public long getSendtime() {
            return sendtime_;
        }
        
        public boolean hasSendtime() {
            return hasSendtime;
        }
        
        /**
         * A negative send time is written as a ten-byte signed varint and read back unchanged by
         * readInt64.
         */
        public GroupMessage setSendtime(long value) {
            hasSendtime = true;
            sendtime_ = value;
            return this;
        }
        
        public GroupMessage clearSendtime() {
            hasSendtime = false;
            sendtime_ = 0L;
            return this;
        }
        
        public String getSender() {
            return sender_;
        }
        
        public boolean hasSender() {
            return hasSender;
        }
        
        /**
         * Sender is optional and written last, as field 4.
         */
        public GroupMessage setSender(String value) {
            hasSender = true;
            sender_ = value;
            return this;
        }
        
        public GroupMessage clearSender() {
            hasSender = false;
            sender_ = "";
            return this;
        }

        /**
         * Defaults match the clear methods; cachedSize starts at minus one so the first size query
         * computes it.
         */
        public GroupMessage() {
            msgid_ = 0L;
            content_ = "";
            sendtime_ = 0L;
            sender_ = "";
            cachedSize = -1;
        }
        
        /**
         * Resets every field and the size cache, leaving a message that writes nothing.
         */
        public final GroupMessage clear() {
            clearMsgid();
            clearContent();
            clearSendtime();
            clearSender();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Send time and sender may be missing; a GroupMessageResp containing this message fails
         * its own check whenever this returns false.
         */
        public final boolean isInitialized() {
            if(!hasMsgid)
                return false;
            if(!hasContent)
                return false;
            return true;
        }
        
        /**
         * Writes id, content, send time and sender in field order, skipping any whose presence
         * flag is clear.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasMsgid())
                output.writeUInt64(1, getMsgid());
            if(hasContent())
                output.writeString(2, getContent());
            if(hasSendtime())
                output.writeInt64(3, getSendtime());
            if(hasSender())
                output.writeString(4, getSender());
        }
        
        /**
         * Returns the stored size; recompute with getSerializedSize after editing fields, because
         * the setters leave the cached value as it was.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * For id 1 (tag plus one varint byte, 2) and content "hi" (tag, length and two bytes, 4),
         * the size is 6 with send time and sender unset.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasMsgid())
                size += CodedOutputStreamMicro.computeUInt64Size(1, getMsgid());
            if(hasContent())
                size += CodedOutputStreamMicro.computeStringSize(2, getContent());
            if(hasSendtime())
                size += CodedOutputStreamMicro.computeInt64Size(3, getSendtime());
            if(hasSender())
                size += CodedOutputStreamMicro.computeStringSize(4, getSender());
            cachedSize = size;
            return size;
        }
        
        /**
         * Decodes fields 1 to 4 in whatever order they arrive, skipping unrecognised tags until
         * end of input.
         */
        public GroupMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                // Tag 8 is field 1 with wire type 0.
                case 8:
                    setMsgid(input.readUInt64());
                    break;

                // Tag 18 is field 2 with wire type 2.
                case 18:
                    setContent(input.readString());
                    break;

                // Tag 24 is field 3 with wire type 0, decoded as a signed 64-bit value.
                case 24:
                    setSendtime(input.readInt64());
                    break;

                // Tag 34 is field 4 with wire type 2.
                case 34:
                    setSender(input.readString());
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses a standalone byte array into a new GroupMessage; malformed input raises
         * InvalidProtocolBufferMicroException.
         */
        public static GroupMessage parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupMessage)(new GroupMessage()).mergeFrom(data);
        }
        
        public static GroupMessage parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupMessage()).mergeFrom(input);
        }
    }

    /**
     * Response for one group: group id, trace id, a repeated list of GroupMessage under field 3,
     * and a max id and version; GroupDownPacket carries a list of these under field 7.
     */
    public static final class GroupMessageResp extends MessageMicro {
        public static final int GROUPID_FIELD_NUMBER = 1;
        public static final int TRACEID_FIELD_NUMBER = 2;
        public static final int MSGLIST_FIELD_NUMBER = 3;
        public static final int MAXID_FIELD_NUMBER = 4;
        public static final int VERSION_FIELD_NUMBER = 5;
        private boolean hasGroupid;
        private boolean hasTraceid;
        private boolean hasMaxid;
        private boolean hasVersion;
        private String groupid_;
        private String traceid_;
        /**
         * Starts as the shared immutable empty list and becomes a private ArrayList only when
         * addMsglist first finds it empty.
         */
        private List<GroupMessage> msglist_;
        private long maxid_;
        private long version_;
        private int cachedSize;
        
        public String getGroupid() {
            return groupid_;
        }
        
        public boolean hasGroupid() {
            return hasGroupid;
        }
        
        public GroupMessageResp setGroupid(String value) {
            hasGroupid = true;
            groupid_ = value;
            return this;
        }
        
        public GroupMessageResp clearGroupid() {
            hasGroupid = false;
            groupid_ = "";
            return this;
        }
        
        public String getTraceid() {
            return traceid_;
        }
        
        public boolean hasTraceid() {
            return hasTraceid;
        }
        
        public GroupMessageResp setTraceid(String value) {
            hasTraceid = true;
            traceid_ = value;
            return this;
        }
        
        public GroupMessageResp clearTraceid() {
            hasTraceid = false;
            traceid_ = "";
            return this;
        }
        
        /**
         * Returns the backing list itself, so callers see later additions; before any add it is
         * the immutable empty list, and adding through it throws UnsupportedOperationException.
         */
        public List<GroupMessage> getMsglistList() {
            return msglist_;
        }
        
        /**
         * Counts the elements of the backing list; zero until the first add.
         */
        public int getMsglistCount() {
            return msglist_.size();
        }
        
        /**
         * Throws IndexOutOfBoundsException for an index outside zero to count minus one.
         */
        public GroupMessage getMsglist(int index) {
            return msglist_.get(index);
        }
        
        /**
         * Replaces an existing element only; it never grows the list, and a null value is refused
         * with NullPointerException before the list is touched.
         */
        public GroupMessageResp setMsglist(int index, GroupMessage value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                msglist_.set(index, value);
                return this;
            }
        }
        
        /**
         * Null is refused first. When the list is empty, whether it is the shared immutable one or
         * an emptied ArrayList, a new ArrayList replaces it; otherwise the element is appended in
         * place.
         */
        public GroupMessageResp addMsglist(GroupMessage value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(msglist_.isEmpty())
                    msglist_ = new ArrayList<>();
                msglist_.add(value);
                return this;
            }
        }
        
        /**
         * Reassigns the shared empty list rather than clearing in place, so a list obtained
         * earlier from getMsglistList keeps its elements.
         */
        public GroupMessageResp clearMsglist() {
            msglist_ = Collections.emptyList();
            return this;
        }
        
        public long getMaxid() {
            return maxid_;
        }
        
        public boolean hasMaxid() {
            return hasMaxid;
        }
        
        /**
         * Max id is written unsigned as field 4; version below is written signed as field 5.
         */
        public GroupMessageResp setMaxid(long value) {
            hasMaxid = true;
            maxid_ = value;
            return this;
        }
        
        public GroupMessageResp clearMaxid() {
            hasMaxid = false;
            maxid_ = 0L;
            return this;
        }
        
        public long getVersion() {
            return version_;
        }
        
        public boolean hasVersion() {
            return hasVersion;
        }
        
        public GroupMessageResp setVersion(long value) {
            hasVersion = true;
            version_ = value;
            return this;
        }
        
        public GroupMessageResp clearVersion() {
            hasVersion = false;
            version_ = 0L;
            return this;
        }

        /**
         * The message list starts out as the immutable empty list, so the first addMsglist call
         * allocates the real list.
         */
        public GroupMessageResp() {
            groupid_ = "";
            traceid_ = "";
            msglist_ = Collections.emptyList();
            maxid_ = 0L;
            version_ = 0L;
            cachedSize = -1;
        }
        
        /**
         * Clearing the list reassigns it, so messages previously added are no longer reachable
         * from this response.
         */
        public final GroupMessageResp clear() {
            clearGroupid();
            clearTraceid();
            clearMsglist();
            clearMaxid();
            clearVersion();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Requires group id and trace id, then checks every nested message; a single GroupMessage
         * missing its id or content makes the whole response fail, while an empty list passes.
         */
        public final boolean isInitialized() {
            if(!hasGroupid)
                return false;
            if(!hasTraceid)
                return false;
            for(GroupMessage ele : getMsglistList()) {
                if(!ele.isInitialized())
                    return false;
            }
            return true;
        }
        
        /**
         * Scalars come first, then every list element in list order as its own field-3 entry, then
         * max id and version.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasGroupid())
                output.writeString(1, getGroupid());
            if(hasTraceid())
                output.writeString(2, getTraceid());
            // writeMessage emits the field-3 tag, the element's length prefix and then the
            // element's own bytes for each entry.
            for(GroupMessage ele : getMsglistList())
                output.writeMessage(3, ele);
            if(hasMaxid())
                output.writeUInt64(4, getMaxid());
            if(hasVersion())
                output.writeInt64(5, getVersion());
        }
        
        /**
         * The cached value includes the nested messages' sizes as they stood when
         * getSerializedSize last ran.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * Nested entries cost tag plus length prefix plus content. One GroupMessage of 6 bytes
         * adds 1 + 1 + 6 = 8, so with group id "g1" (4) and trace id "t" (3) the total is 15.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasGroupid())
                size += CodedOutputStreamMicro.computeStringSize(1, getGroupid());
            if(hasTraceid())
                size += CodedOutputStreamMicro.computeStringSize(2, getTraceid());
            // Computing each nested size here also stores it in that element's cache, which
            // writeMessage then reads as the length prefix.
            for(GroupMessage ele : getMsglistList())
                size += CodedOutputStreamMicro.computeMessageSize(3, ele);
            if(hasMaxid())
                size += CodedOutputStreamMicro.computeUInt64Size(4, getMaxid());
            if(hasVersion())
                size += CodedOutputStreamMicro.computeInt64Size(5, getVersion());
            cachedSize = size;
            return size;
        }
        
        /**
         * Repeated entries accumulate, so merging two encodings into one object concatenates their
         * message lists while scalars keep the last value read.
         */
        public GroupMessageResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                case 10:
                    setGroupid(input.readString());
                    break;

                case 18:
                    setTraceid(input.readString());
                    break;

                // Tag 26 is field 3 with wire type 2; readMessage reads the length and confines
                // the nested parse to that many bytes before the element is appended.
                case 26:
                    GroupMessage value = new GroupMessage();
                    input.readMessage(value);
                    addMsglist(value);
                    break;

                // Tag 32 is field 4 with wire type 0.
                case 32:
                    setMaxid(input.readUInt64());
                    break;

                // Tag 40 is field 5 with wire type 0, decoded as a signed 64-bit value.
                case 40:
                    setVersion(input.readInt64());
                    break;
                }
            } while(true);
        }
        
        /**
         * Builds a new response from bytes, including every nested GroupMessage.
         */
        public static GroupMessageResp parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupMessageResp)(new GroupMessageResp()).mergeFrom(data);
        }
        
        public static GroupMessageResp parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupMessageResp()).mergeFrom(input);
        }
    }

    /**
     * Request carrying just a group id as field 1; GroupUpPacket sends a list of these under field
     * 6.
     */
    public static final class GroupSyncReq extends MessageMicro {
        public static final int GROUPID_FIELD_NUMBER = 1;
        private boolean hasGroupid;
        private String groupid_;
        private int cachedSize;
        
        public String getGroupid() {
            return groupid_;
        }
        
        public boolean hasGroupid() {
            return hasGroupid;
        }
        
        /**
         * Marks the group id present so it is written even when it is an empty string.
         */
        public GroupSyncReq setGroupid(String value) {
            hasGroupid = true;
            groupid_ = value;
            return this;
        }
        
        public GroupSyncReq clearGroupid() {
            hasGroupid = false;
            groupid_ = "";
            return this;
        }

        /**
         * Starts with no group id present, so an untouched instance encodes to zero bytes.
         */
        public GroupSyncReq() {
            groupid_ = "";
            cachedSize = -1;
        }
        
        /**
         * Resets the group id and invalidates the cached size.
         */
        public final GroupSyncReq clear() {
            clearGroupid();
            cachedSize = -1;
            return this;
        }
        
        /**
         * The group id is the only field and it is required.
         */
        public final boolean isInitialized() {
            if(!hasGroupid)
                return false;
            return true;
        }
        
        /**
         * Writes nothing at all when the group id is absent.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasGroupid())
                output.writeString(1, getGroupid());
        }
        
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * An unset group id gives 0 bytes; a set but empty one gives 2, a tag byte and a zero
         * length byte; "g1" gives 4.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasGroupid())
                size += CodedOutputStreamMicro.computeStringSize(1, getGroupid());
            cachedSize = size;
            return size;
        }
        
        /**
         * Only tag 10 is recognised; every other tag is skipped until the end of input.
         */
        public GroupSyncReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                case 10:
                    setGroupid(input.readString());
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses a standalone encoding into a fresh GroupSyncReq.
         */
        public static GroupSyncReq parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupSyncReq)(new GroupSyncReq()).mergeFrom(data);
        }
        
        public static GroupSyncReq parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupSyncReq()).mergeFrom(input);
        }
    }

    /**
     * Per-group state with group id, max id, version and start id as fields 1 to 4;
     * GroupDownPacket returns a list of these under field 6.
     */
    public static final class GroupInfo extends MessageMicro {
        public static final int GROUPID_FIELD_NUMBER = 1;
        public static final int MAXID_FIELD_NUMBER = 2;
        public static final int VERSION_FIELD_NUMBER = 3;
        public static final int STARTID_FIELD_NUMBER = 4;
        private boolean hasGroupid;
        private boolean hasMaxid;
        private boolean hasVersion;
        private boolean hasStartid;
        private String groupid_;
        private long maxid_;
        private long version_;
        private long startid_;
        private int cachedSize;
        
        public String getGroupid() {
            return groupid_;
        }
        
        public boolean hasGroupid() {
            return hasGroupid;
        }
        
        /**
         * Group id is the only field isInitialized requires.
         */
        public GroupInfo setGroupid(String value) {
            hasGroupid = true;
            groupid_ = value;
            return this;
        }
        
        public GroupInfo clearGroupid() {
            hasGroupid = false;
            groupid_ = "";
            return this;
        }
        
        public long getMaxid() {
            return maxid_;
        }
        
        public boolean hasMaxid() {
            return hasMaxid;
        }
        
        /**
         * Max id and start id are written as unsigned varints, version as a signed one.
         */
        public GroupInfo setMaxid(long value) {
            hasMaxid = true;
            maxid_ = value;
            return this;
        }
        
        public GroupInfo clearMaxid() {
            hasMaxid = false;
            maxid_ = 0L;
            return this;
        }
        
        public long getVersion() {
            return version_;
        }
        
        public boolean hasVersion() {
            return hasVersion;
        }
        
        public GroupInfo setVersion(long value) {
            hasVersion = true;
            version_ = value;
            return this;
        }
        
        public GroupInfo clearVersion() {
            hasVersion = false;
            version_ = 0L;
            return this;
        }
        
        public long getStartid() {
            return startid_;
        }
        
        public boolean hasStartid() {
            return hasStartid;
        }
        
        public GroupInfo setStartid(long value) {
            hasStartid = true;
            startid_ = value;
            return this;
        }
        
        public GroupInfo clearStartid() {
            hasStartid = false;
            startid_ = 0L;
            return this;
        }

        /**
         * Defaults match the clear methods, with the cache marked uncomputed.
         */
        public GroupInfo() {
            groupid_ = "";
            maxid_ = 0L;
            version_ = 0L;
            startid_ = 0L;
            cachedSize = -1;
        }
        
        /**
         * Resets all four fields and the cached size.
         */
        public final GroupInfo clear() {
            clearGroupid();
            clearMaxid();
            clearVersion();
            clearStartid();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Only the group id is required; the three numeric fields may be absent and are then left
         * out of the encoding.
         */
        public final boolean isInitialized() {
            if(!hasGroupid)
                return false;
            return true;
        }
        
        /**
         * Writes the four fields in field order, each only when present.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasGroupid())
                output.writeString(1, getGroupid());
            if(hasMaxid())
                output.writeUInt64(2, getMaxid());
            if(hasVersion())
                output.writeInt64(3, getVersion());
            if(hasStartid())
                output.writeUInt64(4, getStartid());
        }
        
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * With group id "g1" (4 bytes), max id 5 (2 bytes) and version 1 (2 bytes), the size is 8;
         * start id adds 2 more for values up to 127.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasGroupid())
                size += CodedOutputStreamMicro.computeStringSize(1, getGroupid());
            if(hasMaxid())
                size += CodedOutputStreamMicro.computeUInt64Size(2, getMaxid());
            if(hasVersion())
                size += CodedOutputStreamMicro.computeInt64Size(3, getVersion());
            if(hasStartid())
                size += CodedOutputStreamMicro.computeUInt64Size(4, getStartid());
            cachedSize = size;
            return size;
        }
        
        /**
         * Decodes tags 10, 16, 24 and 32 and skips the rest until the input ends.
         */
        public GroupInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                case 10:
                    setGroupid(input.readString());
                    break;

                // Tag 16 is field 2 with wire type 0.
                case 16:
                    setMaxid(input.readUInt64());
                    break;

                // Tag 24 is field 3 with wire type 0, decoded signed.
                case 24:
                    setVersion(input.readInt64());
                    break;

                // Tag 32 is field 4 with wire type 0, decoded unsigned.
                case 32:
                    setStartid(input.readUInt64());
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses a standalone GroupInfo from bytes.
         */
        public static GroupInfo parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupInfo)(new GroupInfo()).mergeFrom(data);
        }
        
        public static GroupInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupInfo()).mergeFrom(input);
        }
    }

    /**
     * Packet wrapping a payload number as field 1, a list of GroupSyncReq as field 6 and a list of
     * GroupMessageReq as field 7; no fields numbered 2 to 5 are declared, so such tags reach the
     * default branch and are skipped.
     */
    public static final class GroupUpPacket extends MessageMicro {
        public static final int PAYLOAD_FIELD_NUMBER = 1;
        public static final int SYNCREQ_FIELD_NUMBER = 6;
        public static final int GETMSGREQ_FIELD_NUMBER = 7;
        private boolean hasPayload;
        /**
         * Held as an int but written as uint32, so a negative value travels as its unsigned 32-bit
         * pattern in five bytes and readUInt32 restores the same int.
         */
        private int payload_;
        private List<GroupSyncReq> syncreq_;
        private List<GroupMessageReq> getmsgreq_;
        private int cachedSize;
        
        public int getPayload() {
            return payload_;
        }
        
        public boolean hasPayload() {
            return hasPayload;
        }
        
        /**
         * Payload is the one scalar isInitialized requires on this packet.
         */
        public GroupUpPacket setPayload(int value) {
            hasPayload = true;
            payload_ = value;
            return this;
        }
        
        public GroupUpPacket clearPayload() {
            hasPayload = false;
            payload_ = 0;
            return this;
        }
        
        /**
         * Returns the backing list; it stays the immutable empty list until the first addSyncreq,
         * so add through this class, not through the returned list.
         */
        public List<GroupSyncReq> getSyncreqList() {
            return syncreq_;
        }
        
        public int getSyncreqCount() {
            return syncreq_.size();
        }
        
        public GroupSyncReq getSyncreq(int index) {
            return syncreq_.get(index);
        }
        
        /**
         * Overwrites an existing position only, and refuses null with NullPointerException.
         */
        public GroupUpPacket setSyncreq(int index, GroupSyncReq value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                syncreq_.set(index, value);
                return this;
            }
        }
        
        /**
         * Allocates a new ArrayList whenever the current list is empty, then appends; a non-empty
         * list is extended in place.
         */
        public GroupUpPacket addSyncreq(GroupSyncReq value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(syncreq_.isEmpty())
                    syncreq_ = new ArrayList<>();
                syncreq_.add(value);
                return this;
            }
        }
        
        /**
         * Reassigns the shared empty list, leaving any previously returned list with its old
         * entries.
         */
        public GroupUpPacket clearSyncreq() {
            syncreq_ = Collections.emptyList();
            return this;
        }
        
        /**
         * Same backing-list rule as the sync list: immutable and empty until the first
         * addGetmsgreq.
         */
        public List<GroupMessageReq> getGetmsgreqList() {
            return getmsgreq_;
        }
        
        public int getGetmsgreqCount() {
            return getmsgreq_.size();
        }
        
        public GroupMessageReq getGetmsgreq(int index) {
            return getmsgreq_.get(index);
        }
        
        /**
         * Replaces the request at an existing index; null is refused with NullPointerException.
         */
        public GroupUpPacket setGetmsgreq(int index, GroupMessageReq value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                getmsgreq_.set(index, value);
                return this;
            }
        }
        
        /**
         * Null is refused; otherwise the first element added to an empty list allocates a fresh
         * ArrayList.
         */
        public GroupUpPacket addGetmsgreq(GroupMessageReq value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(getmsgreq_.isEmpty())
                    getmsgreq_ = new ArrayList<>();
                getmsgreq_.add(value);
                return this;
            }
        }
        
        /**
         * Drops all message requests by reassigning the shared empty list.
         */
        public GroupUpPacket clearGetmsgreq() {
            getmsgreq_ = Collections.emptyList();
            return this;
        }

        /**
         * Both lists start as the shared immutable empty list.
         */
        public GroupUpPacket() {
            payload_ = 0;
            syncreq_ = Collections.emptyList();
            getmsgreq_ = Collections.emptyList();
            cachedSize = -1;
        }
        
        /**
         * Resets the payload, both lists and the cached size.
         */
        public final GroupUpPacket clear() {
            clearPayload();
            clearSyncreq();
            clearGetmsgreq();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Needs the payload, then every nested GroupSyncReq to have a group id and every nested
         * GroupMessageReq to have both group id and trace id.
         */
        public final boolean isInitialized() {
            if(!hasPayload)
                return false;
            for(GroupSyncReq ele : getSyncreqList()) {
                if(!ele.isInitialized())
                    return false;
            }

            for(GroupMessageReq ele : getGetmsgreqList()) {
                if(!ele.isInitialized())
                    return false;
            }
            return true;
        }
        
        /**
         * All sync requests are written before all message requests, so the relative order in
         * which the two kinds were added is not preserved on the wire.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasPayload())
                output.writeUInt32(1, getPayload());
            for(GroupSyncReq ele : getSyncreqList())
                output.writeMessage(6, ele);

            for(GroupMessageReq ele : getGetmsgreqList())
                output.writeMessage(7, ele);

        }
        
        /**
         * Returns the size from the last getSerializedSize call, including the nested requests'
         * sizes at that time.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * Payload 1 costs 2 bytes; one GroupSyncReq with group id "g1" adds tag 1, length 1 and
         * body 4, giving 8 in total.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasPayload())
                size += CodedOutputStreamMicro.computeUInt32Size(1, getPayload());
            for(GroupSyncReq ele : getSyncreqList())
                size += CodedOutputStreamMicro.computeMessageSize(6, ele);

            for(GroupMessageReq ele : getGetmsgreqList())
                size += CodedOutputStreamMicro.computeMessageSize(7, ele);

            cachedSize = size;
            return size;
        }
        
        /**
         * The nested locals are declared once and reassigned, so each matching tag still yields a
         * new instance appended to its list.
         */
        public GroupUpPacket mergeFrom(CodedInputStreamMicro input) throws IOException {
            GroupSyncReq syncReq;
            GroupMessageReq messageReq;
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                // Tag 8 is field 1 with wire type 0, read as an unsigned 32-bit value into an int.
                case 8:
                    setPayload(input.readUInt32());
                    break;

                // Tag 50 is field 6 with wire type 2; the nested sync request is parsed within its
                // own length limit and then appended.
                case 50:
                    syncReq = new GroupSyncReq();
                    input.readMessage(syncReq);
                    addSyncreq(syncReq);
                    break;

                // Tag 58 is field 7 with wire type 2, parsed into a new GroupMessageReq and
                // appended.
                case 58:
                    messageReq = new GroupMessageReq();
                    input.readMessage(messageReq);
                    addGetmsgreq(messageReq);
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses a whole packet, nested requests included, from a byte array.
         */
        public static GroupUpPacket parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupUpPacket)(new GroupUpPacket()).mergeFrom(data);
        }
        
        public static GroupUpPacket parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupUpPacket()).mergeFrom(input);
        }
    }

    /**
     * Packet with a result, a payload, a reason, a sleep value and three repeated lists:
     * GroupNotify as field 5, GroupInfo as field 6 and GroupMessageResp as field 7.
     */
    public static final class GroupDownPacket extends MessageMicro {
        public static final int RESULT_FIELD_NUMBER = 1;
        public static final int PAYLOAD_FIELD_NUMBER = 2;
        public static final int REASON_FIELD_NUMBER = 3;
        public static final int SLEEP_FIELD_NUMBER = 4;
        public static final int NEWMSGNOTIFY_FIELD_NUMBER = 5;
        public static final int SYNCRESP_FIELD_NUMBER = 6;
        public static final int GETMSGRESP_FIELD_NUMBER = 7;
        /**
         * Here each presence flag sits directly before its value; the wire order is still set by
         * writeTo, not by the order of these declarations.
         */
        private boolean hasResult;
        private int result_;
        private boolean hasPayload;
        private int payload_;
        private boolean hasReason;
        private String reason_;
        private boolean hasSleep;
        private int sleep_;
        private List<GroupNotify> newmsgnotify_;
        private List<GroupInfo> syncresp_;
        private List<GroupMessageResp> getmsgresp_;
        private int cachedSize;
        
        public int getResult() {
            return result_;
        }
        
        public boolean hasResult() {
            return hasResult;
        }
        
        /**
         * Result is written as a signed int32; a negative result costs ten bytes on the wire.
         */
        public GroupDownPacket setResult(int value) {
            hasResult = true;
            result_ = value;
            return this;
        }
        
        public GroupDownPacket clearResult() {
            hasResult = false;
            result_ = 0;
            return this;
        }
        
        public int getPayload() {
            return payload_;
        }
        
        public boolean hasPayload() {
            return hasPayload;
        }
        
        /**
         * Payload is written as uint32, so a negative int costs five bytes and comes back
         * unchanged on read.
         */
        public GroupDownPacket setPayload(int value) {
            hasPayload = true;
            payload_ = value;
            return this;
        }
        
        public GroupDownPacket clearPayload() {
            hasPayload = false;
            payload_ = 0;
            return this;
        }
        
        public String getReason() {
            return reason_;
        }
        
        public boolean hasReason() {
            return hasReason;
        }
        
        /**
         * Reason is optional and written as field 3 only when present.
         */
        public GroupDownPacket setReason(String value) {
            hasReason = true;
            reason_ = value;
            return this;
        }
        
        public GroupDownPacket clearReason() {
            hasReason = false;
            reason_ = "";
            return this;
        }
        
        public int getSleep() {
            return sleep_;
        }
        
        public boolean hasSleep() {
            return hasSleep;
        }
        
        /**
         * Sleep is a signed int32 like the result, and is optional.
         */
        public GroupDownPacket setSleep(int value) {
            hasSleep = true;
            sleep_ = value;
            return this;
        }
        
        public GroupDownPacket clearSleep() {
            hasSleep = false;
            sleep_ = 0;
            return this;
        }
        
        /**
         * Returns the backing list, which stays the immutable empty list until the first
         * addNewmsgnotify.
         */
        public List<GroupNotify> getNewmsgnotifyList() {
            return newmsgnotify_;
        }
        
        public int getNewmsgnotifyCount() {
            return newmsgnotify_.size();
        }
        
        public GroupNotify getNewmsgnotify(int index) {
            return newmsgnotify_.get(index);
        }
        
        /**
         * Overwrites one existing notification; out-of-range indexes and an empty list fail
         * instead of growing it.
         */
        public GroupDownPacket setNewmsgnotify(int index, GroupNotify value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                newmsgnotify_.set(index, value);
                return this;
            }
        }
        
        /**
         * Null is refused; an empty list is replaced by a new ArrayList before the append.
         */
        public GroupDownPacket addNewmsgnotify(GroupNotify value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(newmsgnotify_.isEmpty())
                    newmsgnotify_ = new ArrayList<>();
                newmsgnotify_.add(value);
                return this;
            }
        }
        
        /**
         * Reassigns the shared empty list, discarding this packet's notifications.
         */
        public GroupDownPacket clearNewmsgnotify() {
            newmsgnotify_ = Collections.emptyList();
            return this;
        }
        
        /**
         * Backing list of GroupInfo entries, immutable and empty until addSyncresp first runs.
         */
        public List<GroupInfo> getSyncrespList() {
            return syncresp_;
        }
        
        public int getSyncrespCount() {
            return syncresp_.size();
        }
        
        public GroupInfo getSyncresp(int index) {
            return syncresp_.get(index);
        }
        
        /**
         * Replaces an entry at an existing index; null is refused with NullPointerException.
         */
        public GroupDownPacket setSyncresp(int index, GroupInfo value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                syncresp_.set(index, value);
                return this;
            }
        }
        
        /**
         * Allocates a private list when the current one is empty, then appends.
         */
        public GroupDownPacket addSyncresp(GroupInfo value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(syncresp_.isEmpty())
                    syncresp_ = new ArrayList<>();
                syncresp_.add(value);
                return this;
            }
        }
        
        /**
         * Reassigns the shared empty list rather than clearing in place.
         */
        public GroupDownPacket clearSyncresp() {
            syncresp_ = Collections.emptyList();
            return this;
        }
        
        /**
         * Backing list of GroupMessageResp entries, each with its own nested message list.
         */
        public List<GroupMessageResp> getGetmsgrespList() {
            return getmsgresp_;
        }
        
        public int getGetmsgrespCount() {
            return getmsgresp_.size();
        }
        
        public GroupMessageResp getGetmsgresp(int index) {
            return getmsgresp_.get(index);
        }
        
        /**
         * Swaps one response at an existing index; null is refused with NullPointerException.
         */
        public GroupDownPacket setGetmsgresp(int index, GroupMessageResp value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                getmsgresp_.set(index, value);
                return this;
            }
        }
        
        /**
         * Same allocate-when-empty rule as the other add methods.
         */
        public GroupDownPacket addGetmsgresp(GroupMessageResp value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                if(getmsgresp_.isEmpty())
                    getmsgresp_ = new ArrayList<>();
                getmsgresp_.add(value);
                return this;
            }
        }
        
        /**
         * Drops every response, together with the GroupMessage lists they hold, from this packet.
         */
        public GroupDownPacket clearGetmsgresp() {
            getmsgresp_ = Collections.emptyList();
            return this;
        }

        /**
         * Scalars start absent and all three lists start as the shared immutable empty list.
         */
        public GroupDownPacket() {
            result_ = 0;
            payload_ = 0;
            reason_ = "";
            sleep_ = 0;
            newmsgnotify_ = Collections.emptyList();
            syncresp_ = Collections.emptyList();
            getmsgresp_ = Collections.emptyList();
            cachedSize = -1;
        }
        
        /**
         * Resets the four scalars and three lists, then marks the cached size stale.
         */
        public final GroupDownPacket clear() {
            clearResult();
            clearPayload();
            clearReason();
            clearSleep();
            clearNewmsgnotify();
            clearSyncresp();
            clearGetmsgresp();
            cachedSize = -1;
            return this;
        }
        
        /**
         * Result and payload are required. Every nested entry must also pass its own check, and
         * for responses that check reaches down into each GroupMessage, so one incomplete message
         * anywhere makes the packet fail.
         */
        public final boolean isInitialized() {
            if(!hasResult)
                return false;
            if(!hasPayload)
                return false;
            for(GroupNotify ele : getNewmsgnotifyList()) {
                if(!ele.isInitialized())
                    return false;
            }

            for(GroupInfo ele : getSyncrespList()) {
                if(!ele.isInitialized())
                    return false;
            }

            for(GroupMessageResp ele : getGetmsgrespList()) {
                if(!ele.isInitialized())
                    return false;
            }
            return true;
        }
        
        /**
         * Scalars in field order first, then all notifications, all group entries and all
         * responses, each group of entries kept in its list order.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if(hasResult())
                output.writeInt32(1, getResult());
            if(hasPayload())
                output.writeUInt32(2, getPayload());
            if(hasReason())
                output.writeString(3, getReason());
            if(hasSleep())
                output.writeInt32(4, getSleep());
            for(GroupNotify ele : getNewmsgnotifyList())
                output.writeMessage(5, ele);

            for(GroupInfo ele : getSyncrespList())
                output.writeMessage(6, ele);

            for(GroupMessageResp ele : getGetmsgrespList())
                output.writeMessage(7, ele);

        }
        
        /**
         * Returns the stored size, which reflects nested entries as they were when
         * getSerializedSize last ran.
         */
        public int getCachedSize() {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }
        
        /**
         * Result -1 costs 11 bytes (tag plus ten-byte varint) and payload 2 costs 2, so those two
         * fields alone total 13; each nested entry adds its tag, length prefix and body.
         */
        public int getSerializedSize() {
            int size = 0;
            if(hasResult())
                size += CodedOutputStreamMicro.computeInt32Size(1, getResult());
            if(hasPayload())
                size += CodedOutputStreamMicro.computeUInt32Size(2, getPayload());
            if(hasReason())
                size += CodedOutputStreamMicro.computeStringSize(3, getReason());
            if(hasSleep())
                size += CodedOutputStreamMicro.computeInt32Size(4, getSleep());
            for(GroupNotify ele : getNewmsgnotifyList())
                size += CodedOutputStreamMicro.computeMessageSize(5, ele);

            for(GroupInfo ele : getSyncrespList())
                size += CodedOutputStreamMicro.computeMessageSize(6, ele);

            for(GroupMessageResp ele : getGetmsgrespList())
                size += CodedOutputStreamMicro.computeMessageSize(7, ele);

            cachedSize = size;
            return size;
        }
        
        /**
         * Decodes scalars with last-value-wins and appends each nested entry to its list, skipping
         * unknown tags until the input ends.
         */
        public GroupDownPacket mergeFrom(CodedInputStreamMicro input) throws IOException {
            GroupNotify notify;
            GroupInfo info;
            GroupMessageResp resp;
            do {
                int unknownTag = input.readTag();
                switch(unknownTag) {
                case 0:
                    return this;

                default:
                    if(!parseUnknownField(input, unknownTag))
                        return this;
                    break;

                // Tag 8 is field 1 with wire type 0, decoded as a signed int32.
                case 8:
                    setResult(input.readInt32());
                    break;

                // Tag 16 is field 2 with wire type 0, decoded as an unsigned 32-bit value.
                case 16:
                    setPayload(input.readUInt32());
                    break;

                // Tag 26 is field 3 with wire type 2.
                case 26:
                    setReason(input.readString());
                    break;

                // Tag 32 is field 4 with wire type 0.
                case 32:
                    setSleep(input.readInt32());
                    break;

                // Tag 42 is field 5 with wire type 2; each occurrence yields one new GroupNotify
                // parsed within its length limit and appended.
                case 42:
                    notify = new GroupNotify();
                    input.readMessage(notify);
                    addNewmsgnotify(notify);
                    break;

                // Tag 50 is field 6 with wire type 2, parsed into a new GroupInfo.
                case 50:
                    info = new GroupInfo();
                    input.readMessage(info);
                    addSyncresp(info);
                    break;

                // Tag 58 is field 7 with wire type 2; the nested GroupMessageResp parses its own
                // GroupMessage list before being appended.
                case 58:
                    resp = new GroupMessageResp();
                    input.readMessage(resp);
                    addGetmsgresp(resp);
                    break;
                }
            } while(true);
        }
        
        /**
         * Parses a complete packet from bytes, cast back from the base type returned by the
         * inherited mergeFrom.
         */
        public static GroupDownPacket parseFrom(byte data[]) throws InvalidProtocolBufferMicroException {
            return (GroupDownPacket)(new GroupDownPacket()).mergeFrom(data);
        }
        
        /**
         * Stream variant that reads until the stream reports end of input.
         */
        public static GroupDownPacket parseFrom(CodedInputStreamMicro input) throws IOException {
            return (new GroupDownPacket()).mergeFrom(input);
        }
    }
}
