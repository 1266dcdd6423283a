package com.bralefen.comm.protobuf.messages;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommunicationData {

    /**
     * Only a holder for the nested message classes, never instantiated.
     */
    private CommunicationData() {}

    // 消息
    public static final class Message extends MessageMicro {

        /**
         * Envelope carrying routing fields (sender, receiver, their types) plus at most one of
         * each payload kind. msgid and sn must be set before isInitialized passes.
         */
        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            // mergeFrom(byte[]) comes from the base class and is typed as MessageMicro, hence the
            // cast. It throws InvalidProtocolBufferMicroException on malformed bytes.
            return (Message) (new Message().mergeFrom(data));
        }

        public static Message parseFrom(CodedInputStreamMicro input)
                throws IOException {
            // Reads until the end of the stream. When used inside another message, the stream's
            // limit bounds it to that submessage's bytes.
            return new Message().mergeFrom(input);
        }

        private int msgid_ = 0;
        private boolean hasMsgid;

        public boolean hasMsgid() {
            return hasMsgid;
        }

        public int getMsgid() {
            return msgid_;
        }

        public Message setMsgid(int value) {
            hasMsgid = true;
            msgid_ = value;
            return this;
        }

        public Message clearMsgid() {
            hasMsgid = false;
            msgid_ = 0;
            return this;
        }

        public static final int MSGID_FIELD_NUMBER = 1;

        private long sn_ = 0L;
        private boolean hasSn;

        public boolean hasSn() {
            return hasSn;
        }

        public long getSn() {
            return sn_;
        }

        public Message setSn(long value) {
            hasSn = true;
            sn_ = value;
            return this;
        }

        public Message clearSn() {
            hasSn = false;
            sn_ = 0L;
            return this;
        }

        public static final int SN_FIELD_NUMBER = 2;

        private String sender_ = "";
        private boolean hasSender;

        public boolean hasSender() {
            return hasSender;
        }

        public String getSender() {
            return sender_;
        }

        public Message setSender(String value) {
            hasSender = true;
            sender_ = value;
            return this;
        }

        public Message clearSender() {
            hasSender = false;
            sender_ = "";
            return this;
        }

        public static final int SENDER_FIELD_NUMBER = 3;

        private String receiver_ = "";
        private boolean hasReceiver;

        public boolean hasReceiver() {
            return hasReceiver;
        }

        public String getReceiver() {
            return receiver_;
        }

        public Message setReceiver(String value) {
            hasReceiver = true;
            receiver_ = value;
            return this;
        }

        public Message clearReceiver() {
            hasReceiver = false;
            receiver_ = "";
            return this;
        }

        public static final int RECEIVER_FIELD_NUMBER = 4;

        private String receiverType_ = "";
        private boolean hasReceiverType;

        public boolean hasReceiverType() {
            return hasReceiverType;
        }

        public String getReceiverType() {
            return receiverType_;
        }

        public Message setReceiverType(String value) {
            hasReceiverType = true;
            receiverType_ = value;
            return this;
        }

        public Message clearReceiverType() {
            hasReceiverType = false;
            receiverType_ = "";
            return this;
        }

        public static final int RECEIVER_TYPE_FIELD_NUMBER = 5;

        private Request req_ = null;
        private boolean hasReq;

        public boolean hasReq() {
            return hasReq;
        }

        public Request getReq() {
            return req_;
        }

        /**
         * A null submessage is rejected here, so hasReq() true always comes with a non-null
         * getReq(). clearReq is the only way to unset it.
         */
        public Message setReq(Request value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasReq = true;
            req_ = value;
            return this;
        }

        public Message clearReq() {
            hasReq = false;
            req_ = null;
            return this;
        }

        public static final int REQ_FIELD_NUMBER = 6;

        private Response resp_ = null;
        private boolean hasResp;

        public boolean hasResp() {
            return hasResp;
        }

        public Response getResp() {
            return resp_;
        }

        public Message setResp(Response value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasResp = true;
            resp_ = value;
            return this;
        }

        public Message clearResp() {
            hasResp = false;
            resp_ = null;
            return this;
        }

        public static final int RESP_FIELD_NUMBER = 7;

        private Notify notify_ = null;
        private boolean hasNotify;

        public boolean hasNotify() {
            return hasNotify;
        }

        public Notify getNotify() {
            return notify_;
        }

        public Message setNotify(Notify value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasNotify = true;
            notify_ = value;
            return this;
        }

        public Message clearNotify() {
            hasNotify = false;
            notify_ = null;
            return this;
        }

        public static final int NOTIFY_FIELD_NUMBER = 8;

        private Ack ack_ = null;
        private boolean hasAck;

        public boolean hasAck() {
            return hasAck;
        }

        public Ack getAck() {
            return ack_;
        }

        public Message setAck(Ack value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasAck = true;
            ack_ = value;
            return this;
        }

        public Message clearAck() {
            hasAck = false;
            ack_ = null;
            return this;
        }

        public static final int ACK_FIELD_NUMBER = 9;

        private Proxy proxyMesg_ = null;
        private boolean hasProxyMesg;

        public boolean hasProxyMesg() {
            return hasProxyMesg;
        }

        public Proxy getProxyMesg() {
            return proxyMesg_;
        }

        public Message setProxyMesg(Proxy value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasProxyMesg = true;
            proxyMesg_ = value;
            return this;
        }

        public Message clearProxyMesg() {
            hasProxyMesg = false;
            proxyMesg_ = null;
            return this;
        }

        public static final int PROXY_MESG_FIELD_NUMBER = 10;

        private long clientData_ = 0L;
        private boolean hasClientData;

        public boolean hasClientData() {
            return hasClientData;
        }

        public long getClientData() {
            return clientData_;
        }

        public Message setClientData(long value) {
            hasClientData = true;
            clientData_ = value;
            return this;
        }

        public Message clearClientData() {
            hasClientData = false;
            clientData_ = 0L;
            return this;
        }

        public static final int CLIENT_DATA_FIELD_NUMBER = 11;

        private String senderType_ = "";
        private boolean hasSenderType;

        public boolean hasSenderType() {
            return hasSenderType;
        }

        public String getSenderType() {
            return senderType_;
        }

        public Message setSenderType(String value) {
            hasSenderType = true;
            senderType_ = value;
            return this;
        }

        public Message clearSenderType() {
            hasSenderType = false;
            senderType_ = "";
            return this;
        }

        public static final int SENDER_TYPE_FIELD_NUMBER = 12;

        private String senderJid_ = "";
        private boolean hasSenderJid;

        public boolean hasSenderJid() {
            return hasSenderJid;
        }

        public String getSenderJid() {
            return senderJid_;
        }

        public Message setSenderJid(String value) {
            hasSenderJid = true;
            senderJid_ = value;
            return this;
        }

        public Message clearSenderJid() {
            hasSenderJid = false;
            senderJid_ = "";
            return this;
        }

        public static final int SENDER_JID_FIELD_NUMBER = 13;

        public final Message clear() {
            clearMsgid();
            clearSn();
            clearSender();
            clearReceiver();
            clearReceiverType();
            clearReq();
            clearResp();
            clearNotify();
            clearAck();
            clearProxyMesg();
            clearClientData();
            clearSenderType();
            clearSenderJid();
            // Unlike the per-field clear methods, this one also drops the stored size, so a
            // cleared message is measured again from zero.
            cachedSize = -1;
            return this;
        }

        /**
         * msgid and sn are required. req, resp, notify, ack and proxyMesg are checked only when
         * present, and any combination of them may be set at once. Setting one does not clear the
         * others.
         */
        public final boolean isInitialized() {
            if (!hasMsgid) {
                return false;
            }
            if (!hasSn) {
                return false;
            }
            if (hasReq()) {
                if (!getReq().isInitialized()) {
                    return false;
                }
            }
            if (hasResp()) {
                if (!getResp().isInitialized()) {
                    return false;
                }
            }
            if (hasNotify()) {
                if (!getNotify().isInitialized()) {
                    return false;
                }
            }
            if (hasAck()) {
                if (!getAck().isInitialized()) {
                    return false;
                }
            }
            if (hasProxyMesg()) {
                if (!getProxyMesg().isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            // Fields are written in field-number order. getSerializedSize must count exactly the
            // fields written here, or the cached size will not match the bytes.
            if (hasMsgid()) {
                output.writeUInt32(1, getMsgid());
            }
            if (hasSn()) {
                output.writeUInt64(2, getSn());
            }
            if (hasSender()) {
                output.writeString(3, getSender());
            }
            if (hasReceiver()) {
                output.writeString(4, getReceiver());
            }
            if (hasReceiverType()) {
                output.writeString(5, getReceiverType());
            }
            if (hasReq()) {
                output.writeMessage(6, getReq());
            }
            if (hasResp()) {
                output.writeMessage(7, getResp());
            }
            if (hasNotify()) {
                output.writeMessage(8, getNotify());
            }
            if (hasAck()) {
                output.writeMessage(9, getAck());
            }
            if (hasProxyMesg()) {
                output.writeMessage(10, getProxyMesg());
            }
            if (hasClientData()) {
                output.writeUInt64(11, getClientData());
            }
            if (hasSenderType()) {
                output.writeString(12, getSenderType());
            }
            if (hasSenderJid()) {
                output.writeString(13, getSenderJid());
            }
        }

        /**
         * -1 means "not computed yet". No setter resets this value. After changing a field, call
         * getSerializedSize again, or getCachedSize may return the old size.
         */
        private int cachedSize = -1;

        @Override
        public int getCachedSize() {
            // Computes the size only on first use. Later calls return the stored value, even if
            // fields have changed since.
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            // Adds up the same has-guarded fields that writeTo emits. An unset field adds 0, so an
            // empty message has size 0.
            int size = 0;
            if (hasMsgid()) {
                size += CodedOutputStreamMicro.computeUInt32Size(1, getMsgid());
            }
            if (hasSn()) {
                size += CodedOutputStreamMicro.computeUInt64Size(2, getSn());
            }
            if (hasSender()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getSender());
            }
            if (hasReceiver()) {
                size += CodedOutputStreamMicro.computeStringSize(4, getReceiver());
            }
            if (hasReceiverType()) {
                size += CodedOutputStreamMicro.computeStringSize(5, getReceiverType());
            }
            if (hasReq()) {
                size += CodedOutputStreamMicro.computeMessageSize(6, getReq());
            }
            if (hasResp()) {
                size += CodedOutputStreamMicro.computeMessageSize(7, getResp());
            }
            if (hasNotify()) {
                size += CodedOutputStreamMicro.computeMessageSize(8, getNotify());
            }
            if (hasAck()) {
                size += CodedOutputStreamMicro.computeMessageSize(9, getAck());
            }
            if (hasProxyMesg()) {
                size += CodedOutputStreamMicro.computeMessageSize(10, getProxyMesg());
            }
            if (hasClientData()) {
                size += CodedOutputStreamMicro.computeUInt64Size(11, getClientData());
            }
            if (hasSenderType()) {
                size += CodedOutputStreamMicro.computeStringSize(12, getSenderType());
            }
            if (hasSenderJid()) {
                size += CodedOutputStreamMicro.computeStringSize(13, getSenderJid());
            }
            // Stores the result so that getCachedSize can return it without recomputing.
            cachedSize = size;
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is (field number << 3) | wire type. Wire type 0 is a varint and 2 is
                // length-delimited, so field 1 gives 8, field 3 gives 3*8+2 = 26, and field 13
                // gives 13*8+2 = 106. A case value must change if a field's number or type
                // changes.
                switch (tag) {
                    // readTag yields 0 at the end of the input, which ends the merge with the
                    // fields read so far.
                    case 0:
                        return this;
                    case 8: {
                        setMsgid(input.readUInt32());
                        break;
                    }
                    case 16: {
                        // uint64 is read into a signed long. Values above Long.MAX_VALUE come back
                        // negative, so compare sn with Long.compareUnsigned when order matters.
                        setSn(input.readUInt64());
                        break;
                    }
                    case 26: {
                        setSender(input.readString());
                        break;
                    }
                    case 34: {
                        setReceiver(input.readString());
                        break;
                    }
                    case 42: {
                        setReceiverType(input.readString());
                        break;
                    }
                    // A repeated occurrence of a submessage field replaces the earlier one instead
                    // of merging into it. The last Request read wins, and the same holds for
                    // fields 7 to 10.
                    case 50: {
                        Request value = new Request();
                        input.readMessage(value);
                        setReq(value);
                        break;
                    }
                    case 58: {
                        Response value = new Response();
                        input.readMessage(value);
                        setResp(value);
                        break;
                    }
                    case 66: {
                        Notify value = new Notify();
                        input.readMessage(value);
                        setNotify(value);
                        break;
                    }
                    case 74: {
                        Ack value = new Ack();
                        input.readMessage(value);
                        setAck(value);
                        break;
                    }
                    case 82: {
                        Proxy value = new Proxy();
                        input.readMessage(value);
                        setProxyMesg(value);
                        break;
                    }
                    case 88: {
                        // Same unsigned handling as sn: the full 64-bit pattern is kept in a
                        // signed long.
                        setClientData(input.readUInt64());
                        break;
                    }
                    case 98: {
                        setSenderType(input.readString());
                        break;
                    }
                    case 106: {
                        setSenderJid(input.readString());
                        break;
                    }
                    // Unrecognised tags are skipped and not kept, so re-serializing drops them. A
                    // false result stops parsing and returns this message as it stands.
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    // proxy消息
    public static final class Proxy extends MessageMicro {

        /**
         * Carries one sender and a list of RouteInfo receivers. sender is required; an empty
         * receiver list is still valid.
         */
        public static Proxy parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Proxy) (new Proxy().mergeFrom(data));
        }

        public static Proxy parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Proxy().mergeFrom(input);
        }

        private String sender_ = "";
        private boolean hasSender;

        public boolean hasSender() {
            return hasSender;
        }

        public String getSender() {
            return sender_;
        }

        public Proxy setSender(String value) {
            hasSender = true;
            sender_ = value;
            return this;
        }

        public Proxy clearSender() {
            hasSender = false;
            sender_ = "";
            return this;
        }

        public static final int SENDER_FIELD_NUMBER = 1;

        /**
         * Starts as the shared immutable empty list. getReceiverList hands out this same object,
         * so adding to it directly while it is empty throws UnsupportedOperationException. Use
         * addReceiver instead.
         */
        private List<RouteInfo> receiver_ = Collections.emptyList();

        /**
         * Returns the live backing list, not a copy. Changes made through it alter this message.
         */
        public List<RouteInfo> getReceiverList() {
            return receiver_;
        }

        public int getReceiverCount() {
            return receiver_.size();
        }

        public RouteInfo getReceiver(int index) {
            return receiver_.get(index);
        }

        /**
         * Only replaces an existing entry. With no receivers, any index is out of range and the
         * list throws.
         */
        public Proxy setReceiver(int index, RouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            receiver_.set(index, value);
            return this;
        }

        public Proxy addReceiver(RouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Swaps in a mutable list before the first add. It also does this whenever the current
            // list is empty, so an ArrayList emptied from outside is replaced rather than reused.
            if (receiver_.isEmpty()) {
                receiver_ = new ArrayList<RouteInfo>();
            }
            receiver_.add(value);
            return this;
        }

        public Proxy clearReceiver() {
            receiver_ = Collections.emptyList();
            return this;
        }

        public static final int RECEIVER_FIELD_NUMBER = 2;

        public final Proxy clear() {
            clearSender();
            clearReceiver();
            cachedSize = -1;
            return this;
        }

        /**
         * Fails if any receiver lacks one of its three required fields. An empty list passes this
         * loop.
         */
        public final boolean isInitialized() {
            if (!hasSender) {
                return false;
            }
            for (RouteInfo element : getReceiverList()) {
                if (!element.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasSender()) {
                output.writeString(1, getSender());
            }
            // Each receiver is written as its own field-2 record. An empty list writes nothing,
            // and parsing it back yields the empty list.
            for (RouteInfo element : getReceiverList()) {
                output.writeMessage(2, element);
            }
        }

        private int cachedSize = -1;

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasSender()) {
                size += CodedOutputStreamMicro.computeStringSize(1, getSender());
            }
            for (RouteInfo element : getReceiverList()) {
                size += CodedOutputStreamMicro.computeMessageSize(2, element);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public Proxy mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 = 1*8+2 (sender, a string) and 18 = 2*8+2 (one RouteInfo per record).
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        setSender(input.readString());
                        break;
                    }
                    // Each field-2 record appends one RouteInfo in input order. Merging into a
                    // Proxy that already has receivers keeps them and appends after them.
                    case 18: {
                        RouteInfo value = new RouteInfo();
                        input.readMessage(value);
                        addReceiver(value);
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Route entry for one receiver. All three fields are required by isInitialized.
     */
    public static final class RouteInfo extends MessageMicro {

        public static RouteInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (RouteInfo) (new RouteInfo().mergeFrom(data));
        }

        public static RouteInfo parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new RouteInfo().mergeFrom(input);
        }

        /**
         * Stored as raw bytes, not a String, so no UTF-8 decoding is applied on read or write.
         */
        private ByteStringMicro username_ = ByteStringMicro.EMPTY;
        private boolean hasUsername;

        public boolean hasUsername() {
            return hasUsername;
        }

        public ByteStringMicro getUsername() {
            return username_;
        }

        public RouteInfo setUsername(ByteStringMicro value) {
            hasUsername = true;
            username_ = value;
            return this;
        }

        public RouteInfo clearUsername() {
            hasUsername = false;
            username_ = ByteStringMicro.EMPTY;
            return this;
        }

        public static final int USERNAME_FIELD_NUMBER = 1;

        private String msgExchanger_ = "";
        private boolean hasMsgExchanger;

        public boolean hasMsgExchanger() {
            return hasMsgExchanger;
        }

        public String getMsgExchanger() {
            return msgExchanger_;
        }

        public RouteInfo setMsgExchanger(String value) {
            hasMsgExchanger = true;
            msgExchanger_ = value;
            return this;
        }

        public RouteInfo clearMsgExchanger() {
            hasMsgExchanger = false;
            msgExchanger_ = "";
            return this;
        }

        public static final int MSG_EXCHANGER_FIELD_NUMBER = 2;

        private String msgRouter_ = "";
        private boolean hasMsgRouter;

        public boolean hasMsgRouter() {
            return hasMsgRouter;
        }

        public String getMsgRouter() {
            return msgRouter_;
        }

        public RouteInfo setMsgRouter(String value) {
            hasMsgRouter = true;
            msgRouter_ = value;
            return this;
        }

        public RouteInfo clearMsgRouter() {
            hasMsgRouter = false;
            msgRouter_ = "";
            return this;
        }

        public static final int MSG_ROUTER_FIELD_NUMBER = 3;

        /**
         * Resets each field to its default and clears its has flag, so isInitialized returns false
         * until all three are set again.
         */
        public final RouteInfo clear() {
            clearUsername();
            clearMsgExchanger();
            clearMsgRouter();
            cachedSize = -1;
            return this;
        }

        /**
         * All three fields must have been set, even to an empty value. The has flags are checked,
         * not the contents.
         */
        public final boolean isInitialized() {
            if (!hasUsername) {
                return false;
            }
            if (!hasMsgExchanger) {
                return false;
            }
            if (!hasMsgRouter) {
                return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasUsername()) {
                output.writeBytes(1, getUsername());
            }
            if (hasMsgExchanger()) {
                output.writeString(2, getMsgExchanger());
            }
            if (hasMsgRouter()) {
                output.writeString(3, getMsgRouter());
            }
        }

        private int cachedSize = -1;

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasUsername()) {
                size += CodedOutputStreamMicro.computeBytesSize(1, getUsername());
            }
            if (hasMsgExchanger()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getMsgExchanger());
            }
            if (hasMsgRouter()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getMsgRouter());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public RouteInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10, 18 and 26 are fields 1, 2 and 3, all length-delimited (wire type 2).
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        setUsername(input.readBytes());
                        break;
                    }
                    case 18: {
                        setMsgExchanger(input.readString());
                        break;
                    }
                    case 26: {
                        setMsgRouter(input.readString());
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

}
