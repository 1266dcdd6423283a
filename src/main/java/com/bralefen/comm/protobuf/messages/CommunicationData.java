/*
 * Defines the binary message types of a client–server protocol as Protocol Buffers micro message
 * classes, each pairing field storage with presence flags and its own encode and decode. Message
 * is the outer envelope: it carries ids and sender and receiver strings, plus optional Request,
 * Response, Notify, Ack and Proxy payloads, which in turn hold login, chat, info-query, service
 * and user-status payloads down to leaf types such as Pair and Info. Every class follows one
 * pattern: setters mark a field present, writeTo emits only present fields in ascending
 * field-number order, and getSerializedSize sums the same fields into cachedSize. mergeFrom reads
 * tags until readTag returns 0 or an unknown field cannot be skipped. isInitialized checks
 * required fields and recurses into nested messages, but neither writeTo nor mergeFrom calls it,
 * so callers must check it themselves.
 */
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

/**
 * Serves only as a namespace: every message type is a static nested class, and the private
 * constructor keeps this outer class from being instantiated.
 */
public final class CommunicationData {

    private CommunicationData() {}

    // 消息
    public static final class Message extends MessageMicro {

        /**
         * Decodes a complete Message from a byte array through the base-class byte-array merge,
         * which is declared to return the general MessageMicro type, hence the cast. Fields absent
         * from the data keep their defaults and their has-flags stay false, so call isInitialized
         * afterwards if msgid and sn must be present.
         */
        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Message) (new Message().mergeFrom(data));
        }

        /**
         * Reads a Message from a coded stream that is already positioned at its first tag, and
         * continues until readTag reports the end. Required fields are not enforced here.
         */
        public static Message parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Message().mergeFrom(input);
        }

        /**
         * msgid_ and hasMsgid always change together. The getter returns 0 when the field is
         * unset, so only hasMsgid tells an explicit 0 apart from absence. The value travels as
         * field 1 in unsigned varint form, and isInitialized rejects a Message without it.
         */
        private int msgid_ = 0;
        private boolean hasMsgid;

        public boolean hasMsgid() {
            return hasMsgid;
        }

        public int getMsgid() {
            return msgid_;
        }

        /**
         * Each setter returns this so calls can be chained, as in new
         * Message().setMsgid(1).setSn(7L). No setter resets cachedSize, so a size computed before
         * the change is stale until getSerializedSize runs again.
         */
        public Message setMsgid(int value) {
            hasMsgid = true;
            msgid_ = value;
            return this;
        }

        /**
         * Restores the default 0 and drops presence, so writeTo and getSerializedSize both skip
         * field 1 entirely afterwards.
         */
        public Message clearMsgid() {
            hasMsgid = false;
            msgid_ = 0;
            return this;
        }

        public static final int MSGID_FIELD_NUMBER = 1;

        /**
         * Field 2 is required by isInitialized. It is written as an unsigned 64-bit varint, so a
         * negative long still round-trips but always costs the full ten varint bytes.
         */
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

        /**
         * String fields default to the empty string rather than null. The sender at field 3 is
         * optional for isInitialized.
         */
        private String sender_ = "";
        private boolean hasSender;

        public boolean hasSender() {
            return hasSender;
        }

        public String getSender() {
            return sender_;
        }

        /**
         * Unlike the nested-message setters, this has no null check. The value is stored exactly
         * as given and hasSender becomes true.
         */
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

        /**
         * The nested payload slots at fields 6 to 10 hold null until they are set. getReq returns
         * null while hasReq is false, so test hasReq before dereferencing the result.
         */
        private Request req_ = null;
        private boolean hasReq;

        public boolean hasReq() {
            return hasReq;
        }

        public Request getReq() {
            return req_;
        }

        /**
         * Rejects null before touching any state. As a result, a true hasReq always pairs with a
         * non-null req_, which writeTo, getSerializedSize and isInitialized rely on when they
         * dereference it without checking.
         */
        public Message setReq(Request value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasReq = true;
            req_ = value;
            return this;
        }

        /**
         * Drops the reference and the flag together. The Request object that was held is not
         * modified, so any other holder of it keeps its content.
         */
        public Message clearReq() {
            hasReq = false;
            req_ = null;
            return this;
        }

        public static final int REQ_FIELD_NUMBER = 6;

        /**
         * Field 7 follows the same null-rejecting slot pattern as req. Nothing here prevents req
         * and resp from both being present, and each one is written when its flag is set.
         */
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

        /**
         * Field 8 holds a Notify. As with the other payload slots, setting it does not clear or
         * check the other slots.
         */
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

        /**
         * Field 9 holds an Ack. Its own isInitialized demands the result field, and this Message's
         * isInitialized passes that requirement upward whenever the ack is present.
         */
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

        /**
         * The payload at field 10 is a Proxy. Its accessors use the ProxyMesg naming while the
         * encoded field number is 10.
         */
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

        /**
         * Field 11 is an unsigned 64-bit value. This class only stores it and moves it to and from
         * the wire.
         */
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

        /**
         * Fields 12 and 13 are optional strings and are the last entries written by writeTo.
         */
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

        /**
         * Resets all thirteen fields and sets cachedSize to -1, so the next getCachedSize
         * recomputes instead of returning the size of the old content. Payload objects that were
         * held are released but not cleared themselves.
         */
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
            cachedSize = -1;
            return this;
        }

        /**
         * Requires msgid and sn, then recurses into each nested payload that is present. Absent
         * payloads are not checked, so a Message with only its two ids passes. For example,
         * setMsgid(1).setSn(2).setReq(new Request()) passes, because an empty Request has no
         * present children that could fail.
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
         * The value -1 means the size has not been computed. getSerializedSize overwrites it on
         * every call, and clear() is the only other place that resets it.
         */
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
            cachedSize = size;
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of the input. Inside readMessage the stream is
                    // limited to the embedded bytes, so 0 also ends a nested parse at the right
                    // place.
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0, which is field 1 as a varint.
                    case 8: {
                        setMsgid(input.readUInt32());
                        break;
                    }
                    // 16 = (2 << 3) | 0, which is field 2 as a varint, read as unsigned 64-bit.
                    case 16: {
                        setSn(input.readUInt64());
                        break;
                    }
                    // 26 = (3 << 3) | 2, a length-delimited field. Tags 34, 42, 98 and 106 below
                    // are fields 4, 5, 12 and 13 with the same wire type.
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
                    // 50 is field 6, length-delimited. A fresh Request is filled from the embedded
                    // bytes and then installed through setReq, replacing any earlier request.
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
                    // 82 = (10 << 3) | 2. Fields 7 to 9, at tags 58, 66 and 74, use the same
                    // construct, read and set sequence.
                    case 82: {
                        Proxy value = new Proxy();
                        input.readMessage(value);
                        setProxyMesg(value);
                        break;
                    }
                    // 88 = (11 << 3) | 0, which is clientData as an unsigned 64-bit varint.
                    case 88: {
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
                    // Unrecognised tags go to the base class. If it returns false, parsing stops
                    // early and returns whatever has been merged so far rather than throwing.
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
         * Decodes a Proxy from bytes. The sender string is the only field isInitialized requires,
         * and the receiver list may be empty.
         */
        public static Proxy parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Proxy) (new Proxy().mergeFrom(data));
        }

        public static Proxy parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Proxy().mergeFrom(input);
        }

        /**
         * Field 1 is the one required scalar of Proxy, stored as given and written as a
         * length-delimited string.
         */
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
         * Starts as the shared immutable empty list. addReceiver swaps in a private ArrayList on
         * the first add, so a Proxy without receivers allocates no list.
         */
        private List<RouteInfo> receiver_ = Collections.emptyList();

        /**
         * Returns the live backing list, not a copy. Add through addReceiver, because calling add
         * on the initial shared empty list throws UnsupportedOperationException.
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
         * Replaces an element that already exists: the index must be within the current size, so
         * this cannot grow the list. Null is rejected before the list is touched.
         */
        public Proxy setReceiver(int index, RouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            receiver_.set(index, value);
            return this;
        }

        /**
         * Checking for null first keeps null out of the list, because writeTo, getSerializedSize
         * and isInitialized iterate it without checks. The isEmpty test also replaces an ArrayList
         * that was emptied, which loses nothing since it holds no elements.
         */
        public Proxy addReceiver(RouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (receiver_.isEmpty()) {
                receiver_ = new ArrayList<RouteInfo>();
            }
            receiver_.add(value);
            return this;
        }

        /**
         * Points back at the shared empty list instead of clearing in place, so a list obtained
         * earlier from getReceiverList keeps its elements.
         */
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
         * Fails when there is no sender, or when any RouteInfo lacks one of its three required
         * fields. An empty receiver list passes.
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
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        setSender(input.readString());
                        break;
                    }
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
     * Describes one route entry with three required fields: username as raw bytes at field 1, and
     * two strings at fields 2 and 3. isInitialized passes only when all three have been set.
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
         * Held as ByteStringMicro and written with writeBytes, so the content is carried as raw
         * bytes with no character decoding. Defaults to ByteStringMicro.EMPTY.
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

        /**
         * Field 2 is a required string. Its empty default does not count as present until
         * setMsgExchanger or decoding sets the flag.
         */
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
         * Resets the three fields and the size cache. After this, isInitialized is false until all
         * three are set again.
         */
        public final RouteInfo clear() {
            clearUsername();
            clearMsgExchanger();
            clearMsgRouter();
            cachedSize = -1;
            return this;
        }

        /**
         * All three presence flags are required. An explicitly set empty string or empty byte
         * string still counts as present, because only the flags are checked.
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


  /**
   * Holds a single required unsigned result code at field 1.
   */
  public static final class Ack extends MessageMicro {
    public static final int RESULT_FIELD_NUMBER = 1;

    public static Ack parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      // Decodes through the base-class byte-array merge and casts back to Ack. A missing result
      // leaves hasResult false and getResult at 0.
      return (Ack) new Ack().mergeFrom(data);
    }

    public static Ack parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new Ack().mergeFrom(input);
    }

    /**
     * result_ reads 0 when unset. hasResult distinguishes a real 0 from absence, and it is the
     * only thing isInitialized checks.
     */
    private boolean hasResult;
    private int result_ = 0;
    public boolean hasResult() { return hasResult; }
    public int getResult() { return result_; }
    public Ack setResult(int value) {
      hasResult = true;
      result_ = value;
      return this;
    }
    public Ack clearResult() {
      hasResult = false;
      result_ = 0;
      return this;
    }

    /**
     * Declared before clear() here, but it plays the same role as elsewhere: clear() resets it and
     * getSerializedSize refreshes it.
     */
    private int cachedSize = -1;
    public final Ack clear() {
      clearResult();
      cachedSize = -1;
      return this;
    }

    /**
     * True only after setResult has been called or after a tag-8 field has been decoded.
     */
    public final boolean isInitialized() {
      if (!hasResult) return false;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasResult()) {
        output.writeUInt32(1, getResult());
      }
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasResult()) {
        // For example, result 0 takes 2 bytes (tag byte and one varint byte), while result 200
        // takes 3, because 200 is at least 128 and needs two varint bytes.
        size += CodedOutputStreamMicro.computeUInt32Size(1, getResult());
      }
      cachedSize = size;
      return size;
    }

    @Override
    public Ack mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 8 is field 1 as a varint, read as unsigned 32-bit.
          case 8: {
            setResult(input.readUInt32());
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
   * Holds up to three independent nested notifications at fields 1 to 3. Any combination may be
   * present, including none at all.
   */
  public static final class Notify extends MessageMicro {
    public static final int NEWINFO_NTF_FIELD_NUMBER = 1;
    public static final int RELOGIN_NTF_FIELD_NUMBER = 2;
    public static final int RECONNECT_NTF_FIELD_NUMBER = 3;

    public static Notify parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (Notify) new Notify().mergeFrom(data);
    }

    public static Notify parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new Notify().mergeFrom(input);
    }

    /**
     * newinfoNtf_ is null unless setNewinfoNtf has run. The flag and the reference always change
     * together.
     */
    private boolean hasNewinfoNtf;
    private NewMessageNotify newinfoNtf_ = null;
    public boolean hasNewinfoNtf() { return hasNewinfoNtf; }
    public NewMessageNotify getNewinfoNtf() { return newinfoNtf_; }
    /**
     * Rejects null, so a true flag never pairs with a null reference that writeTo would then
     * dereference.
     */
    public Notify setNewinfoNtf(NewMessageNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasNewinfoNtf = true;
      newinfoNtf_ = value;
      return this;
    }
    public Notify clearNewinfoNtf() {
      hasNewinfoNtf = false;
      newinfoNtf_ = null;
      return this;
    }

    private boolean hasReloginNtf;
    private ReLoginNotify reloginNtf_ = null;
    public boolean hasReloginNtf() { return hasReloginNtf; }
    public ReLoginNotify getReloginNtf() { return reloginNtf_; }
    /**
     * Field 2 follows the same slot pattern. ReLoginNotify has no required fields, so any instance
     * set here passes validation.
     */
    public Notify setReloginNtf(ReLoginNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasReloginNtf = true;
      reloginNtf_ = value;
      return this;
    }
    public Notify clearReloginNtf() {
      hasReloginNtf = false;
      reloginNtf_ = null;
      return this;
    }

    private boolean hasReconnectNtf;
    private ReConnectNotify reconnectNtf_ = null;
    public boolean hasReconnectNtf() { return hasReconnectNtf; }
    public ReConnectNotify getReconnectNtf() { return reconnectNtf_; }
    /**
     * Field 3 follows the same slot pattern. Its ReConnectNotify is also unconditionally
     * initialized.
     */
    public Notify setReconnectNtf(ReConnectNotify value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasReconnectNtf = true;
      reconnectNtf_ = value;
      return this;
    }
    public Notify clearReconnectNtf() {
      hasReconnectNtf = false;
      reconnectNtf_ = null;
      return this;
    }

    private int cachedSize = -1;
    /**
     * Releases all three children and resets cachedSize so the next size query starts fresh.
     */
    public final Notify clear() {
      clearNewinfoNtf();
      clearReloginNtf();
      clearReconnectNtf();
      cachedSize = -1;
      return this;
    }

    /**
     * Only the NewMessageNotify child is checked. ReLoginNotify and ReConnectNotify always report
     * initialized, so skipping them gives the same result.
     */
    public final boolean isInitialized() {
      if (hasNewinfoNtf && !getNewinfoNtf().isInitialized()) return false;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasNewinfoNtf()) {
        output.writeMessage(1, getNewinfoNtf());
      }
      if (hasReloginNtf()) {
        output.writeMessage(2, getReloginNtf());
      }
      if (hasReconnectNtf()) {
        output.writeMessage(3, getReconnectNtf());
      }
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasNewinfoNtf()) {
        size += CodedOutputStreamMicro.computeMessageSize(1, getNewinfoNtf());
      }
      if (hasReloginNtf()) {
        size += CodedOutputStreamMicro.computeMessageSize(2, getReloginNtf());
      }
      if (hasReconnectNtf()) {
        size += CodedOutputStreamMicro.computeMessageSize(3, getReconnectNtf());
      }
      cachedSize = size;
      return size;
    }

    @Override
    public Notify mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            NewMessageNotify value = new NewMessageNotify();
            input.readMessage(value);
            setNewinfoNtf(value);
            break;
          }
          case 18: {
            ReLoginNotify value = new ReLoginNotify();
            input.readMessage(value);
            setReloginNtf(value);
            break;
          }
          case 26: {
            ReConnectNotify value = new ReConnectNotify();
            input.readMessage(value);
            setReconnectNtf(value);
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
   * Carries an optional ip string and port plus a repeated list of further address strings. No
   * field is required.
   */
  public static final class ReConnectNotify extends MessageMicro {
    public static final int IP_FIELD_NUMBER = 1;
    public static final int PORT_FIELD_NUMBER = 2;
    public static final int MORE_IPS_FIELD_NUMBER = 3;

    public static ReConnectNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (ReConnectNotify) new ReConnectNotify().mergeFrom(data);
    }

    public static ReConnectNotify parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new ReConnectNotify().mergeFrom(input);
    }

    private boolean hasIp;
    /**
     * ip_ defaults to the empty string. The has-flag, not the content, decides whether field 1 is
     * written.
     */
    private String ip_ = "";
    public boolean hasIp() { return hasIp; }
    public String getIp() { return ip_; }
    public ReConnectNotify setIp(String value) {
      hasIp = true;
      ip_ = value;
      return this;
    }
    public ReConnectNotify clearIp() {
      hasIp = false;
      ip_ = "";
      return this;
    }

    private boolean hasPort;
    /**
     * Stored as an int and written as an unsigned 32-bit varint. Nothing here limits the value to
     * any range.
     */
    private int port_ = 0;
    public boolean hasPort() { return hasPort; }
    public int getPort() { return port_; }
    public ReConnectNotify setPort(int value) {
      hasPort = true;
      port_ = value;
      return this;
    }
    public ReConnectNotify clearPort() {
      hasPort = false;
      port_ = 0;
      return this;
    }

    /**
     * The repeated string field 3 starts as the shared immutable empty list until the first
     * addMoreIps.
     */
    private java.util.List<String> moreIps_ = java.util.Collections.emptyList();
    public java.util.List<String> getMoreIpsList() { return moreIps_; }
    public int getMoreIpsCount() { return moreIps_.size(); }
    public String getMoreIps(int index) { return moreIps_.get(index); }
    /**
     * Replaces an existing entry only, so the index must be within the current size. Null is
     * rejected first.
     */
    public ReConnectNotify setMoreIps(int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      moreIps_.set(index, value);
      return this;
    }
    /**
     * Checking for null keeps writeTo and the size loop free of null strings. The first add
     * allocates the ArrayList that later adds reuse.
     */
    public ReConnectNotify addMoreIps(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (moreIps_.isEmpty()) {
        moreIps_ = new java.util.ArrayList<String>();
      }
      moreIps_.add(value);
      return this;
    }
    /**
     * Swaps back to the shared empty list, so a list obtained earlier keeps its contents.
     */
    public ReConnectNotify clearMoreIps() {
      moreIps_ = java.util.Collections.emptyList();
      return this;
    }

    private int cachedSize = -1;
    public final ReConnectNotify clear() {
      clearIp();
      clearPort();
      clearMoreIps();
      cachedSize = -1;
      return this;
    }

    /**
     * Always true, since no field of this message is required.
     */
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasIp()) {
        output.writeString(1, getIp());
      }
      if (hasPort()) {
        output.writeUInt32(2, getPort());
      }
      for (String element : getMoreIpsList()) {
        output.writeString(3, element);
      }
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasIp()) {
        size += CodedOutputStreamMicro.computeStringSize(1, getIp());
      }
      if (hasPort()) {
        size += CodedOutputStreamMicro.computeUInt32Size(2, getPort());
      }
      {
        // Adds up the untagged payload bytes of every entry, then adds the tags once per element.
        // For example, ["a", "bc"] gives (1+1) + (1+2) = 5 data bytes plus 2 tag bytes = 7. One
        // tag byte is enough because field 3 with wire type 2 encodes as 26, which is below 128.
        int dataSize = 0;
        for (String element : getMoreIpsList()) {
          dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
        }
        size += dataSize;
        // one tag byte per repeated element
        size += 1 * getMoreIpsList().size();
      }
      cachedSize = size;
      return size;
    }

    @Override
    public ReConnectNotify mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            setIp(input.readString());
            break;
          }
          case 16: {
            setPort(input.readUInt32());
            break;
          }
          case 26: {
            addMoreIps(input.readString());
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
   * Carries a single optional string at field 1 and has no required fields.
   */
  public static final class ReLoginNotify extends MessageMicro {
    public static final int NEW_IP_FIELD_NUMBER = 1;

    public static ReLoginNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (ReLoginNotify) new ReLoginNotify().mergeFrom(data);
    }

    public static ReLoginNotify parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new ReLoginNotify().mergeFrom(input);
    }

    /**
     * hasNewIp separates an explicitly empty string from absence. writeTo checks the flag, not the
     * string.
     */
    private boolean hasNewIp;
    private String newIp_ = "";
    public boolean hasNewIp() { return hasNewIp; }
    public String getNewIp() { return newIp_; }
    public ReLoginNotify setNewIp(String value) {
      hasNewIp = true;
      newIp_ = value;
      return this;
    }
    public ReLoginNotify clearNewIp() {
      hasNewIp = false;
      newIp_ = "";
      return this;
    }

    private int cachedSize = -1;
    public final ReLoginNotify clear() {
      clearNewIp();
      cachedSize = -1;
      return this;
    }

    /**
     * Always true, because newIp is optional.
     */
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasNewIp()) {
        output.writeString(1, getNewIp());
      }
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasNewIp()) {
        size += CodedOutputStreamMicro.computeStringSize(1, getNewIp());
      }
      cachedSize = size;
      return size;
    }

    @Override
    public ReLoginNotify mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 is field 1 as a length-delimited string.
          case 10: {
            setNewIp(input.readString());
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
   * One notification entry: a required type string, optional raw content bytes, a signed 64-bit id
   * and an unsigned 32-bit queryAfterSeconds value.
   */
  public static final class NewMessageNotify extends MessageMicro {
    public static final int INFO_TYPE_FIELD_NUMBER = 1;
    public static final int INFO_CONTENT_FIELD_NUMBER = 2;
    public static final int INFO_ID_FIELD_NUMBER = 3;
    public static final int QUERY_AFTER_SECONDS_FIELD_NUMBER = 4;

    public static NewMessageNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      return (NewMessageNotify) new NewMessageNotify().mergeFrom(data);
    }

    public static NewMessageNotify parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new NewMessageNotify().mergeFrom(input);
    }

    private boolean hasInfoType;
    private String infoType_ = "";
    public boolean hasInfoType() { return hasInfoType; }
    public String getInfoType() { return infoType_; }
    public NewMessageNotify setInfoType(String value) {
      hasInfoType = true;
      infoType_ = value;
      return this;
    }
    public NewMessageNotify clearInfoType() {
      hasInfoType = false;
      infoType_ = "";
      return this;
    }

    private boolean hasInfoContent;
    /**
     * Raw bytes that default to EMPTY and are encoded with writeBytes under field 2. This class
     * does not interpret them.
     */
    private ByteStringMicro infoContent_ = ByteStringMicro.EMPTY;
    public boolean hasInfoContent() { return hasInfoContent; }
    public ByteStringMicro getInfoContent() { return infoContent_; }
    public NewMessageNotify setInfoContent(ByteStringMicro value) {
      hasInfoContent = true;
      infoContent_ = value;
      return this;
    }
    public NewMessageNotify clearInfoContent() {
      hasInfoContent = false;
      infoContent_ = ByteStringMicro.EMPTY;
      return this;
    }

    private boolean hasInfoId;
    /**
     * Signed 64-bit and written with writeInt64, so a negative id is accepted but always takes ten
     * varint bytes.
     */
    private long infoId_ = 0L;
    public boolean hasInfoId() { return hasInfoId; }
    public long getInfoId() { return infoId_; }
    public NewMessageNotify setInfoId(long value) {
      hasInfoId = true;
      infoId_ = value;
      return this;
    }
    public NewMessageNotify clearInfoId() {
      hasInfoId = false;
      infoId_ = 0L;
      return this;
    }

    private boolean hasQueryAfterSeconds;
    /**
     * Written with writeUInt32. A Java int above Integer.MAX_VALUE on the wire shows up here as a
     * negative number.
     */
    private int queryAfterSeconds_ = 0;
    public boolean hasQueryAfterSeconds() { return hasQueryAfterSeconds; }
    public int getQueryAfterSeconds() { return queryAfterSeconds_; }
    public NewMessageNotify setQueryAfterSeconds(int value) {
      hasQueryAfterSeconds = true;
      queryAfterSeconds_ = value;
      return this;
    }
    public NewMessageNotify clearQueryAfterSeconds() {
      hasQueryAfterSeconds = false;
      queryAfterSeconds_ = 0;
      return this;
    }

    private int cachedSize = -1;
    public final NewMessageNotify clear() {
      clearInfoType();
      clearInfoContent();
      clearInfoId();
      clearQueryAfterSeconds();
      cachedSize = -1;
      return this;
    }

    /**
     * Only infoType is required. Content, id and queryAfterSeconds may all be absent.
     */
    public final boolean isInitialized() {
      if (!hasInfoType) return false;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasInfoType()) {
        output.writeString(1, getInfoType());
      }
      if (hasInfoContent()) {
        output.writeBytes(2, getInfoContent());
      }
      if (hasInfoId()) {
        output.writeInt64(3, getInfoId());
      }
      if (hasQueryAfterSeconds()) {
        output.writeUInt32(4, getQueryAfterSeconds());
      }
    }

    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasInfoType()) {
        size += CodedOutputStreamMicro.computeStringSize(1, getInfoType());
      }
      if (hasInfoContent()) {
        size += CodedOutputStreamMicro.computeBytesSize(2, getInfoContent());
      }
      if (hasInfoId()) {
        size += CodedOutputStreamMicro.computeInt64Size(3, getInfoId());
      }
      if (hasQueryAfterSeconds()) {
        size += CodedOutputStreamMicro.computeUInt32Size(4, getQueryAfterSeconds());
      }
      cachedSize = size;
      return size;
    }

    @Override
    public NewMessageNotify mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            setInfoType(input.readString());
            break;
          }
          case 18: {
            setInfoContent(input.readBytes());
            break;
          }
          case 24: {
            setInfoId(input.readInt64());
            break;
          }
          case 32: {
            setQueryAfterSeconds(input.readUInt32());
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
   * Request payload with up to eight optional nested request kinds, at fields 2, 3, 5, 6, 9, 11,
   * 12 and 100. Tags for field numbers outside this set fall through to the unknown-field path.
   */
  public static final class Request extends MessageMicro {
    /**
     * Resets every slot and the size cache. It appears first here, but the order of members has no
     * effect in Java.
     */
    public final Request clear() {
      clearLogin();
      clearChat();
      clearGetInfo();
      clearLogout();
      clearInitLoginReq();
      clearServiceReq();
      clearE1QueryUser();
      clearGetMultiInfos();
      cachedSize = -1;
      return this;
    }
    
    /**
     * Field 2 holds a LoginReq, whose own isInitialized needs mobileType, netType and serverRam.
     */
    public static final int LOGIN_FIELD_NUMBER = 2;
    private boolean hasLogin;
    private LoginReq login_ = null;
    public boolean hasLogin() { return hasLogin;}
    public LoginReq getLogin() { return login_;}
    /**
     * Null is rejected so that the has-flag check in writeTo and isInitialized never meets a null
     * child. Every slot setter below follows the same rule.
     */
    public Request setLogin(LoginReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasLogin = true;
      login_ = value;
      return this;
    }
    public Request clearLogin() {
      hasLogin = false;
      login_ = null;
      return this;
    }
    
    public static final int CHAT_FIELD_NUMBER = 3;
    private boolean hasChat;
    private ChatReq chat_ = null;
    public boolean hasChat() { return hasChat;}
    public ChatReq getChat() { return chat_;}
    /**
     * Field 3 holds a ChatReq, which needs a body and a bodyType to count as initialized.
     */
    public Request setChat(ChatReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasChat = true;
      chat_ = value;
      return this;
    }
    public Request clearChat() {
      hasChat = false;
      chat_ = null;
      return this;
    }
    
    public static final int GET_INFO_FIELD_NUMBER = 5;
    private boolean hasGetInfo;
    private GetInfoReq getInfo_ = null;
    public boolean hasGetInfo() { return hasGetInfo;}
    public GetInfoReq getGetInfo() { return getInfo_;}
    /**
     * Field 5 holds a GetInfoReq, which needs both infoType and getInfoId.
     */
    public Request setGetInfo(GetInfoReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetInfo = true;
      getInfo_ = value;
      return this;
    }
    public Request clearGetInfo() {
      hasGetInfo = false;
      getInfo_ = null;
      return this;
    }
    
    public static final int LOGOUT_FIELD_NUMBER = 6;
    private boolean hasLogout;
    private LogoutReq logout_ = null;
    public boolean hasLogout() { return hasLogout;}
    public LogoutReq getLogout() { return logout_;}
    /**
     * Field 6 holds a LogoutReq. isInitialized below does not consult it, and since
     * LogoutReq.isInitialized is always true the result would be the same anyway.
     */
    public Request setLogout(LogoutReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasLogout = true;
      logout_ = value;
      return this;
    }
    public Request clearLogout() {
      hasLogout = false;
      logout_ = null;
      return this;
    }
    
    public static final int INIT_LOGIN_REQ_FIELD_NUMBER = 9;
    private boolean hasInitLoginReq;
    private InitLoginReq initLoginReq_ = null;
    public boolean hasInitLoginReq() { return hasInitLoginReq;}
    public InitLoginReq getInitLoginReq() { return initLoginReq_;}
    /**
     * Field 9 holds an InitLoginReq, whose only requirement is clientRam.
     */
    public Request setInitLoginReq(InitLoginReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasInitLoginReq = true;
      initLoginReq_ = value;
      return this;
    }
    public Request clearInitLoginReq() {
      hasInitLoginReq = false;
      initLoginReq_ = null;
      return this;
    }
    
    public static final int SERVICE_REQ_FIELD_NUMBER = 11;
    private boolean hasServiceReq;
    private Service_Req serviceReq_ = null;
    public boolean hasServiceReq() { return hasServiceReq;}
    public Service_Req getServiceReq() { return serviceReq_;}
    /**
     * Field 11 holds a Service_Req, which carries a service id together with opaque request bytes.
     */
    public Request setServiceReq(Service_Req value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasServiceReq = true;
      serviceReq_ = value;
      return this;
    }
    public Request clearServiceReq() {
      hasServiceReq = false;
      serviceReq_ = null;
      return this;
    }
    
    public static final int E1_QUERY_USER_FIELD_NUMBER = 12;
    private boolean hasE1QueryUser;
    private Ex1QueryUserStatusReq e1QueryUser_ = null;
    public boolean hasE1QueryUser() { return hasE1QueryUser;}
    public Ex1QueryUserStatusReq getE1QueryUser() { return e1QueryUser_;}
    /**
     * Field 12 holds an Ex1QueryUserStatusReq, a list of per-user query entries.
     */
    public Request setE1QueryUser(Ex1QueryUserStatusReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasE1QueryUser = true;
      e1QueryUser_ = value;
      return this;
    }
    public Request clearE1QueryUser() {
      hasE1QueryUser = false;
      e1QueryUser_ = null;
      return this;
    }
    
    /**
     * Field 100 is the only slot whose tag needs two varint bytes: (100 << 3) | 2 = 802, which is
     * above 127.
     */
    public static final int GET_MULTI_INFOS_FIELD_NUMBER = 100;
    private boolean hasGetMultiInfos;
    private GetMultiInfosReq getMultiInfos_ = null;
    public boolean hasGetMultiInfos() { return hasGetMultiInfos;}
    public GetMultiInfosReq getGetMultiInfos() { return getMultiInfos_;}
    public Request setGetMultiInfos(GetMultiInfosReq value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetMultiInfos = true;
      getMultiInfos_ = value;
      return this;
    }
    public Request clearGetMultiInfos() {
      hasGetMultiInfos = false;
      getMultiInfos_ = null;
      return this;
    }
    
    /**
     * Checks each present child except logout. An empty Request with no child set counts as
     * initialized.
     */
    public final boolean isInitialized() {
      if (hasLogin && !getLogin().isInitialized()) return false;
      if (hasChat && !getChat().isInitialized()) return false;
      if (hasGetInfo && !getGetInfo().isInitialized()) return false;
      if (hasInitLoginReq && !getInitLoginReq().isInitialized()) return false;
      if (hasServiceReq && !getServiceReq().isInitialized()) return false;
      if (hasE1QueryUser && !getE1QueryUser().isInitialized()) return false;
      if (hasGetMultiInfos && !getGetMultiInfos().isInitialized()) return false;
      return true;
    }
    
    /**
     * The default branch is listed before the field cases, but Java matches case labels regardless
     * of their position, so known tags still reach their own cases.
     */
    public Request mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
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
          // 18 = (2 << 3) | 2. The same formula gives 26, 42, 50, 74, 90 and 98 for fields 3, 5,
          // 6, 9, 11 and 12.
          case 18: {
            LoginReq value = new LoginReq();
            input.readMessage(value);
            setLogin(value);
            break;
          }
          case 26: {
            ChatReq value = new ChatReq();
            input.readMessage(value);
            setChat(value);
            break;
          }
          case 42: {
            GetInfoReq value = new GetInfoReq();
            input.readMessage(value);
            setGetInfo(value);
            break;
          }
          case 50: {
            LogoutReq value = new LogoutReq();
            input.readMessage(value);
            setLogout(value);
            break;
          }
          case 74: {
            InitLoginReq value = new InitLoginReq();
            input.readMessage(value);
            setInitLoginReq(value);
            break;
          }
          case 90: {
            Service_Req value = new Service_Req();
            input.readMessage(value);
            setServiceReq(value);
            break;
          }
          case 98: {
            Ex1QueryUserStatusReq value = new Ex1QueryUserStatusReq();
            input.readMessage(value);
            setE1QueryUser(value);
            break;
          }
          // 802 = (100 << 3) | 2. readTag returns the fully decoded tag, so the two-byte varint
          // arrives here as one int.
          case 802: {
            GetMultiInfosReq value = new GetMultiInfosReq();
            input.readMessage(value);
            setGetMultiInfos(value);
            break;
          }
        }
      }
    }
    
    /**
     * Writes the present children in ascending field order, ending with field 100, and never
     * checks isInitialized.
     */
    public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
      if (hasLogin()) {
        output.writeMessage(2, getLogin());
      }
      if (hasChat()) {
        output.writeMessage(3, getChat());
      }
      if (hasGetInfo()) {
        output.writeMessage(5, getGetInfo());
      }
      if (hasLogout()) {
        output.writeMessage(6, getLogout());
      }
      if (hasInitLoginReq()) {
        output.writeMessage(9, getInitLoginReq());
      }
      if (hasServiceReq()) {
        output.writeMessage(11, getServiceReq());
      }
      if (hasE1QueryUser()) {
        output.writeMessage(12, getE1QueryUser());
      }
      if (hasGetMultiInfos()) {
        output.writeMessage(100, getGetMultiInfos());
      }
    }
    
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * For example, an empty GetMultiInfosReq in field 100 costs 2 tag bytes plus 1 length byte, 3
     * in total, while the same empty child in field 2 would cost 2.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasLogin()) {
        size += CodedOutputStreamMicro.computeMessageSize(2, getLogin());
      }
      if (hasChat()) {
        size += CodedOutputStreamMicro.computeMessageSize(3, getChat());
      }
      if (hasGetInfo()) {
        size += CodedOutputStreamMicro.computeMessageSize(5, getGetInfo());
      }
      if (hasLogout()) {
        size += CodedOutputStreamMicro.computeMessageSize(6, getLogout());
      }
      if (hasInitLoginReq()) {
        size += CodedOutputStreamMicro.computeMessageSize(9, getInitLoginReq());
      }
      if (hasServiceReq()) {
        size += CodedOutputStreamMicro.computeMessageSize(11, getServiceReq());
      }
      if (hasE1QueryUser()) {
        size += CodedOutputStreamMicro.computeMessageSize(12, getE1QueryUser());
      }
      if (hasGetMultiInfos()) {
        size += CodedOutputStreamMicro.computeMessageSize(100, getGetMultiInfos());
      }
      cachedSize = size;
      return size;
    }
    /**
     * Byte-array decode, cast back from the base type. Children absent from the data stay null
     * with their flags false.
     */
    public static Request parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
      return (Request) new Request().mergeFrom(data);
    }
    
    public static Request parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
      return new Request().mergeFrom(input);
    }
  }
  
  /**
   * Response payload with an optional Error at field 1 and up to eight nested response kinds, at
   * fields 3, 4, 6, 7, 10, 12, 13 and 100.
   */
  public static final class Response extends MessageMicro {
    /**
     * Releases every child slot, including error, and resets the size cache.
     */
    public final Response clear() {
      clearError();
      clearLogin();
      clearChat();
      clearGetInfo();
      clearLogout();
      clearInitLoginResp();
      clearServiceResp();
      clearE1QueryUser();
      clearGetMultiInfos();
      cachedSize = -1;
      return this;
    }
    
    /**
     * The error slot sits beside the result slots. Nothing here stops an error and a result child
     * from being present at the same time.
     */
    public static final int ERROR_FIELD_NUMBER = 1;
    private boolean hasError;
    private Error error_ = null;
    public boolean hasError() { return hasError;}
    public Error getError() { return error_;}
    /**
     * Rejects null like every other slot setter, so hasError true implies a usable Error with an
     * id.
     */
    public Response setError(Error value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasError = true;
      error_ = value;
      return this;
    }
    public Response clearError() {
      hasError = false;
      error_ = null;
      return this;
    }
    
    public static final int LOGIN_FIELD_NUMBER = 3;
    private boolean hasLogin;
    private LoginResp login_ = null;
    public boolean hasLogin() { return hasLogin;}
    public LoginResp getLogin() { return login_;}
    /**
     * Field 3 holds a LoginResp, which requires timestamp, sessionId and sessionKey.
     */
    public Response setLogin(LoginResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasLogin = true;
      login_ = value;
      return this;
    }
    public Response clearLogin() {
      hasLogin = false;
      login_ = null;
      return this;
    }
    
    public static final int CHAT_FIELD_NUMBER = 4;
    private boolean hasChat;
    private ChatResp chat_ = null;
    public boolean hasChat() { return hasChat;}
    public ChatResp getChat() { return chat_;}
    public Response setChat(ChatResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasChat = true;
      chat_ = value;
      return this;
    }
    public Response clearChat() {
      hasChat = false;
      chat_ = null;
      return this;
    }
    
    public static final int GET_INFO_FIELD_NUMBER = 6;
    private boolean hasGetInfo;
    private GetInfoResp getInfo_ = null;
    public boolean hasGetInfo() { return hasGetInfo;}
    public GetInfoResp getGetInfo() { return getInfo_;}
    public Response setGetInfo(GetInfoResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetInfo = true;
      getInfo_ = value;
      return this;
    }
    public Response clearGetInfo() {
      hasGetInfo = false;
      getInfo_ = null;
      return this;
    }
    
    public static final int LOGOUT_FIELD_NUMBER = 7;
    private boolean hasLogout;
    private LogoutResp logout_ = null;
    public boolean hasLogout() { return hasLogout;}
    public LogoutResp getLogout() { return logout_;}
    /**
     * Field 7 holds a LogoutResp, which unlike LogoutReq has a required result. isInitialized
     * therefore checks it.
     */
    public Response setLogout(LogoutResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasLogout = true;
      logout_ = value;
      return this;
    }
    public Response clearLogout() {
      hasLogout = false;
      logout_ = null;
      return this;
    }
    
    public static final int INIT_LOGIN_RESP_FIELD_NUMBER = 10;
    private boolean hasInitLoginResp;
    private InitLoginResp initLoginResp_ = null;
    public boolean hasInitLoginResp() { return hasInitLoginResp;}
    public InitLoginResp getInitLoginResp() { return initLoginResp_;}
    public Response setInitLoginResp(InitLoginResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasInitLoginResp = true;
      initLoginResp_ = value;
      return this;
    }
    public Response clearInitLoginResp() {
      hasInitLoginResp = false;
      initLoginResp_ = null;
      return this;
    }
    
    public static final int SERVICE_RESP_FIELD_NUMBER = 12;
    private boolean hasServiceResp;
    private Service_Resp serviceResp_ = null;
    public boolean hasServiceResp() { return hasServiceResp;}
    public Service_Resp getServiceResp() { return serviceResp_;}
    public Response setServiceResp(Service_Resp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasServiceResp = true;
      serviceResp_ = value;
      return this;
    }
    public Response clearServiceResp() {
      hasServiceResp = false;
      serviceResp_ = null;
      return this;
    }
    
    public static final int E1_QUERY_USER_FIELD_NUMBER = 13;
    private boolean hasE1QueryUser;
    private Ex1QueryUserStatusResp e1QueryUser_ = null;
    public boolean hasE1QueryUser() { return hasE1QueryUser;}
    public Ex1QueryUserStatusResp getE1QueryUser() { return e1QueryUser_;}
    public Response setE1QueryUser(Ex1QueryUserStatusResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasE1QueryUser = true;
      e1QueryUser_ = value;
      return this;
    }
    public Response clearE1QueryUser() {
      hasE1QueryUser = false;
      e1QueryUser_ = null;
      return this;
    }
    
    /**
     * The two-byte tag for field 100 is handled the same way as in Request, with tag 802.
     */
    public static final int GET_MULTI_INFOS_FIELD_NUMBER = 100;
    private boolean hasGetMultiInfos;
    private GetMultiInfosResp getMultiInfos_ = null;
    public boolean hasGetMultiInfos() { return hasGetMultiInfos;}
    public GetMultiInfosResp getGetMultiInfos() { return getMultiInfos_;}
    public Response setGetMultiInfos(GetMultiInfosResp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasGetMultiInfos = true;
      getMultiInfos_ = value;
      return this;
    }
    public Response clearGetMultiInfos() {
      hasGetMultiInfos = false;
      getMultiInfos_ = null;
      return this;
    }
    
    /**
     * Unlike Request, every present child is checked here, including logout.
     */
    public final boolean isInitialized() {
      if (hasError && !getError().isInitialized()) return false;
      if (hasLogin && !getLogin().isInitialized()) return false;
      if (hasChat && !getChat().isInitialized()) return false;
      if (hasGetInfo && !getGetInfo().isInitialized()) return false;
      if (hasLogout && !getLogout().isInitialized()) return false;
      if (hasInitLoginResp && !getInitLoginResp().isInitialized()) return false;
      if (hasServiceResp && !getServiceResp().isInitialized()) return false;
      if (hasE1QueryUser && !getE1QueryUser().isInitialized()) return false;
      if (hasGetMultiInfos && !getGetMultiInfos().isInitialized()) return false;
      return true;
    }
    
    /**
     * Same scheme as Request with the response field numbers: 10 error, 26 login, 34 chat, 50
     * getInfo, 58 logout, 82 initLoginResp, 98 serviceResp, 106 e1QueryUser and 802 getMultiInfos.
     */
    public Response mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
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
            Error value = new Error();
            input.readMessage(value);
            setError(value);
            break;
          }
          case 26: {
            LoginResp value = new LoginResp();
            input.readMessage(value);
            setLogin(value);
            break;
          }
          case 34: {
            ChatResp value = new ChatResp();
            input.readMessage(value);
            setChat(value);
            break;
          }
          case 50: {
            GetInfoResp value = new GetInfoResp();
            input.readMessage(value);
            setGetInfo(value);
            break;
          }
          case 58: {
            LogoutResp value = new LogoutResp();
            input.readMessage(value);
            setLogout(value);
            break;
          }
          case 82: {
            InitLoginResp value = new InitLoginResp();
            input.readMessage(value);
            setInitLoginResp(value);
            break;
          }
          case 98: {
            Service_Resp value = new Service_Resp();
            input.readMessage(value);
            setServiceResp(value);
            break;
          }
          case 106: {
            Ex1QueryUserStatusResp value = new Ex1QueryUserStatusResp();
            input.readMessage(value);
            setE1QueryUser(value);
            break;
          }
          case 802: {
            GetMultiInfosResp value = new GetMultiInfosResp();
            input.readMessage(value);
            setGetMultiInfos(value);
            break;
          }
        }
      }
    }
    
    /**
     * Emits the error first, then each present result child in ascending field order.
     */
    public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
      if (hasError()) {
        output.writeMessage(1, getError());
      }
      if (hasLogin()) {
        output.writeMessage(3, getLogin());
      }
      if (hasChat()) {
        output.writeMessage(4, getChat());
      }
      if (hasGetInfo()) {
        output.writeMessage(6, getGetInfo());
      }
      if (hasLogout()) {
        output.writeMessage(7, getLogout());
      }
      if (hasInitLoginResp()) {
        output.writeMessage(10, getInitLoginResp());
      }
      if (hasServiceResp()) {
        output.writeMessage(12, getServiceResp());
      }
      if (hasE1QueryUser()) {
        output.writeMessage(13, getE1QueryUser());
      }
      if (hasGetMultiInfos()) {
        output.writeMessage(100, getGetMultiInfos());
      }
    }
    
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * Sizes follow the same conditions as writeTo. For example, an Error with only id 1 inside
     * field 1 costs 1 tag byte, 1 length byte and 2 content bytes, 4 in total.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasError()) {
        size += CodedOutputStreamMicro.computeMessageSize(1, getError());
      }
      if (hasLogin()) {
        size += CodedOutputStreamMicro.computeMessageSize(3, getLogin());
      }
      if (hasChat()) {
        size += CodedOutputStreamMicro.computeMessageSize(4, getChat());
      }
      if (hasGetInfo()) {
        size += CodedOutputStreamMicro.computeMessageSize(6, getGetInfo());
      }
      if (hasLogout()) {
        size += CodedOutputStreamMicro.computeMessageSize(7, getLogout());
      }
      if (hasInitLoginResp()) {
        size += CodedOutputStreamMicro.computeMessageSize(10, getInitLoginResp());
      }
      if (hasServiceResp()) {
        size += CodedOutputStreamMicro.computeMessageSize(12, getServiceResp());
      }
      if (hasE1QueryUser()) {
        size += CodedOutputStreamMicro.computeMessageSize(13, getE1QueryUser());
      }
      if (hasGetMultiInfos()) {
        size += CodedOutputStreamMicro.computeMessageSize(100, getGetMultiInfos());
      }
      cachedSize = size;
      return size;
    }
    public static Response parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
      return (Response) new Response().mergeFrom(data);
    }
    
    public static Response parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
      return new Response().mergeFrom(input);
    }
  }
  

	/**
	 * One entry of a user status query: required userid and userType strings plus an optional
	 * unsigned appId.
	 */
	public static final class ReqEQ1User extends MessageMicro {
		public static final int USERID_FIELD_NUMBER = 1;
		/**
		 * hasUserid is the presence flag that isInitialized requires. The string default alone
		 * does not count.
		 */
		private boolean hasUserid;
		private String userid_ = "";

		public String getUserid() {
			return userid_;
		}

		public boolean hasUserid() {
			return hasUserid;
		}

		public ReqEQ1User setUserid(String value) {
			hasUserid = true;
			userid_ = value;
			return this;
		}

		public ReqEQ1User clearUserid() {
			hasUserid = false;
			userid_ = "";
			return this;
		}

		public static final int USER_TYPE_FIELD_NUMBER = 2;
		private boolean hasUserType;
		private String userType_ = "";

		public String getUserType() {
			return userType_;
		}

		public boolean hasUserType() {
			return hasUserType;
		}

		public ReqEQ1User setUserType(String value) {
			hasUserType = true;
			userType_ = value;
			return this;
		}

		public ReqEQ1User clearUserType() {
			hasUserType = false;
			userType_ = "";
			return this;
		}

		public static final int APP_ID_FIELD_NUMBER = 3;
		private boolean hasAppId;
		/**
		 * Optional unsigned 32-bit value at field 3, reading 0 when unset.
		 */
		private int appId_ = 0;

		public int getAppId() {
			return appId_;
		}

		public boolean hasAppId() {
			return hasAppId;
		}

		public ReqEQ1User setAppId(int value) {
			hasAppId = true;
			appId_ = value;
			return this;
		}

		public ReqEQ1User clearAppId() {
			hasAppId = false;
			appId_ = 0;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Resets the three fields and the size cache. isInitialized is false afterwards.
		 */
		public final ReqEQ1User clear() {
			clearUserid();
			clearUserType();
			clearAppId();
			cachedSize = -1;
			return this;
		}

		/**
		 * appId is optional. A query entry needs only userid and userType.
		 */
		public final boolean isInitialized() {
			if (!hasUserid)
				return false;
			if (!hasUserType)
				return false;
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasUserid()) {
				output.writeString(1, getUserid());
			}
			if (hasUserType()) {
				output.writeString(2, getUserType());
			}
			if (hasAppId()) {
				output.writeUInt32(3, getAppId());
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, userid "u1" and userType "a" give (1+1+2) + (1+1+1) = 7 bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasUserid()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getUserid());
			}
			if (hasUserType()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getUserType());
			}
			if (hasAppId()) {
				size += CodedOutputStreamMicro.computeUInt32Size(3, getAppId());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 and 18 are the two strings. 24 is field 3 as an unsigned varint.
		 */
		public ReqEQ1User mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					setUserid(input.readString());
					break;
				}
				case 18: {
					setUserType(input.readString());
					break;
				}
				case 24: {
					setAppId(input.readUInt32());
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

		public static ReqEQ1User parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (ReqEQ1User) new ReqEQ1User().mergeFrom(data);
		}

		public static ReqEQ1User parseFrom(CodedInputStreamMicro input) throws IOException {
			return new ReqEQ1User().mergeFrom(input);
		}
	}

	/**
	 * One entry of a status answer: required userid, userType and status, plus optional jid,
	 * appId, platform, mobileType and clientVer.
	 */
	public static final class RespEQ1User extends MessageMicro {
		public static final int USERID_FIELD_NUMBER = 1;
		private boolean hasUserid;
		private String userid_ = "";

		public String getUserid() {
			return userid_;
		}

		public boolean hasUserid() {
			return hasUserid;
		}

		public RespEQ1User setUserid(String value) {
			hasUserid = true;
			userid_ = value;
			return this;
		}

		public RespEQ1User clearUserid() {
			hasUserid = false;
			userid_ = "";
			return this;
		}

		public static final int USER_TYPE_FIELD_NUMBER = 2;
		private boolean hasUserType;
		private String userType_ = "";

		public String getUserType() {
			return userType_;
		}

		public boolean hasUserType() {
			return hasUserType;
		}

		public RespEQ1User setUserType(String value) {
			hasUserType = true;
			userType_ = value;
			return this;
		}

		public RespEQ1User clearUserType() {
			hasUserType = false;
			userType_ = "";
			return this;
		}

		public static final int STATUS_FIELD_NUMBER = 3;
		private boolean hasStatus;
		/**
		 * status is signed: it is written with writeInt32 and read with readInt32, so a negative
		 * value costs ten bytes on the wire.
		 */
		private int status_ = 0;

		public int getStatus() {
			return status_;
		}

		public boolean hasStatus() {
			return hasStatus;
		}

		public RespEQ1User setStatus(int value) {
			hasStatus = true;
			status_ = value;
			return this;
		}

		public RespEQ1User clearStatus() {
			hasStatus = false;
			status_ = 0;
			return this;
		}

		public static final int JID_FIELD_NUMBER = 4;
		private boolean hasJid;
		/**
		 * Optional string at field 4, defaulting to empty and written only when set.
		 */
		private String jid_ = "";

		public String getJid() {
			return jid_;
		}

		public boolean hasJid() {
			return hasJid;
		}

		public RespEQ1User setJid(String value) {
			hasJid = true;
			jid_ = value;
			return this;
		}

		public RespEQ1User clearJid() {
			hasJid = false;
			jid_ = "";
			return this;
		}

		public static final int APP_ID_FIELD_NUMBER = 5;
		private boolean hasAppId;
		private int appId_ = 0;

		public int getAppId() {
			return appId_;
		}

		public boolean hasAppId() {
			return hasAppId;
		}

		public RespEQ1User setAppId(int value) {
			hasAppId = true;
			appId_ = value;
			return this;
		}

		public RespEQ1User clearAppId() {
			hasAppId = false;
			appId_ = 0;
			return this;
		}

		public static final int PLATFORM_FIELD_NUMBER = 6;
		private boolean hasPlatform;
		private String platform_ = "";

		public String getPlatform() {
			return platform_;
		}

		public boolean hasPlatform() {
			return hasPlatform;
		}

		public RespEQ1User setPlatform(String value) {
			hasPlatform = true;
			platform_ = value;
			return this;
		}

		public RespEQ1User clearPlatform() {
			hasPlatform = false;
			platform_ = "";
			return this;
		}

		public static final int MOBILE_TYPE_FIELD_NUMBER = 7;
		private boolean hasMobileType;
		private String mobileType_ = "";

		public String getMobileType() {
			return mobileType_;
		}

		public boolean hasMobileType() {
			return hasMobileType;
		}

		public RespEQ1User setMobileType(String value) {
			hasMobileType = true;
			mobileType_ = value;
			return this;
		}

		public RespEQ1User clearMobileType() {
			hasMobileType = false;
			mobileType_ = "";
			return this;
		}

		public static final int CLIENT_VER_FIELD_NUMBER = 8;
		private boolean hasClientVer;
		/**
		 * Optional unsigned 32-bit value at field 8, the last field of this message.
		 */
		private int clientVer_ = 0;

		public int getClientVer() {
			return clientVer_;
		}

		public boolean hasClientVer() {
			return hasClientVer;
		}

		public RespEQ1User setClientVer(int value) {
			hasClientVer = true;
			clientVer_ = value;
			return this;
		}

		public RespEQ1User clearClientVer() {
			hasClientVer = false;
			clientVer_ = 0;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Resets all eight fields and the size cache.
		 */
		public final RespEQ1User clear() {
			clearUserid();
			clearUserType();
			clearStatus();
			clearJid();
			clearAppId();
			clearPlatform();
			clearMobileType();
			clearClientVer();
			cachedSize = -1;
			return this;
		}

		/**
		 * Needs userid, userType and status. The five remaining fields are optional.
		 */
		public final boolean isInitialized() {
			if (!hasUserid)
				return false;
			if (!hasUserType)
				return false;
			if (!hasStatus)
				return false;
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasUserid()) {
				output.writeString(1, getUserid());
			}
			if (hasUserType()) {
				output.writeString(2, getUserType());
			}
			if (hasStatus()) {
				output.writeInt32(3, getStatus());
			}
			if (hasJid()) {
				output.writeString(4, getJid());
			}
			if (hasAppId()) {
				output.writeUInt32(5, getAppId());
			}
			if (hasPlatform()) {
				output.writeString(6, getPlatform());
			}
			if (hasMobileType()) {
				output.writeString(7, getMobileType());
			}
			if (hasClientVer()) {
				output.writeUInt32(8, getClientVer());
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, userid "u", userType "t" and status 0 give 3 + 3 + 2 = 8 bytes. Status -1
		 * would raise the total to 17, because its field then takes 1 tag byte plus 10 varint
		 * bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasUserid()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getUserid());
			}
			if (hasUserType()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getUserType());
			}
			if (hasStatus()) {
				size += CodedOutputStreamMicro.computeInt32Size(3, getStatus());
			}
			if (hasJid()) {
				size += CodedOutputStreamMicro.computeStringSize(4, getJid());
			}
			if (hasAppId()) {
				size += CodedOutputStreamMicro.computeUInt32Size(5, getAppId());
			}
			if (hasPlatform()) {
				size += CodedOutputStreamMicro.computeStringSize(6, getPlatform());
			}
			if (hasMobileType()) {
				size += CodedOutputStreamMicro.computeStringSize(7, getMobileType());
			}
			if (hasClientVer()) {
				size += CodedOutputStreamMicro.computeUInt32Size(8, getClientVer());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * Tags by field: 10 and 18 strings, 24 status as a signed varint, 34 jid, 40 appId as a
		 * varint, 50 and 58 strings, 64 clientVer as a varint.
		 */
		public RespEQ1User mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					setUserid(input.readString());
					break;
				}
				case 18: {
					setUserType(input.readString());
					break;
				}
				case 24: {
					setStatus(input.readInt32());
					break;
				}
				case 34: {
					setJid(input.readString());
					break;
				}
				case 40: {
					setAppId(input.readUInt32());
					break;
				}
				case 50: {
					setPlatform(input.readString());
					break;
				}
				case 58: {
					setMobileType(input.readString());
					break;
				}
				case 64: {
					setClientVer(input.readUInt32());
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

		public static RespEQ1User parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (RespEQ1User) new RespEQ1User().mergeFrom(data);
		}

		public static RespEQ1User parseFrom(CodedInputStreamMicro input) throws IOException {
			return new RespEQ1User().mergeFrom(input);
		}
	}

	/**
	 * Wraps a repeated list of ReqEQ1User entries under field 1 and nothing else.
	 */
	public static final class Ex1QueryUserStatusReq extends MessageMicro {
		public static final int USER_LIST_FIELD_NUMBER = 1;
		/**
		 * Begins as the shared immutable empty list. addUserList allocates an ArrayList on the
		 * first add.
		 */
		private List<ReqEQ1User> userList_ = Collections.emptyList();

		public List<ReqEQ1User> getUserListList() {
			return userList_;
		}

		public int getUserListCount() {
			return userList_.size();
		}

		public ReqEQ1User getUserList(int index) {
			return userList_.get(index);
		}

		/**
		 * Replaces an existing entry at an index within the current size. Null is rejected before
		 * the list is touched.
		 */
		public Ex1QueryUserStatusReq setUserList(int index, ReqEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			userList_.set(index, value);
			return this;
		}

		/**
		 * The null check keeps iteration in writeTo, getSerializedSize and isInitialized free of
		 * nulls.
		 */
		public Ex1QueryUserStatusReq addUserList(ReqEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (userList_.isEmpty()) {
				userList_ = new ArrayList<ReqEQ1User>();
			}
			userList_.add(value);
			return this;
		}

		/**
		 * Points back at the shared empty list rather than clearing in place.
		 */
		public Ex1QueryUserStatusReq clearUserList() {
			userList_ = Collections.emptyList();
			return this;
		}

		private int cachedSize = -1;

		public final Ex1QueryUserStatusReq clear() {
			clearUserList();
			cachedSize = -1;
			return this;
		}

		/**
		 * An empty list is valid. Otherwise every entry must carry userid and userType.
		 */
		public final boolean isInitialized() {
			for (ReqEQ1User element : getUserListList()) {
				if (!element.isInitialized())
					return false;
			}
			return true;
		}

		/**
		 * Each entry is written as its own length-prefixed field-1 message, in list order.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			for (ReqEQ1User element : getUserListList()) {
				output.writeMessage(1, element);
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, one entry whose own size is 7 adds 1 tag byte, 1 length byte and 7 content
		 * bytes, 9 in total.
		 */
		public int getSerializedSize() {
			int size = 0;
			for (ReqEQ1User element : getUserListList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 is field 1, length-delimited. Each occurrence appends one decoded entry.
		 */
		public Ex1QueryUserStatusReq mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					ReqEQ1User item = new ReqEQ1User();
					input.readMessage(item);
					addUserList(item);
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

		public static Ex1QueryUserStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Ex1QueryUserStatusReq) new Ex1QueryUserStatusReq().mergeFrom(data);
		}

		public static Ex1QueryUserStatusReq parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Ex1QueryUserStatusReq().mergeFrom(input);
		}
	}

	/**
	 * Same shape as the query wrapper, but holding RespEQ1User answer entries.
	 */
	public static final class Ex1QueryUserStatusResp extends MessageMicro {
		public static final int USER_LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared empty list. Entries are appended in wire order while decoding.
		 */
		private List<RespEQ1User> userList_ = Collections.emptyList();

		public List<RespEQ1User> getUserListList() {
			return userList_;
		}

		public int getUserListCount() {
			return userList_.size();
		}

		public RespEQ1User getUserList(int index) {
			return userList_.get(index);
		}

		public Ex1QueryUserStatusResp setUserList(int index, RespEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			userList_.set(index, value);
			return this;
		}

		/**
		 * Null is rejected. The first add replaces the shared empty list with an ArrayList.
		 */
		public Ex1QueryUserStatusResp addUserList(RespEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (userList_.isEmpty()) {
				userList_ = new ArrayList<RespEQ1User>();
			}
			userList_.add(value);
			return this;
		}

		public Ex1QueryUserStatusResp clearUserList() {
			userList_ = Collections.emptyList();
			return this;
		}

		private int cachedSize = -1;

		public final Ex1QueryUserStatusResp clear() {
			clearUserList();
			cachedSize = -1;
			return this;
		}

		/**
		 * Every entry must carry userid, userType and status. An empty list passes.
		 */
		public final boolean isInitialized() {
			for (RespEQ1User element : getUserListList()) {
				if (!element.isInitialized())
					return false;
			}
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			for (RespEQ1User element : getUserListList()) {
				output.writeMessage(1, element);
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Sums one tagged, length-prefixed message size per entry.
		 */
		public int getSerializedSize() {
			int size = 0;
			for (RespEQ1User element : getUserListList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		/**
		 * Each tag 10 appends one RespEQ1User decoded from the embedded bytes.
		 */
		public Ex1QueryUserStatusResp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					RespEQ1User item = new RespEQ1User();
					input.readMessage(item);
					addUserList(item);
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

		public static Ex1QueryUserStatusResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Ex1QueryUserStatusResp) new Ex1QueryUserStatusResp().mergeFrom(data);
		}

		public static Ex1QueryUserStatusResp parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Ex1QueryUserStatusResp().mergeFrom(input);
		}
	}

	/**
	 * Pairs an unsigned service id with an opaque byte payload. Both are required.
	 */
	public static final class Service_Resp extends MessageMicro {
		public static final int SERVICE_ID_FIELD_NUMBER = 1;
		private boolean hasServiceId;
		private int serviceId_ = 0;

		public int getServiceId() {
			return serviceId_;
		}

		public boolean hasServiceId() {
			return hasServiceId;
		}

		public Service_Resp setServiceId(int value) {
			hasServiceId = true;
			serviceId_ = value;
			return this;
		}

		public Service_Resp clearServiceId() {
			hasServiceId = false;
			serviceId_ = 0;
			return this;
		}

		public static final int RESPONSE_FIELD_NUMBER = 2;
		private boolean hasResponse;
		/**
		 * Opaque bytes: this class neither parses nor validates the payload.
		 */
		private ByteStringMicro response_ = ByteStringMicro.EMPTY;

		public ByteStringMicro getResponse() {
			return response_;
		}

		public boolean hasResponse() {
			return hasResponse;
		}

		public Service_Resp setResponse(ByteStringMicro value) {
			hasResponse = true;
			response_ = value;
			return this;
		}

		public Service_Resp clearResponse() {
			hasResponse = false;
			response_ = ByteStringMicro.EMPTY;
			return this;
		}

		private int cachedSize = -1;

		public final Service_Resp clear() {
			clearServiceId();
			clearResponse();
			cachedSize = -1;
			return this;
		}

		/**
		 * Both the id and the payload flag must be set. An explicitly set empty payload still
		 * passes.
		 */
		public final boolean isInitialized() {
			if (!hasServiceId)
				return false;
			if (!hasResponse)
				return false;
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasServiceId()) {
				output.writeUInt32(1, getServiceId());
			}
			if (hasResponse()) {
				output.writeBytes(2, getResponse());
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, serviceId 5 with a 10-byte response gives (1+1) + (1+1+10) = 14 bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasServiceId()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1, getServiceId());
			}
			if (hasResponse()) {
				size += CodedOutputStreamMicro.computeBytesSize(2, getResponse());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 8 is field 1 as an unsigned varint, and 18 is field 2 as bytes.
		 */
		public Service_Resp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					setServiceId(input.readUInt32());
					break;
				}
				case 18: {
					setResponse(input.readBytes());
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

		public static Service_Resp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Service_Resp) new Service_Resp().mergeFrom(data);
		}

		public static Service_Resp parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Service_Resp().mergeFrom(input);
		}
	}

	/**
	 * Request counterpart of Service_Resp: a required service id and required opaque request
	 * bytes.
	 */
	public final static class Service_Req extends MessageMicro {

		public static final int SERVICE_ID_FIELD_NUMBER = 1;
		private boolean hasServiceId;
		private int serviceId_ = 0;

		public int getServiceId() {
			return serviceId_;
		}

		public boolean hasServiceId() {
			return hasServiceId;
		}

		public Service_Req setServiceId(int value) {
			hasServiceId = true;
			serviceId_ = value;
			return this;
		}

		public Service_Req clearServiceId() {
			hasServiceId = false;
			serviceId_ = 0;
			return this;
		}

		public static final int REQUEST_FIELD_NUMBER = 2;
		private boolean hasRequest;
		/**
		 * Defaults to ByteStringMicro.EMPTY. hasRequest, not the content, decides whether field 2
		 * is present.
		 */
		private ByteStringMicro request_ = ByteStringMicro.EMPTY;

		public ByteStringMicro getRequest() {
			return request_;
		}

		public boolean hasRequest() {
			return hasRequest;
		}

		public Service_Req setRequest(ByteStringMicro value) {
			hasRequest = true;
			request_ = value;
			return this;
		}

		public Service_Req clearRequest() {
			hasRequest = false;
			request_ = ByteStringMicro.EMPTY;
			return this;
		}

		/**
		 * cachedSize is declared further down, which makes no difference to this reference in
		 * Java.
		 */
		public final Service_Req clear() {
			clearServiceId();
			clearRequest();
			cachedSize = -1;
			return this;
		}

		/**
		 * Requires both fields, with the same rule as Service_Resp: set-but-empty bytes count as
		 * present.
		 */
		public final boolean isInitialized() {
			if (!hasServiceId) {
				return false;
			}

			if (!hasRequest) {
				return false;
			}

			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasServiceId()) {
				output.writeUInt32(1, getServiceId());
			}
			if (hasRequest()) {
				output.writeBytes(2, getRequest());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, serviceId 300 and an empty request give (1+2) + (1+1+0) = 5 bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasServiceId()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1, getServiceId());
			}
			if (hasRequest()) {
				size += CodedOutputStreamMicro.computeBytesSize(2, getRequest());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * for(;;) is the same endless loop as while(true). The default label placed before the
		 * field cases does not change which case a tag reaches.
		 */
		public Service_Req mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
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
				case 8: {
					setServiceId(input.readUInt32());
					break;
				}
				case 18: {
					setRequest(input.readBytes());
					break;
				}
				}
			}
		}

		public static Service_Req parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Service_Req().mergeFrom(input);
		}

		public static Service_Req parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Service_Req) new Service_Req().mergeFrom(data);
		}
	}

	/**
	 * Two required strings, clientRam and serverRam, at fields 1 and 2.
	 */
	public static final class InitLoginResp extends MessageMicro {
		public static final int CLIENT_RAM_FIELD_NUMBER = 1;
		private boolean hasClientRam;
		/**
		 * Uses the fully qualified java.lang.String, which is the same type as String elsewhere in
		 * this file.
		 */
		private java.lang.String clientRam_ = "";

		public java.lang.String getClientRam() {
			return clientRam_;
		}

		public boolean hasClientRam() {
			return hasClientRam;
		}

		public InitLoginResp setClientRam(java.lang.String value) {
			hasClientRam = true;
			clientRam_ = value;
			return this;
		}

		public InitLoginResp clearClientRam() {
			hasClientRam = false;
			clientRam_ = "";
			return this;
		}

		public static final int SERVER_RAM_FIELD_NUMBER = 2;
		private boolean hasServerRam;
		private java.lang.String serverRam_ = "";

		public java.lang.String getServerRam() {
			return serverRam_;
		}

		public boolean hasServerRam() {
			return hasServerRam;
		}

		public InitLoginResp setServerRam(java.lang.String value) {
			hasServerRam = true;
			serverRam_ = value;
			return this;
		}

		public InitLoginResp clearServerRam() {
			hasServerRam = false;
			serverRam_ = "";
			return this;
		}

		/**
		 * Resets both strings and the size cache.
		 */
		public final InitLoginResp clear() {
			clearClientRam();
			clearServerRam();
			cachedSize = -1;
			return this;
		}

		/**
		 * Both flags must be set, and empty strings count once they have been set explicitly.
		 */
		public final boolean isInitialized() {
			if (!hasClientRam) {
				return false;
			}

			if (!hasServerRam) {
				return false;
			}

			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasClientRam()) {
				output.writeString(1, getClientRam());
			}
			if (hasServerRam()) {
				output.writeString(2, getServerRam());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, clientRam "ab" and serverRam "cd" give 4 + 4 = 8 bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasClientRam()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getClientRam());
			}
			if (hasServerRam()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getServerRam());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 and 18 are fields 1 and 2 as length-delimited strings. A repeated field overwrites
		 * the earlier value.
		 */
		public InitLoginResp mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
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
					setClientRam(input.readString());
					break;
				}
				case 18: {
					setServerRam(input.readString());
					break;
				}
				}
			}
		}

		public static InitLoginResp parseFrom(CodedInputStreamMicro input) throws IOException {
			return new InitLoginResp().mergeFrom(input);
		}

		public static InitLoginResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (InitLoginResp) new InitLoginResp().mergeFrom(data);
		}
	}

	/**
	 * clientRam at field 1 is required and sig at field 2 is optional.
	 */
	public static final class InitLoginReq extends MessageMicro {
		public static final int CLIENT_RAM_FIELD_NUMBER = 1;
		private boolean hasClientRam;
		private java.lang.String clientRam_ = "";

		public java.lang.String getClientRam() {
			return clientRam_;
		}

		public boolean hasClientRam() {
			return hasClientRam;
		}

		public InitLoginReq setClientRam(java.lang.String value) {
			hasClientRam = true;
			clientRam_ = value;
			return this;
		}

		public InitLoginReq clearClientRam() {
			hasClientRam = false;
			clientRam_ = "";
			return this;
		}

		public static final int SIG_FIELD_NUMBER = 2;
		private boolean hasSig;
		/**
		 * Optional string at field 2. Setting it to an empty string still makes writeTo emit the
		 * field.
		 */
		private java.lang.String sig_ = "";

		public java.lang.String getSig() {
			return sig_;
		}

		public boolean hasSig() {
			return hasSig;
		}

		public InitLoginReq setSig(java.lang.String value) {
			hasSig = true;
			sig_ = value;
			return this;
		}

		public InitLoginReq clearSig() {
			hasSig = false;
			sig_ = "";
			return this;
		}

		public final InitLoginReq clear() {
			clearClientRam();
			clearSig();
			cachedSize = -1;
			return this;
		}

		/**
		 * sig is not checked, so a request with only clientRam passes.
		 */
		public final boolean isInitialized() {
			if (!hasClientRam) {
				return false;
			}

			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasClientRam()) {
				output.writeString(1, getClientRam());
			}
			if (hasSig()) {
				output.writeString(2, getSig());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, clientRam "ab" alone gives 4 bytes. Adding sig "" adds 2 more (tag byte and
		 * a zero length byte).
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasClientRam()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getClientRam());
			}
			if (hasSig()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getSig());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 is clientRam and 18 is sig. Other tags go to parseUnknownField.
		 */
		public InitLoginReq mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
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
					setClientRam(input.readString());
					break;
				}
				case 18: {
					setSig(input.readString());
					break;
				}
				}
			}
		}

		public static InitLoginReq parseFrom(CodedInputStreamMicro input) throws IOException {
			return new InitLoginReq().mergeFrom(input);
		}

		public static InitLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (InitLoginReq) new InitLoginReq().mergeFrom(data);
		}
	}

	/**
	 * Holds a single required unsigned result at field 1.
	 */
	public static final class LogoutResp extends MessageMicro {

		public static final int RESULT_FIELD_NUMBER = 1;
		private boolean hasResult;

		/**
		 * Reads 0 when unset, so use hasResult before treating 0 as a real result.
		 */
		private int result_ = 0;

		public int getResult() {
			return result_;
		}

		public boolean hasResult() {
			return hasResult;
		}

		public LogoutResp setResult(int value) {
			hasResult = true;
			result_ = value;
			return this;
		}

		public LogoutResp clearResult() {
			hasResult = false;
			result_ = 0;
			return this;
		}

		public final LogoutResp clear() {
			clearResult();
			cachedSize = -1;
			return this;
		}

		/**
		 * Fails until a result has been set or decoded.
		 */
		public final boolean isInitialized() {
			if (!hasResult) {
				return false;
			}

			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasResult()) {
				output.writeUInt32(1, getResult());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * 2 bytes for any result from 0 to 127, then one more byte for each further 7 bits of the
		 * value.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasResult()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1, getResult());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 8 is field 1 as an unsigned varint.
		 */
		public LogoutResp mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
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
				case 8: {
					setResult(input.readUInt32());
					break;
				}
				}
			}
		}

		public static LogoutResp parseFrom(CodedInputStreamMicro input) throws IOException {
			return new LogoutResp().mergeFrom(input);
		}

		public static LogoutResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (LogoutResp) new LogoutResp().mergeFrom(data);
		}
	}

	/**
	 * Holds a single optional reason string. isInitialized is unconditionally true.
	 */
	public static final class LogoutReq extends MessageMicro {

		public static final int REASON_FIELD_NUMBER = 1;
		private boolean hasReason;

		/**
		 * Defaults to empty and is written only when hasReason is true.
		 */
		private java.lang.String reason_ = "";

		public java.lang.String getReason() {
			return reason_;
		}

		public boolean hasReason() {
			return hasReason;
		}

		public LogoutReq setReason(java.lang.String value) {
			hasReason = true;
			reason_ = value;
			return this;
		}

		public LogoutReq clearReason() {
			hasReason = false;
			reason_ = "";
			return this;
		}

		public final LogoutReq clear() {
			clearReason();
			cachedSize = -1;
			return this;
		}

		/**
		 * No field is required, so any instance passes.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasReason()) {
				output.writeString(1, getReason());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, reason "bye" gives 1 + 1 + 3 = 5 bytes, and an unset reason gives 0.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasReason()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getReason());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 is field 1 as a length-delimited string.
		 */
		public LogoutReq mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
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
					setReason(input.readString());
					break;
				}
				}
			}
		}

		public static LogoutReq parseFrom(CodedInputStreamMicro input) throws IOException {
			return new LogoutReq().mergeFrom(input);
		}

		public static LogoutReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (LogoutReq) new LogoutReq().mergeFrom(data);
		}
	}

	/**
	 * Multi-query response laid out with methods first and fields last. Its content mirrors
	 * GetInfoResp: a required infoType, a repeated Info list, an optional signed lastInfoId and
	 * optional sParameter bytes.
	 */
	public static final class GetMultiInfosResp extends MessageMicro {
		/**
		 * Requires infoType and that every pair in every Info carries a key. An empty infos list
		 * passes.
		 */
		public final boolean isInitialized() {
			if (!hasInfoType) {
				return false;
			}
			for (Info element : getInfosList()) {
				if (!element.isInitialized()) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Writes infoType, then each Info as a separate field-2 message, then lastInfoId as a
		 * signed varint, then the bytes.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasInfoType()) {
				output.writeString(1, getInfoType());
			}
			for (Info element : getInfosList()) {
				output.writeMessage(2, element);
			}
			if (hasLastInfoId()) {
				output.writeInt64(3, getLastInfoId());
			}
			if (hasSParameter()) {
				output.writeBytes(4, getSParameter());
			}
		}

		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * For example, infoType "t" plus one empty Info gives (1+1+1) + (1+1+0) = 5 bytes.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (hasInfoType()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getInfoType());
			}
			for (Info element : getInfosList()) {
				size += CodedOutputStreamMicro.computeMessageSize(2, element);
			}
			if (hasLastInfoId()) {
				size += CodedOutputStreamMicro.computeInt64Size(3, getLastInfoId());
			}
			if (hasSParameter()) {
				size += CodedOutputStreamMicro.computeBytesSize(4, getSParameter());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * 10 sets infoType, 18 appends an Info, 24 reads lastInfoId signed, and 34 reads
		 * sParameter bytes.
		 */
		public GetMultiInfosResp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			for(;;) {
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
				case 10:
				{
					setInfoType(input.readString());
					break;
				}
				case 18:
				{
					Info element = new Info();
					input.readMessage(element);
					addInfos(element);
					break;
				}
				case 24:
				{
					setLastInfoId(input.readInt64());
					break;
				}
				case 34:
				{
					setSParameter(input.readBytes());
					break;
				}
				}
			}
		}

		public static GetMultiInfosResp parseFrom(CodedInputStreamMicro input) throws IOException {
			return new GetMultiInfosResp().mergeFrom(input);
		}

		public static GetMultiInfosResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (GetMultiInfosResp)new GetMultiInfosResp().mergeFrom(data);
		}

		public final GetMultiInfosResp clear() {
			clearInfoType();
			clearInfos();
			clearLastInfoId();
			clearSParameter();
			cachedSize = -1;
			return this;
		}

		public static final int INFO_TYPE_FIELD_NUMBER = 1;
		private boolean hasInfoType;
		/**
		 * Required by isInitialized, and present only once it has been set or decoded.
		 */
		private java.lang.String infoType_ = "";

		public java.lang.String getInfoType() {
			return infoType_;
		}

		public boolean hasInfoType() {
			return hasInfoType;
		}

		public GetMultiInfosResp setInfoType(java.lang.String value) {
			hasInfoType = true;
			infoType_ = value;
			return this;
		}

		public GetMultiInfosResp clearInfoType() {
			hasInfoType = false;
			infoType_ = "";
			return this;
		}

		public static final int INFOS_FIELD_NUMBER = 2;
		/**
		 * Starts as the shared immutable empty list until addInfos allocates an ArrayList.
		 */
		private java.util.List<Info> infos_ = java.util.Collections.emptyList();

		public java.util.List<Info> getInfosList() {
			return infos_;
		}

		public int getInfosCount() {
			return infos_.size();
		}

		public Info getInfos(int index) {
			return infos_.get(index);
		}

		/**
		 * Replaces an existing Info at an index within the current size. Null is rejected.
		 */
		public GetMultiInfosResp setInfos(int index, Info value) {
			if (value == null) {
				throw new java.lang.NullPointerException();
			}
			infos_.set(index, value);
			return this;
		}

		/**
		 * Null is rejected before the list changes, so later iteration never meets null.
		 */
		public GetMultiInfosResp addInfos(Info value) {
			if (value == null) {
				throw new java.lang.NullPointerException();
			}
			if (infos_.isEmpty()) {
				infos_ = new java.util.ArrayList<Info>();
			}
			infos_.add(value);
			return this;
		}

		/**
		 * Points back at the shared empty list, leaving any list obtained earlier untouched.
		 */
		public GetMultiInfosResp clearInfos() {
			infos_ = java.util.Collections.emptyList();
			return this;
		}

		public static final int LAST_INFO_ID_FIELD_NUMBER = 3;
		private boolean hasLastInfoId;
		/**
		 * Signed 64-bit, encoded with int64 varints, so negative values take ten bytes.
		 */
		private long lastInfoId_ = 0L;

		public long getLastInfoId() {
			return lastInfoId_;
		}

		public boolean hasLastInfoId() {
			return hasLastInfoId;
		}

		public GetMultiInfosResp setLastInfoId(long value) {
			hasLastInfoId = true;
			lastInfoId_ = value;
			return this;
		}

		public GetMultiInfosResp clearLastInfoId() {
			hasLastInfoId = false;
			lastInfoId_ = 0L;
			return this;
		}

		public static final int S_PARAMETER_FIELD_NUMBER = 4;
		private boolean hasSParameter;
		/**
		 * Raw bytes at field 4, defaulting to EMPTY and carried without interpretation.
		 */
		private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;

		public ByteStringMicro getSParameter() {
			return sParameter_;
		}

		public boolean hasSParameter() {
			return hasSParameter;
		}

		public GetMultiInfosResp setSParameter(ByteStringMicro value) {
			hasSParameter = true;
			sParameter_ = value;
			return this;
		}

		public GetMultiInfosResp clearSParameter() {
			hasSParameter = false;
			sParameter_ = ByteStringMicro.EMPTY;
			return this;
		}

	}
    /**
     * Multi-id query: a required infoType, a repeated list of signed 64-bit ids and optional
     * sParameter bytes.
     */
    public static final class GetMultiInfosReq extends MessageMicro {
        public static final int GET_INFO_IDS_FIELD_NUMBER = 2;
        public static final int INFO_TYPE_FIELD_NUMBER = 1;
        public static final int S_PARAMETER_FIELD_NUMBER = 3;
        private boolean hasInfoType;
        private boolean hasSParameter;
        private String infoType_ = "";
        /**
         * Ids are stored as boxed Long values. The shared empty list is replaced by an ArrayList
         * on the first add.
         */
        private List<Long> getInfoIds_ = Collections.emptyList();
        private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        public static GetMultiInfosReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (GetMultiInfosReq) new GetMultiInfosReq().mergeFrom(data);
        }

        public static GetMultiInfosReq parseFrom(CodedInputStreamMicro input) throws IOException {
            return new GetMultiInfosReq().mergeFrom(input);
        }

        public String getInfoType() {
            return this.infoType_;
        }

        public boolean hasInfoType() {
            return this.hasInfoType;
        }

        public GetMultiInfosReq setInfoType(String value) {
            this.hasInfoType = true;
            this.infoType_ = value;
            return this;
        }

        public GetMultiInfosReq clearInfoType() {
            this.hasInfoType = false;
            this.infoType_ = "";
            return this;
        }

        public List<Long> getGetInfoIdsList() {
            return this.getInfoIds_;
        }

        public int getGetInfoIdsCount() {
            return this.getInfoIds_.size();
        }

        /**
         * Unboxes the element at the index. getGetInfoIdsList exposes the boxed list itself.
         */
        public long getGetInfoIds(int index) {
            return ((Long) this.getInfoIds_.get(index)).longValue();
        }

        /**
         * Boxing through Long.valueOf means no null can enter. The index must already exist, so
         * this cannot extend the list.
         */
        public GetMultiInfosReq setGetInfoIds(int index, long value) {
            this.getInfoIds_.set(index, Long.valueOf(value));
            return this;
        }

        /**
         * The first add allocates the ArrayList, and later adds append in call order, which
         * becomes wire order.
         */
        public GetMultiInfosReq addGetInfoIds(long value) {
            if (this.getInfoIds_.isEmpty()) {
                this.getInfoIds_ = new ArrayList<>();
            }
            this.getInfoIds_.add(Long.valueOf(value));
            return this;
        }

        /**
         * Returns to the shared empty list instead of clearing in place.
         */
        public GetMultiInfosReq clearGetInfoIds() {
            this.getInfoIds_ = Collections.emptyList();
            return this;
        }

        public ByteStringMicro getSParameter() {
            return this.sParameter_;
        }

        public boolean hasSParameter() {
            return this.hasSParameter;
        }

        public GetMultiInfosReq setSParameter(ByteStringMicro value) {
            this.hasSParameter = true;
            this.sParameter_ = value;
            return this;
        }

        public GetMultiInfosReq clearSParameter() {
            this.hasSParameter = false;
            this.sParameter_ = ByteStringMicro.EMPTY;
            return this;
        }

        public final GetMultiInfosReq clear() {
            clearInfoType();
            clearGetInfoIds();
            clearSParameter();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only infoType is required. The id list may be empty.
         */
        public final boolean isInitialized() {
            return this.hasInfoType;
        }

        /**
         * Ids are written unpacked: each id gets its own field-2 varint with tag 16, in list
         * order.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasInfoType()) {
                output.writeString(1, getInfoType());
            }
            for (Long element : getGetInfoIdsList()) {
                output.writeInt64(2, element.longValue());
            }
            if (hasSParameter()) {
                output.writeBytes(3, getSParameter());
            }
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                // Plain assignment works because size is still 0 at this point. It has the same
                // effect as +=.
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            // Untagged varint sizes are summed first, and one tag byte per id is added after the
            // loop. For example, infoType "t" with ids [1, 300] gives 3 + (1 + 2) + 2 = 8 bytes.
            int dataSize = 0;
            for (Long element : getGetInfoIdsList()) {
                dataSize += CodedOutputStreamMicro.computeInt64SizeNoTag(element.longValue());
            }
            // one tag byte per repeated element
            size = size + dataSize + (getGetInfoIdsList().size() * 1);
            if (hasSParameter()) {
                size += CodedOutputStreamMicro.computeBytesSize(3, getSParameter());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Tag 16 appends one id per occurrence. A packed list would arrive as tag 18, is not
         * matched, and so goes to the unknown-field path.
         */
        public GetMultiInfosReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setInfoType(input.readString());
                        break;
                    case 16:
                        addGetInfoIds(input.readInt64());
                        break;
                    case 26:
                        setSParameter(input.readBytes());
                        break;
                    // Inverted form of the usual default branch: break continues the loop when the
                    // field was skipped, and otherwise parsing returns here.
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Single-query response: a required infoType, repeated Info entries, an optional signed
     * lastInfoId and optional sParameter bytes.
     */
    public static final class GetInfoResp extends MessageMicro {
        public static final int INFOS_FIELD_NUMBER = 2;
        public static final int INFO_TYPE_FIELD_NUMBER = 1;
        public static final int LAST_INFO_ID_FIELD_NUMBER = 3;
        public static final int S_PARAMETER_FIELD_NUMBER = 4;
        private boolean hasInfoType;
        private boolean hasLastInfoId;
        private boolean hasSParameter;
        private String infoType_ = "";
        /**
         * Begins as the shared empty list. addInfos allocates an ArrayList on the first add.
         */
        private List<Info> infos_ = Collections.emptyList();
        private long lastInfoId_ = 0;
        private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        public static GetInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (GetInfoResp) new GetInfoResp().mergeFrom(data);
        }

        public static GetInfoResp parseFrom(CodedInputStreamMicro input) throws IOException {
            return new GetInfoResp().mergeFrom(input);
        }

        public String getInfoType() {
            return this.infoType_;
        }

        public boolean hasInfoType() {
            return this.hasInfoType;
        }

        public GetInfoResp setInfoType(String value) {
            this.hasInfoType = true;
            this.infoType_ = value;
            return this;
        }

        public GetInfoResp clearInfoType() {
            this.hasInfoType = false;
            this.infoType_ = "";
            return this;
        }

        public List<Info> getInfosList() {
            return this.infos_;
        }

        public int getInfosCount() {
            return this.infos_.size();
        }

        public Info getInfos(int index) {
            return (Info) this.infos_.get(index);
        }

        /**
         * Replaces an existing Info at an in-range index. Null is rejected first.
         */
        public GetInfoResp setInfos(int index, Info value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.infos_.set(index, value);
            return this;
        }

        /**
         * Rejects null, then allocates on the first add, so iteration in writeTo and isInitialized
         * sees only real entries.
         */
        public GetInfoResp addInfos(Info value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.infos_.isEmpty()) {
                this.infos_ = new ArrayList<>();
            }
            this.infos_.add(value);
            return this;
        }

        public GetInfoResp clearInfos() {
            this.infos_ = Collections.emptyList();
            return this;
        }

        public long getLastInfoId() {
            return this.lastInfoId_;
        }

        public boolean hasLastInfoId() {
            return this.hasLastInfoId;
        }

        public GetInfoResp setLastInfoId(long value) {
            this.hasLastInfoId = true;
            this.lastInfoId_ = value;
            return this;
        }

        public GetInfoResp clearLastInfoId() {
            this.hasLastInfoId = false;
            this.lastInfoId_ = 0;
            return this;
        }

        public ByteStringMicro getSParameter() {
            return this.sParameter_;
        }

        public boolean hasSParameter() {
            return this.hasSParameter;
        }

        public GetInfoResp setSParameter(ByteStringMicro value) {
            this.hasSParameter = true;
            this.sParameter_ = value;
            return this;
        }

        public GetInfoResp clearSParameter() {
            this.hasSParameter = false;
            this.sParameter_ = ByteStringMicro.EMPTY;
            return this;
        }

        public final GetInfoResp clear() {
            clearInfoType();
            clearInfos();
            clearLastInfoId();
            clearSParameter();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Requires infoType, then checks every Info. An Info fails only when one of its pairs
         * lacks a key.
         */
        public final boolean isInitialized() {
            if (!this.hasInfoType) {
                return false;
            }
            for (Info element : getInfosList()) {
                if (!element.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Same field order and encodings as GetMultiInfosResp: string, repeated messages, signed
         * varint, bytes.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasInfoType()) {
                output.writeString(1, getInfoType());
            }
            for (Info element : getInfosList()) {
                output.writeMessage(2, element);
            }
            if (hasLastInfoId()) {
                output.writeInt64(3, getLastInfoId());
            }
            if (hasSParameter()) {
                output.writeBytes(4, getSParameter());
            }
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * For example, infoType "t" and lastInfoId 5 give 3 + 2 = 5 bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            for (Info element : getInfosList()) {
                size += CodedOutputStreamMicro.computeMessageSize(2, element);
            }
            if (hasLastInfoId()) {
                size += CodedOutputStreamMicro.computeInt64Size(3, getLastInfoId());
            }
            if (hasSParameter()) {
                size += CodedOutputStreamMicro.computeBytesSize(4, getSParameter());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * 10 sets infoType, 18 appends an Info, 24 reads lastInfoId signed and 34 reads the bytes.
         * Case 18 declares its local without braces, which works because no other case reuses the
         * name.
         */
        public GetInfoResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setInfoType(input.readString());
                        break;
                    case 18:
                        Info localInfo = new Info();
                        input.readMessage(localInfo);
                        addInfos(localInfo);
                        break;
                    case 24:
                        setLastInfoId(input.readInt64());
                        break;
                    case 34:
                        setSParameter(input.readBytes());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Single-info query: required infoType and getInfoId, plus an optional signed offset and
     * optional sParameter bytes.
     */
    public static final class GetInfoReq extends MessageMicro {
        public static final int GET_INFO_ID_FIELD_NUMBER = 2;
        public static final int GET_INFO_OFFSET_FIELD_NUMBER = 3;
        public static final int INFO_TYPE_FIELD_NUMBER = 1;
        public static final int S_PARAMETER_FIELD_NUMBER = 4;
        private boolean hasGetInfoId;
        private boolean hasGetInfoOffset;
        private boolean hasInfoType;
        private boolean hasSParameter;
        private String infoType_ = "";
        /**
         * Signed 64-bit id written with writeInt64. A negative id takes ten varint bytes.
         */
        private long getInfoId_ = 0;
        /**
         * Signed 32-bit offset written with writeInt32. Negative values are sign-extended to ten
         * varint bytes.
         */
        private int getInfoOffset_ = 0;
        private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        public static GetInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (GetInfoReq) new GetInfoReq().mergeFrom(data);
        }

        public static GetInfoReq parseFrom(CodedInputStreamMicro input) throws IOException {
            return new GetInfoReq().mergeFrom(input);
        }

        public String getInfoType() {
            return this.infoType_;
        }

        public boolean hasInfoType() {
            return this.hasInfoType;
        }

        public GetInfoReq setInfoType(String value) {
            this.hasInfoType = true;
            this.infoType_ = value;
            return this;
        }

        public GetInfoReq clearInfoType() {
            this.hasInfoType = false;
            this.infoType_ = "";
            return this;
        }

        public long getGetInfoId() {
            return this.getInfoId_;
        }

        public boolean hasGetInfoId() {
            return this.hasGetInfoId;
        }

        public GetInfoReq setGetInfoId(long value) {
            this.hasGetInfoId = true;
            this.getInfoId_ = value;
            return this;
        }

        public GetInfoReq clearGetInfoId() {
            this.hasGetInfoId = false;
            this.getInfoId_ = 0;
            return this;
        }

        public int getGetInfoOffset() {
            return this.getInfoOffset_;
        }

        public boolean hasGetInfoOffset() {
            return this.hasGetInfoOffset;
        }

        public GetInfoReq setGetInfoOffset(int value) {
            this.hasGetInfoOffset = true;
            this.getInfoOffset_ = value;
            return this;
        }

        public GetInfoReq clearGetInfoOffset() {
            this.hasGetInfoOffset = false;
            this.getInfoOffset_ = 0;
            return this;
        }

        public ByteStringMicro getSParameter() {
            return this.sParameter_;
        }

        public boolean hasSParameter() {
            return this.hasSParameter;
        }

        public GetInfoReq setSParameter(ByteStringMicro value) {
            this.hasSParameter = true;
            this.sParameter_ = value;
            return this;
        }

        public GetInfoReq clearSParameter() {
            this.hasSParameter = false;
            this.sParameter_ = ByteStringMicro.EMPTY;
            return this;
        }

        /**
         * Resets all four fields and the size cache.
         */
        public final GetInfoReq clear() {
            clearInfoType();
            clearGetInfoId();
            clearGetInfoOffset();
            clearSParameter();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Needs both infoType and getInfoId. Offset and sParameter are optional.
         */
        public final boolean isInitialized() {
            if (!this.hasInfoType) {
                return false;
            }
            return this.hasGetInfoId;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasInfoType()) {
                output.writeString(1, getInfoType());
            }
            if (hasGetInfoId()) {
                output.writeInt64(2, getGetInfoId());
            }
            if (hasGetInfoOffset()) {
                output.writeInt32(3, getGetInfoOffset());
            }
            if (hasSParameter()) {
                output.writeBytes(4, getSParameter());
            }
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * For example, infoType "t", id 1 and offset -1 give 3 + 2 + 11 = 16 bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            if (hasGetInfoId()) {
                size += CodedOutputStreamMicro.computeInt64Size(2, getGetInfoId());
            }
            if (hasGetInfoOffset()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getGetInfoOffset());
            }
            if (hasSParameter()) {
                size += CodedOutputStreamMicro.computeBytesSize(4, getSParameter());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * 16 reads the id signed and 24 reads the offset signed, matching how writeTo emits them.
         */
        public GetInfoReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setInfoType(input.readString());
                        break;
                    case 16:
                        setGetInfoId(input.readInt64());
                        break;
                    case 24:
                        setGetInfoOffset(input.readInt32());
                        break;
                    case 34:
                        setSParameter(input.readBytes());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Chat acknowledgement: a required unsigned result and an optional unsigned bodyId.
     */
    public static final class ChatResp extends MessageMicro {
        public static final int BODY_ID_FIELD_NUMBER = 2;
        public static final int RESULT_FIELD_NUMBER = 1;
        private boolean hasBodyId;
        private boolean hasResult;
        /**
         * Reads 0 when unset. isInitialized looks only at hasResult.
         */
        private int result_ = 0;
        private int bodyId_ = 0;
        private int cachedSize = -1;

        public static ChatResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (ChatResp) new ChatResp().mergeFrom(data);
        }

        public static ChatResp parseFrom(CodedInputStreamMicro input) throws IOException {
            return new ChatResp().mergeFrom(input);
        }

        public int getResult() {
            return this.result_;
        }

        public boolean hasResult() {
            return this.hasResult;
        }

        public ChatResp setResult(int value) {
            this.hasResult = true;
            this.result_ = value;
            return this;
        }

        public ChatResp clearResult() {
            this.hasResult = false;
            this.result_ = 0;
            return this;
        }

        public int getBodyId() {
            return this.bodyId_;
        }

        public boolean hasBodyId() {
            return this.hasBodyId;
        }

        public ChatResp setBodyId(int value) {
            this.hasBodyId = true;
            this.bodyId_ = value;
            return this;
        }

        public ChatResp clearBodyId() {
            this.hasBodyId = false;
            this.bodyId_ = 0;
            return this;
        }

        public final ChatResp clear() {
            clearResult();
            clearBodyId();
            this.cachedSize = -1;
            return this;
        }

        /**
         * True once a result has been set or decoded. bodyId does not matter.
         */
        public final boolean isInitialized() {
            return this.hasResult;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasResult()) {
                output.writeUInt32(1, getResult());
            }
            if (hasBodyId()) {
                output.writeUInt32(2, getBodyId());
            }
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * For example, result 0 and bodyId 2 give 2 + 2 = 4 bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasResult()) {
                size = 0 + CodedOutputStreamMicro.computeUInt32Size(1, getResult());
            }
            if (hasBodyId()) {
                size += CodedOutputStreamMicro.computeUInt32Size(2, getBodyId());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * 8 is field 1 and 16 is field 2, both read as unsigned varints.
         */
        public ChatResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setResult(input.readUInt32());
                        break;
                    case 16:
                        setBodyId(input.readUInt32());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }
	
	
	// 聊天请求的数据结构
	public static final class ChatReq extends MessageMicro {

		/**
		 * Resets all nine fields, including expireTime at field 12, and drops the size cache.
		 */
		public final ChatReq clear() {
			clearBody();
			clearBodyId();
			clearMoreFlag();
			clearBodyType();
			clearStore();
			clearMParameter();
			clearServiceId();
			clearSParameter();
			clearExpireTime();
			cachedSize = -1;
			return this;
		}

		// required bytes body = 1; 聊天信息内容；
		public static final int BODY_FIELD_NUMBER = 1;
		private boolean hasBody;
		/**
		 * Body bytes default to EMPTY. isInitialized needs hasBody even when the body that was set
		 * is empty.
		 */
		private ByteStringMicro body_ = ByteStringMicro.EMPTY;

		public boolean hasBody() {
			return hasBody;
		}

		public ByteStringMicro getBody() {
			return body_;
		}

		public ChatReq setBody(ByteStringMicro value) {
			hasBody = true;
			body_ = value;
			return this;
		}

		public ChatReq clearBody() {
			hasBody = false;
			body_ = ByteStringMicro.EMPTY;
			return this;
		}

		// optional uint32 bodyId = 2;
		public static final int BODY_ID_FIELD_NUMBER = 2;
		private boolean hasBodyId;
		/**
		 * Optional unsigned 32-bit value, written only when hasBodyId is true.
		 */
		private int bodyId_ = 0;

		public boolean hasBodyId() {
			return hasBodyId;
		}

		public int getBodyId() {
			return bodyId_;
		}

		public ChatReq setBodyId(int value) {
			hasBodyId = true;
			bodyId_ = value;
			return this;
		}

		public ChatReq clearBodyId() {
			hasBodyId = false;
			bodyId_ = 0;
			return this;
		}

		// optional uint32 moreFlag = 3;
		public static final int MORE_FLAG_FIELD_NUMBER = 3;
		private boolean hasMoreFlag;
		/**
		 * Optional unsigned flag value at field 3. Its value is not interpreted here.
		 */
		private int moreFlag_ = 0;

		public boolean hasMoreFlag() {
			return hasMoreFlag;
		}

		public int getMoreFlag() {
			return moreFlag_;
		}

		public ChatReq setMoreFlag(int value) {
			hasMoreFlag = true;
			moreFlag_ = value;
			return this;
		}

		public ChatReq clearMoreFlag() {
			hasMoreFlag = false;
			moreFlag_ = 0;
			return this;
		}

		// required uint32 bodyType = 4;
		public static final int BODY_TYPE_FIELD_NUMBER = 4;
		private boolean hasBodyType;
		/**
		 * Required by isInitialized together with body. Unset, it reads 0.
		 */
		private int bodyType_ = 0;

		public boolean hasBodyType() {
			return hasBodyType;
		}

		public int getBodyType() {
			return bodyType_;
		}

		public ChatReq setBodyType(int value) {
			hasBodyType = true;
			bodyType_ = value;
			return this;
		}

		public ChatReq clearBodyType() {
			hasBodyType = false;
			bodyType_ = 0;
			return this;
		}

		// optional bool store = 5;
		public static final int STORE_FIELD_NUMBER = 5;
		private boolean hasStore;
		/**
		 * store_ is a bool. hasStore separates an explicit false from absence, and writeTo emits
		 * field 5 only when the flag is set.
		 */
		private boolean store_ = false;

		public boolean hasStore() {
			return hasStore;
		}

		public boolean getStore() {
			return store_;
		}

		public ChatReq setStore(boolean value) {
			hasStore = true;
			store_ = value;
			return this;
		}

		public ChatReq clearStore() {
			hasStore = false;
			store_ = false;
			return this;
		}

		// optional bytes mParameter = 6;
		public static final int M_PARAMETER_FIELD_NUMBER = 6;
		private boolean hasMParameter;
		/**
		 * Optional raw bytes at field 6, carried without interpretation.
		 */
		private ByteStringMicro mParameter_ = ByteStringMicro.EMPTY;

		public boolean hasMParameter() {
			return hasMParameter;
		}

		public ByteStringMicro getMParameter() {
			return mParameter_;
		}

		public ChatReq setMParameter(ByteStringMicro value) {
			hasMParameter = true;
			mParameter_ = value;
			return this;
		}

		public ChatReq clearMParameter() {
			hasMParameter = false;
			mParameter_ = ByteStringMicro.EMPTY;
			return this;
		}

		// optional uint32 serviceId = 7;
		public static final int SERVICE_ID_FIELD_NUMBER = 7;
		private boolean hasServiceId;
		private int serviceId_ = 0;

		public boolean hasServiceId() {
			return hasServiceId;
		}

		public int getServiceId() {
			return serviceId_;
		}

		public ChatReq setServiceId(int value) {
			hasServiceId = true;
			serviceId_ = value;
			return this;
		}

		public ChatReq clearServiceId() {
			hasServiceId = false;
			serviceId_ = 0;
			return this;
		}

		// optional bytes sParameter = 8;
		public static final int S_PARAMETER_FIELD_NUMBER = 8;
		private boolean hasSParameter;
		/**
		 * Optional raw bytes at field 8, defaulting to EMPTY.
		 */
		private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;

		public boolean hasSParameter() {
			return hasSParameter;
		}

		public ByteStringMicro getSParameter() {
			return sParameter_;
		}

		public ChatReq setSParameter(ByteStringMicro value) {
			hasSParameter = true;
			sParameter_ = value;
			return this;
		}

		public ChatReq clearSParameter() {
			hasSParameter = false;
			sParameter_ = ByteStringMicro.EMPTY;
			return this;
		}

		// optional uint32 expire_time = 12; //过期时间
		public static final int EXPIRE_TIME_FIELD_NUMBER = 12;
		private boolean hasExpireTime;
		/**
		 * Field 12 follows field 8 directly; this class defines no fields 9 to 11.
		 */
		private int expireTime_ = 0;

		public boolean hasExpireTime() {
			return hasExpireTime;
		}

		public int getExpireTime() {
			return expireTime_;
		}

		public ChatReq setExpireTime(int value) {
			hasExpireTime = true;
			expireTime_ = value;
			return this;
		}

		public ChatReq clearExpireTime() {
			hasExpireTime = false;
			expireTime_ = 0;
			return this;
		}

		/**
		 * Only body and bodyType are required. All other fields may be absent.
		 */
		public final boolean isInitialized() {
			if (!hasBody) {
				return false;
			}
			if (!hasBodyType) {
				return false;
			}
			
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasBody()) {
				output.writeBytes(1, getBody());
			}
			if (hasBodyId()) {
				output.writeUInt32(2, getBodyId());
			}
			if (hasMoreFlag()) {
				output.writeUInt32(3, getMoreFlag());
			}
			if (hasBodyType()) {
				output.writeUInt32(4, getBodyType());
			}
			if (hasStore()) {
				output.writeBool(5, getStore());
			}
			if (hasMParameter()) {
				output.writeBytes(6, getMParameter());
			}
			if (hasServiceId()) {
				output.writeUInt32(7, getServiceId());
			}
			if (hasSParameter()) {
				output.writeBytes(8, getSParameter());
			}
			if (hasExpireTime()) {
				output.writeUInt32(12, getExpireTime());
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
			if (hasBody()) {
				size += CodedOutputStreamMicro.computeBytesSize(1, getBody());
			}
			if (hasBodyId()) {
				size += CodedOutputStreamMicro
						.computeUInt32Size(2, getBodyId());
			}
			if (hasMoreFlag()) {
				size += CodedOutputStreamMicro.computeUInt32Size(3,
						getMoreFlag());
			}
			if (hasBodyType()) {
				size += CodedOutputStreamMicro.computeUInt32Size(4,
						getBodyType());
			}
			if (hasStore()) {
				size += CodedOutputStreamMicro.computeBoolSize(5, getStore());
			}
			if (hasMParameter()) {
				size += CodedOutputStreamMicro.computeBytesSize(6,
						getMParameter());
			}
			if (hasServiceId()) {
				size += CodedOutputStreamMicro.computeUInt32Size(7,
						getServiceId());
			}
			if (hasSParameter()) {
				size += CodedOutputStreamMicro.computeBytesSize(8,
						getSParameter());
			}
			if (hasExpireTime()) {
				size += CodedOutputStreamMicro.computeUInt32Size(12,
						getExpireTime());
			}
			cachedSize = size;
			return size;
		}

		@Override
		public ChatReq mergeFrom(CodedInputStreamMicro input) throws IOException {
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
					setBody(input.readBytes());
					break;
				}
				case 16: {
					setBodyId(input.readUInt32());
					break;
				}
				case 24: {
					setMoreFlag(input.readUInt32());
					break;
				}
				case 32: {
					setBodyType(input.readUInt32());
					break;
				}
				case 40: {
					setStore(input.readBool());
					break;
				}
				case 50: {
					setMParameter(input.readBytes());
					break;
				}
				case 56: {
					setServiceId(input.readUInt32());
					break;
				}
				case 66: {
					setSParameter(input.readBytes());
					break;
				}
				case 96: {
					setExpireTime(input.readUInt32());
					break;
				}
				}
			}
		}

		public static ChatReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (ChatReq) new ChatReq().mergeFrom(data);
		}

		public static ChatReq parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new ChatReq().mergeFrom(input);
		}

	}
	//登录成功服务器返回的数据
	public static final class LoginResp extends MessageMicro {

		
		/**
		 * Resets the five fields and the size cache. Required fields must then be set again.
		 */
		public final LoginResp clear() {
			clearTimestamp();
			clearSessionId();
			clearSessionKey();
			clearClientLoginIp();
			clearServerip();
			cachedSize = -1;
			return this;
		}

		// required uint32 timestamp = 1;
		public static final int TIMESTAMP_FIELD_NUMBER = 1;
		private boolean hasTimestamp;
		/**
		 * Unsigned 32-bit on the wire but held in a Java int, so values above Integer.MAX_VALUE
		 * read as negative here.
		 */
		private int timestamp_ = 0;

		public boolean hasTimestamp() {
			return hasTimestamp;
		}

		public int getTimestamp() {
			return timestamp_;
		}

		public LoginResp setTimestamp(int value) {
			hasTimestamp = true;
			timestamp_ = value;
			return this;
		}

		public LoginResp clearTimestamp() {
			hasTimestamp = false;
			timestamp_ = 0;
			return this;
		}

		// required string sessionId = 2;
		public static final int SESSION_ID_FIELD_NUMBER = 2;
		private boolean hasSessionId;
		/**
		 * Required string at field 2. The empty default does not count as present.
		 */
		private String sessionId_ = "";

		public boolean hasSessionId() {
			return hasSessionId;
		}

		public String getSessionId() {
			return sessionId_;
		}

		public LoginResp setSessionId(String value) {
			hasSessionId = true;
			sessionId_ = value;
			return this;
		}

		public LoginResp clearSessionId() {
			hasSessionId = false;
			sessionId_ = "";
			return this;
		}

		// required string sessionKey = 3;
		public static final int SESSION_KEY_FIELD_NUMBER = 3;
		private boolean hasSessionKey;
		/**
		 * Required string at field 3, stored and written as given.
		 */
		private String sessionKey_ = "";

		public boolean hasSessionKey() {
			return hasSessionKey;
		}

		public String getSessionKey() {
			return sessionKey_;
		}

		public LoginResp setSessionKey(String value) {
			hasSessionKey = true;
			sessionKey_ = value;
			return this;
		}

		public LoginResp clearSessionKey() {
			hasSessionKey = false;
			sessionKey_ = "";
			return this;
		}

		// optional string clientLoginIp = 4; 
		public static final int CLIENT_LOGIN_IP_FIELD_NUMBER = 4;
		private boolean hasClientLoginIp;
		private String clientLoginIp_ = "";

		public boolean hasClientLoginIp() {
			return hasClientLoginIp;
		}

		public String getClientLoginIp() {
			return clientLoginIp_;
		}

		public LoginResp setClientLoginIp(String value) {
			hasClientLoginIp = true;
			clientLoginIp_ = value;
			return this;
		}

		public LoginResp clearClientLoginIp() {
			hasClientLoginIp = false;
			clientLoginIp_ = "";
			return this;
		}

		// optional string serverip = 5;
		public static final int SERVERIP_FIELD_NUMBER = 5;
		private boolean hasServerip;
		private String serverip_ = "";

		public boolean hasServerip() {
			return hasServerip;
		}

		public String getServerip() {
			return serverip_;
		}

		public LoginResp setServerip(String value) {
			hasServerip = true;
			serverip_ = value;
			return this;
		}

		public LoginResp clearServerip() {
			hasServerip = false;
			serverip_ = "";
			return this;
		}

		/**
		 * Needs timestamp, sessionId and sessionKey. clientLoginIp and serverip are optional.
		 */
		public final boolean isInitialized() {
			if (!hasTimestamp) {
				return false;
			}
			if (!hasSessionId) {
				return false;
			}
			if (!hasSessionKey) {
				return false;
			}
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasTimestamp()) {
				output.writeUInt32(1, getTimestamp());
			}
			if (hasSessionId()) {
				output.writeString(2, getSessionId());
			}
			if (hasSessionKey()) {
				output.writeString(3, getSessionKey());
			}
			if (hasClientLoginIp()) {
				output.writeString(4, getClientLoginIp());
			}
			if (hasServerip()) {
				output.writeString(5, getServerip());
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
			if (hasTimestamp()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1,
						getTimestamp());
			}
			if (hasSessionId()) {
				size += CodedOutputStreamMicro.computeStringSize(2,
						getSessionId());
			}
			if (hasSessionKey()) {
				size += CodedOutputStreamMicro.computeStringSize(3,
						getSessionKey());
			}
			if (hasClientLoginIp()) {
				size += CodedOutputStreamMicro.computeStringSize(4,
						getClientLoginIp());
			}
			if (hasServerip()) {
				size += CodedOutputStreamMicro
						.computeStringSize(5, getServerip());
			}
			cachedSize = size;
			return size;
		}

		@Override
		public LoginResp mergeFrom(CodedInputStreamMicro input) throws IOException {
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
				case 8: {
					setTimestamp(input.readUInt32());
					break;
				}
				case 18: {
					setSessionId(input.readString());
					break;
				}
				case 26: {
					setSessionKey(input.readString());
					break;
				}
				case 34: {
					setClientLoginIp(input.readString());
					break;
				}
				case 42: {
					setServerip(input.readString());
					break;
				}
				}
			}
		}

		public static LoginResp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (LoginResp) new LoginResp().mergeFrom(data);
		}

		public static LoginResp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new LoginResp().mergeFrom(input);
		}
	}
	
	

    /**
     * Login request with three required fields (mobileType, netType, serverRam) and seven optional
     * ones. appId and heartFeq have non-zero defaults.
     */
    public static final class LoginReq extends MessageMicro {

        public static final int MOBILE_TYPE_FIELD_NUMBER = 1;

        private boolean hasMobileType;

        private java.lang.String mobileType_ = "";

        public static final int NET_TYPE_FIELD_NUMBER = 2;

        private boolean hasNetType;

        private int netType_ = 0;

        public static final int SERVER_RAM_FIELD_NUMBER = 3;

        private boolean hasServerRam;

        private java.lang.String serverRam_ = "";

        public static final int SECRET_RAM_FIELD_NUMBER = 4;

        private boolean hasSecretRam;

        /**
         * secretRam is held as raw bytes at field 4 and written with writeBytes.
         */
        private ByteStringMicro secretRam_ = ByteStringMicro.EMPTY;

        public static final int APP_ID_FIELD_NUMBER = 5;

        private boolean hasAppId;

        /**
         * Defaults to 2000. getAppId returns it even while hasAppId is false, but writeTo skips
         * the field unless it was set.
         */
        private int appId_ = 2000;

        public static final int HEART_FEQ_FIELD_NUMBER = 6;

        private boolean hasHeartFeq;

        /**
         * Defaults to 300, under the same rule as appId: the getter shows the default, and the
         * wire carries the field only after setHeartFeq.
         */
        private int heartFeq_ = 300;

        public static final int DEVICEID_FIELD_NUMBER = 7;

        private boolean hasDeviceid;

        private java.lang.String deviceid_ = "";

        public static final int PLATFORM_FIELD_NUMBER = 8;

        private boolean hasPlatform;

        private java.lang.String platform_ = "";

        public static final int VERF_CODE_FIELD_NUMBER = 9;

        private boolean hasVerfCode;

        private java.lang.String verfCode_ = "";

        public static final int NOT_ENCRYPT_FIELD_NUMBER = 10;

        private boolean hasNotEncrypt;

        /**
         * A bool at field 10. hasNotEncrypt separates an explicit false from absence.
         */
        private boolean notEncrypt_ = false;

        private int cachedSize = -1;

        public java.lang.String getMobileType() {
            return mobileType_;
        }

        public LoginReq setMobileType(
                java.lang.String value) {
            hasMobileType = true;
            mobileType_ = value;
            return this;
        }

        public LoginReq clearMobileType() {
            hasMobileType = false;
            mobileType_ = "";
            return this;
        }

        public boolean hasMobileType() {
            return hasMobileType;
        }

        public int getNetType() {
            return netType_;
        }

        public LoginReq setNetType(int value) {
            hasNetType = true;
            netType_ = value;
            return this;
        }

        public LoginReq clearNetType() {
            hasNetType = false;
            netType_ = 0;
            return this;
        }

        public boolean hasNetType() {
            return hasNetType;
        }

        public java.lang.String getServerRam() {
            return serverRam_;
        }

        public LoginReq setServerRam(
                java.lang.String value) {
            hasServerRam = true;
            serverRam_ = value;
            return this;
        }

        public LoginReq clearServerRam() {
            hasServerRam = false;
            serverRam_ = "";
            return this;
        }

        public boolean hasServerRam() {
            return hasServerRam;
        }

        public ByteStringMicro getSecretRam() {
            return secretRam_;
        }

        public LoginReq setSecretRam(
                ByteStringMicro value) {
            hasSecretRam = true;
            secretRam_ = value;
            return this;
        }

        public LoginReq clearSecretRam() {
            hasSecretRam = false;
            secretRam_ = ByteStringMicro.EMPTY;
            return this;
        }

        public boolean hasSecretRam() {
            return hasSecretRam;
        }

        public int getAppId() {
            return appId_;
        }

        public LoginReq setAppId(int value) {
            hasAppId = true;
            appId_ = value;
            return this;
        }

        /**
         * Clearing restores the non-zero default 2000, not 0.
         */
        public LoginReq clearAppId() {
            hasAppId = false;
            appId_ = 2000;
            return this;
        }

        public boolean hasAppId() {
            return hasAppId;
        }

        public int getHeartFeq() {
            return heartFeq_;
        }

        public LoginReq setHeartFeq(int value) {
            hasHeartFeq = true;
            heartFeq_ = value;
            return this;
        }

        /**
         * Clearing restores 300, matching the field initializer.
         */
        public LoginReq clearHeartFeq() {
            hasHeartFeq = false;
            heartFeq_ = 300;
            return this;
        }

        public boolean hasHeartFeq() {
            return hasHeartFeq;
        }

        public java.lang.String getDeviceid() {
            return deviceid_;
        }

        public LoginReq setDeviceid(
                java.lang.String value) {
            hasDeviceid = true;
            deviceid_ = value;
            return this;
        }

        public LoginReq clearDeviceid() {
            hasDeviceid = false;
            deviceid_ = "";
            return this;
        }

        public boolean hasDeviceid() {
            return hasDeviceid;
        }

        public java.lang.String getPlatform() {
            return platform_;
        }

        public LoginReq setPlatform(
                java.lang.String value) {
            hasPlatform = true;
            platform_ = value;
            return this;
        }

        public LoginReq clearPlatform() {
            hasPlatform = false;
            platform_ = "";
            return this;
        }

        public boolean hasPlatform() {
            return hasPlatform;
        }

        public java.lang.String getVerfCode() {
            return verfCode_;
        }

        public LoginReq setVerfCode(
                java.lang.String value) {
            hasVerfCode = true;
            verfCode_ = value;
            return this;
        }

        public LoginReq clearVerfCode() {
            hasVerfCode = false;
            verfCode_ = "";
            return this;
        }

        public boolean hasVerfCode() {
            return hasVerfCode;
        }

        public boolean getNotEncrypt() {
            return notEncrypt_;
        }

        public LoginReq setNotEncrypt(boolean value) {
            hasNotEncrypt = true;
            notEncrypt_ = value;
            return this;
        }

        public LoginReq clearNotEncrypt() {
            hasNotEncrypt = false;
            notEncrypt_ = false;
            return this;
        }

        public boolean hasNotEncrypt() {
            return hasNotEncrypt;
        }

        /**
         * Resets all ten fields, which puts appId and heartFeq back to 2000 and 300, and resets
         * the size cache.
         */
        public final LoginReq clear() {
            clearMobileType();
            clearNetType();
            clearServerRam();
            clearSecretRam();
            clearAppId();
            clearHeartFeq();
            clearDeviceid();
            clearPlatform();
            clearVerfCode();
            clearNotEncrypt();
            cachedSize = -1;
            return this;
        }

        /**
         * Checks only mobileType, netType and serverRam. Everything else, including secretRam, may
         * be absent.
         */
        public final boolean isInitialized() {
            if (!hasMobileType) {
                return false;
            }
            if (!hasNetType) {
                return false;
            }
            if (!hasServerRam) {
                return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasMobileType()) {
                output.writeString(1, getMobileType());
            }
            if (hasNetType()) {
                output.writeUInt32(2, getNetType());
            }
            if (hasServerRam()) {
                output.writeString(3, getServerRam());
            }
            if (hasSecretRam()) {
                output.writeBytes(4, getSecretRam());
            }
            if (hasAppId()) {
                output.writeUInt32(5, getAppId());
            }
            if (hasHeartFeq()) {
                output.writeUInt32(6, getHeartFeq());
            }
            if (hasDeviceid()) {
                output.writeString(7, getDeviceid());
            }
            if (hasPlatform()) {
                output.writeString(8, getPlatform());
            }
            if (hasVerfCode()) {
                output.writeString(9, getVerfCode());
            }
            if (hasNotEncrypt()) {
                output.writeBool(10, getNotEncrypt());
            }
        }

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
            if (hasMobileType()) {
                size += CodedOutputStreamMicro.computeStringSize(1,
                        getMobileType());
            }
            if (hasNetType()) {
                size += CodedOutputStreamMicro.computeUInt32Size(2,
                        getNetType());
            }
            if (hasServerRam()) {
                size += CodedOutputStreamMicro.computeStringSize(3,
                        getServerRam());
            }
            if (hasSecretRam()) {
                size += CodedOutputStreamMicro.computeBytesSize(4,
                        getSecretRam());
            }
            if (hasAppId()) {
                size += CodedOutputStreamMicro.computeUInt32Size(5, getAppId());
            }
            if (hasHeartFeq()) {
                size += CodedOutputStreamMicro.computeUInt32Size(6,
                        getHeartFeq());
            }
            if (hasDeviceid()) {
                size += CodedOutputStreamMicro.computeStringSize(7,
                        getDeviceid());
            }
            if (hasPlatform()) {
                size += CodedOutputStreamMicro.computeStringSize(8,
                        getPlatform());
            }
            if (hasVerfCode()) {
                size += CodedOutputStreamMicro.computeStringSize(9,
                        getVerfCode());
            }
            if (hasNotEncrypt()) {
                size += CodedOutputStreamMicro.computeBoolSize(10,
                        getNotEncrypt());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public LoginReq mergeFrom(
                CodedInputStreamMicro input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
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
                        setMobileType(input.readString());
                        break;
                    }
                    case 16: {
                        setNetType(input.readUInt32());
                        break;
                    }
                    case 26: {
                        setServerRam(input.readString());
                        break;
                    }
                    case 34: {
                        setSecretRam(input.readBytes());
                        break;
                    }
                    case 40: {
                        setAppId(input.readUInt32());
                        break;
                    }
                    case 48: {
                        setHeartFeq(input.readUInt32());
                        break;
                    }
                    case 58: {
                        setDeviceid(input.readString());
                        break;
                    }
                    case 66: {
                        setPlatform(input.readString());
                        break;
                    }
                    case 74: {
                        setVerfCode(input.readString());
                        break;
                    }
                    case 80: {
                        setNotEncrypt(input.readBool());
                        break;
                    }
                }
            }
        }

        public static LoginReq parseFrom(
                byte[] data) throws InvalidProtocolBufferMicroException {
            return ((LoginReq) new LoginReq()
                    .mergeFrom(data));
        }

        public static LoginReq parseFrom(
                CodedInputStreamMicro input) throws IOException {
            return new LoginReq().mergeFrom(input);
        }
    }

    /**
     * Key/value pair of raw byte strings: the key is required and the value optional.
     */
    public static final class Pair extends MessageMicro {

        public static final int KEY_FIELD_NUMBER = 1;

        private boolean hasKey;

        /**
         * Raw bytes at field 1. An explicitly set empty key still satisfies isInitialized.
         */
        private ByteStringMicro key_ = ByteStringMicro.EMPTY;

        public static final int VALUE_FIELD_NUMBER = 2;

        private boolean hasValue;

        private ByteStringMicro value_ = ByteStringMicro.EMPTY;

        private int cachedSize = -1;

        public ByteStringMicro getKey() {
            return key_;
        }

        public Pair setKey(ByteStringMicro value) {
            hasKey = true;
            key_ = value;
            return this;
        }

        public Pair clearKey() {
            hasKey = false;
            key_ = ByteStringMicro.EMPTY;
            return this;
        }

        public boolean hasKey() {
            return hasKey;
        }

        public ByteStringMicro getValue() {
            return value_;
        }

        public Pair setValue(ByteStringMicro value) {
            hasValue = true;
            value_ = value;
            return this;
        }

        public Pair clearValue() {
            hasValue = false;
            value_ = ByteStringMicro.EMPTY;
            return this;
        }

        public boolean hasValue() {
            return hasValue;
        }

        public final Pair clear() {
            clearKey();
            clearValue();
            cachedSize = -1;
            return this;
        }

        /**
         * Only the key flag is checked. A pair without a value passes.
         */
        public final boolean isInitialized() {
            if (!hasKey) {
                return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasKey()) {
                output.writeBytes(1, getKey());
            }
            if (hasValue()) {
                output.writeBytes(2, getValue());
            }
        }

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
            if (hasKey()) {
                size += CodedOutputStreamMicro.computeBytesSize(1, getKey());
            }
            if (hasValue()) {
                size += CodedOutputStreamMicro.computeBytesSize(2, getValue());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public Pair mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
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
                        setKey(input.readBytes());
                        break;
                    }
                    case 18: {
                        setValue(input.readBytes());
                        break;
                    }
                }
            }
        }

        public static Pair parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return ((Pair) new Pair()
                    .mergeFrom(data));
        }

        public static Pair parseFrom(
                CodedInputStreamMicro input) throws IOException {
            return new Pair().mergeFrom(input);
        }
    }

    /**
     * A list of Pair entries under field 1 and nothing else.
     */
    public static final class Info extends MessageMicro {

        public static final int PROPERTY_PAIRS_FIELD_NUMBER = 1;

        /**
         * Starts as the shared immutable empty list until addPropertyPairs allocates an ArrayList.
         */
        private List<Pair> propertyPairs_ = Collections
                .emptyList();

        private int cachedSize = -1;

        public List<Pair> getPropertyPairsList() {
            return propertyPairs_;
        }

        public int getPropertyPairsCount() {
            return propertyPairs_.size();
        }

        public Pair getPropertyPairs(int index) {
            return propertyPairs_.get(index);
        }

        /**
         * Replaces an existing pair at an in-range index. Null is rejected first.
         */
        public Info setPropertyPairs(int index,
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            propertyPairs_.set(index, value);
            return this;
        }

        /**
         * Rejects null and allocates on the first add. Pairs keep insertion order, which becomes
         * wire order.
         */
        public Info addPropertyPairs(
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (propertyPairs_.isEmpty()) {
                propertyPairs_ = new ArrayList<Pair>();
            }
            propertyPairs_.add(value);
            return this;
        }

        public Info clearPropertyPairs() {
            propertyPairs_ = Collections.emptyList();
            return this;
        }

        public final Info clear() {
            clearPropertyPairs();
            cachedSize = -1;
            return this;
        }

        /**
         * Every pair must have its key set. An Info with no pairs passes.
         */
        public final boolean isInitialized() {
            for (Pair element : getPropertyPairsList()) {
                if (!element.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (Pair element : getPropertyPairsList()) {
                output.writeMessage(1, element);
            }
        }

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
            for (Pair element : getPropertyPairsList()) {
                size += CodedOutputStreamMicro.computeMessageSize(1, element);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public Info mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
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
                        Pair pair = new Pair();
                        input.readMessage(pair);
                        addPropertyPairs(pair);
                        break;
                    }
                }
            }
        }

        public static Info parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return ((Info) new Info()
                    .mergeFrom(data));
        }

        public static Info parseFrom(
                CodedInputStreamMicro input) throws IOException {
            return new Info().mergeFrom(input);
        }
    }

    /**
     * A userid string at field 1 plus a repeated list of Pair properties at field 2.
     */
    public static final class User extends MessageMicro {

        public static final int USERID_FIELD_NUMBER = 1;

        private boolean hasUserid;

        private java.lang.String userid_ = "";

        public static final int PROPERTY_PAIRS_FIELD_NUMBER = 2;

        /**
         * Same lazy-list scheme as Info: the shared empty list until the first addPropertyPairs.
         */
        private List<Pair> propertyPairs_ = Collections
                .emptyList();

        private int cachedSize = -1;

        public java.lang.String getUserid() {
            return userid_;
        }

        public User setUserid(
                java.lang.String value) {
            hasUserid = true;
            userid_ = value;
            return this;
        }

        public User clearUserid() {
            hasUserid = false;
            userid_ = "";
            return this;
        }

        public boolean hasUserid() {
            return hasUserid;
        }

        public List<Pair> getPropertyPairsList() {
            return propertyPairs_;
        }

        public int getPropertyPairsCount() {
            return propertyPairs_.size();
        }

        public Pair getPropertyPairs(int index) {
            return propertyPairs_.get(index);
        }

        public User setPropertyPairs(int index,
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            propertyPairs_.set(index, value);
            return this;
        }

        /**
         * Rejects null and allocates on the first add.
         */
        public User addPropertyPairs(
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (propertyPairs_.isEmpty()) {
                propertyPairs_ = new ArrayList<Pair>();
            }
            propertyPairs_.add(value);
            return this;
        }

        public User clearPropertyPairs() {
            propertyPairs_ = Collections.emptyList();
            return this;
        }

        public final User clear() {
            clearUserid();
            clearPropertyPairs();
            cachedSize = -1;
            return this;
        }

        /**
         * Requires userid, then requires a key in every property pair.
         */
        public final boolean isInitialized() {
            if (!hasUserid) {
                return false;
            }
            for (Pair element : getPropertyPairsList()) {
                if (!element.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasUserid()) {
                output.writeString(1, getUserid());
            }
            for (Pair element : getPropertyPairsList()) {
                output.writeMessage(2, element);
            }
        }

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
            if (hasUserid()) {
                size += CodedOutputStreamMicro.computeStringSize(1, getUserid());
            }
            for (Pair element : getPropertyPairsList()) {
                size += CodedOutputStreamMicro.computeMessageSize(2, element);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public User mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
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
                        setUserid(input.readString());
                        break;
                    }
                    case 18: {
                        Pair pair = new Pair();
                        input.readMessage(pair);
                        addPropertyPairs(pair);
                        break;
                    }
                }
            }
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return ((User) new User().mergeFrom(data));
        }

        public static User parseFrom(
                CodedInputStreamMicro input) throws IOException {
            return new User().mergeFrom(input);
        }
    }

    /**
     * An unsigned error code, required, plus optional raw description bytes.
     */
    public static final class Error extends MessageMicro {

        public static final int ID_FIELD_NUMBER = 1;

        private boolean hasId;

        private int id_ = 0;

        public static final int DESCRIPTION_FIELD_NUMBER = 2;

        private boolean hasDescription;

        /**
         * The description is kept as bytes, and this class applies no character set to it.
         */
        private ByteStringMicro description_ = ByteStringMicro.EMPTY;

        private int cachedSize = -1;

        public int getId() {
            return id_;
        }

        public Error setId(int value) {
            hasId = true;
            id_ = value;
            return this;
        }

        public Error clearId() {
            hasId = false;
            id_ = 0;
            return this;
        }

        public boolean hasId() {
            return hasId;
        }

        public ByteStringMicro getDescription() {
            return description_;
        }

        public Error setDescription(ByteStringMicro value) {
            hasDescription = true;
            description_ = value;
            return this;
        }

        public Error clearDescription() {
            hasDescription = false;
            description_ = ByteStringMicro.EMPTY;
            return this;
        }

        public boolean hasDescription() {
            return hasDescription;
        }

        public final Error clear() {
            clearId();
            clearDescription();
            cachedSize = -1;
            return this;
        }

        /**
         * Only the id is required. A description is optional.
         */
        public final boolean isInitialized() {
            if (!hasId) {
                return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasId()) {
                output.writeUInt32(1, getId());
            }
            if (hasDescription()) {
                output.writeBytes(2, getDescription());
            }
        }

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
            if (hasId()) {
                size += CodedOutputStreamMicro.computeUInt32Size(1, getId());
            }
            if (hasDescription()) {
                size += CodedOutputStreamMicro
                        .computeBytesSize(2, getDescription());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public Error mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        setId(input.readUInt32());
                        break;
                    }
                    case 18: {
                        setDescription(input.readBytes());
                        break;
                    }
                }
            }
        }

        public static Error parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return ((Error) new Error()
                    .mergeFrom(data));
        }

        public static Error parseFrom(
                CodedInputStreamMicro input) throws IOException {
            return new Error().mergeFrom(input);
        }
    }
}
