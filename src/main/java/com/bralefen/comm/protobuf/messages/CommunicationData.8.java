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
 * Holder for the wire messages of this protocol. Each nested class keeps a separate has-flag per
 * optional field, so a field counts as present only after its setter runs, even when the value
 * equals the default.
 */
public final class CommunicationData {

    /**
     * Login request. Fields 1 to 3 are required by isInitialized(); fields 4 to 10 are optional,
     * and only fields that have been set are written.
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

        private ByteStringMicro secretRam_ = ByteStringMicro.EMPTY;

        public static final int APP_ID_FIELD_NUMBER = 5;

        private boolean hasAppId;

        /**
         * The getter returns 2000 when the field is unset, but nothing is written for it until
         * setAppId() runs. clearAppId() restores 2000.
         */
        private int appId_ = 2000;

        public static final int HEART_FEQ_FIELD_NUMBER = 6;

        private boolean hasHeartFeq;

        /**
         * The getter returns 300 when the field is unset, and clearHeartFeq() restores 300. The
         * value is only sent after setHeartFeq(). Example: setHeartFeq(300) costs 3 bytes on the
         * wire: tag 48, then 300 as a 2-byte varint.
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

        private boolean notEncrypt_ = false;

        /**
         * -1 means the size has not been computed. The setters never reset this field, so after
         * changing fields call getSerializedSize() before relying on getCachedSize().
         */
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

        /**
         * Setting 0 still marks the field present. It is then written as 2 bytes: tag 16, then
         * 0x00.
         */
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
         * Clears every field back to its default and drops the cached size. Defaults are "", 0,
         * false, empty bytes, 2000 for appId and 300 for heartFeq.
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
            // Forces the next getCachedSize() to recompute instead of returning the size of the
            // old contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Only mobileType, netType and serverRam are required. writeTo() does not call this check,
         * so a message missing them can still be written.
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

        /**
         * Fields are written in ascending field-number order. getSerializedSize() must add up
         * exactly the same fields with the same types, or the cached size will not match the bytes
         * written.
         */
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

        /**
         * Computes lazily on first use. After that it returns the stored value, which is only
         * refreshed by getSerializedSize() or clear().
         */
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        /**
         * Each term is the tag plus the encoded value. Example: mobileType "abc" is 1 tag byte + 1
         * length byte + 3 bytes = 5; notEncrypt is 1 tag byte (80) + 1 byte = 2.
         */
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
            // Stored so that getCachedSize(), and a parent writing this as a nested message, can
            // reuse the size without recomputing it.
            cachedSize = size;
            return size;
        }

        /**
         * Merges into this instance rather than replacing it. Fields absent from the input keep
         * their current values, and a field that appears twice ends with the last value read.
         */
        @Override
        public LoginReq mergeFrom(
                CodedInputStreamMicro input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                // Each case value is (field number << 3) | wire type. Wire type 0 is varint and 2
                // is length-delimited. Examples: 10 = field 1, type 2; 16 = field 2, type 0; 80 =
                // field 10, type 0.
                switch (tag) {
                    // A tag of 0 means the input is exhausted, so the message is complete.
                    case 0:
                        return this;
                    // Unrecognised tags are handed to parseUnknownField(). When it returns false,
                    // parsing stops and the fields read so far are kept.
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
                    // 80 = (10 << 3) | 0, the varint-encoded bool of field 10.
                    case 80: {
                        setNotEncrypt(input.readBool());
                        break;
                    }
                }
            }
        }

        /**
         * Starts from a fresh instance, so every field not present in the data keeps its default.
         */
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
     * Key/value entry in which both sides are raw bytes. Only the key is required by
     * isInitialized().
     */
    public static final class Pair extends MessageMicro {

        public static final int KEY_FIELD_NUMBER = 1;

        private boolean hasKey;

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
         * A Pair with a value but no key fails this check. That failure also fails the
         * isInitialized() of any Info or User that holds it.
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
                    // 18 = (2 << 3) | 2, the length-delimited value bytes.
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
     * Wrapper holding a repeated list of Pair entries as field 1.
     */
    public static final class Info extends MessageMicro {

        public static final int PROPERTY_PAIRS_FIELD_NUMBER = 1;

        /**
         * Starts as the shared immutable empty list. It is only replaced by a mutable ArrayList on
         * the first addPropertyPairs().
         */
        private List<Pair> propertyPairs_ = Collections
                .emptyList();

        private int cachedSize = -1;

        /**
         * Returns the live list, not a copy. Before the first add it is immutable; after that,
         * changes made through it change this message.
         */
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
         * Replaces an existing entry only. The index must be below getPropertyPairsCount(), so
         * this cannot grow the list, and it fails while the list is still the initial empty one.
         */
        public Info setPropertyPairs(int index,
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            propertyPairs_.set(index, value);
            return this;
        }

        public Info addPropertyPairs(
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The swap also runs after clearPropertyPairs(), or after the live list has been
            // emptied, so an add never goes into the immutable empty list.
            if (propertyPairs_.isEmpty()) {
                propertyPairs_ = new ArrayList<Pair>();
            }
            propertyPairs_.add(value);
            return this;
        }

        /**
         * Puts back the shared empty list instead of emptying the current one, so a list obtained
         * earlier from getPropertyPairsList() keeps its entries.
         */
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
         * An empty list passes. Each entry is checked only for its required key.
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
                // Each entry is written with its length taken from the entry's cached size.
                // getSerializedSize() refreshes those sizes, so call it after changing entries.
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

        /**
         * Example: one Pair with a 3-byte key and no value has a body of 5 bytes (tag 10, length
         * 3, 3 bytes). Field 1 then adds 1 tag byte + 1 length byte, giving 7 in total.
         */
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
                    // Every occurrence of field 1 appends a new Pair. Merging the same bytes twice
                    // therefore doubles the list rather than replacing it.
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
     * A userid (field 1, required) plus a repeated list of Pair entries (field 2).
     */
    public static final class User extends MessageMicro {

        public static final int USERID_FIELD_NUMBER = 1;

        private boolean hasUserid;

        private java.lang.String userid_ = "";

        public static final int PROPERTY_PAIRS_FIELD_NUMBER = 2;

        /**
         * Same lifecycle as in Info: an immutable empty list until the first add, then a mutable
         * ArrayList.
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

        /**
         * The index must already exist; this never appends, and it fails before the first add.
         */
        public User setPropertyPairs(int index,
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            propertyPairs_.set(index, value);
            return this;
        }

        public User addPropertyPairs(
                Pair value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Also re-creates the list after clearPropertyPairs(), or after the live list has been
            // emptied through getPropertyPairsList().
            if (propertyPairs_.isEmpty()) {
                propertyPairs_ = new ArrayList<Pair>();
            }
            propertyPairs_.add(value);
            return this;
        }

        /**
         * Resets to the shared empty list, so a previously returned list object is left untouched.
         */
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
         * Needs userid, and requires every Pair in the list to carry a key.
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

        /**
         * userid is written before the pairs, following field-number order. Pairs keep their list
         * order.
         */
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
                    // 18 = (2 << 3) | 2. Each occurrence appends one Pair, so repeated merges
                    // accumulate entries.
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
     * Error reply: a numeric id (field 1, required) and an optional description kept as raw bytes,
     * not a String.
     */
    public static final class Error extends MessageMicro {

        public static final int ID_FIELD_NUMBER = 1;

        private boolean hasId;

        private int id_ = 0;

        public static final int DESCRIPTION_FIELD_NUMBER = 2;

        private boolean hasDescription;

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
         * Only the id is required; a description alone does not make the message valid.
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
                    // 8 = (1 << 3) | 0, the varint id.
                    case 8: {
                        setId(input.readUInt32());
                        break;
                    }
                    // 18 = (2 << 3) | 2. The description bytes are stored exactly as received.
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
