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
 * This is a holder for the message types and has no members of its own.
 */
public final class CommunicationData {
    /**
     * This message has a required string infoType (field 1), repeated int64 ids (field 2) and an
     * optional bytes sParameter (field 3).
     */
    public static final class GetMultiInfosReq extends MessageMicro {
        public static final int GET_INFO_IDS_FIELD_NUMBER = 2;
        public static final int INFO_TYPE_FIELD_NUMBER = 1;
        public static final int S_PARAMETER_FIELD_NUMBER = 3;
        private boolean hasInfoType;
        private boolean hasSParameter;
        private String infoType_ = "";
        private List<Long> getInfoIds_ = Collections.emptyList();
        private ByteStringMicro sParameter_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        /**
         * mergeFrom(byte[]) is declared on MessageMicro with the base return type, hence the cast.
         */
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

        /**
         * This returns the live backing list, not a copy. While it is empty it is immutable.
         */
        public List<Long> getGetInfoIdsList() {
            return this.getInfoIds_;
        }

        public int getGetInfoIdsCount() {
            return this.getInfoIds_.size();
        }

        public long getGetInfoIds(int index) {
            return ((Long) this.getInfoIds_.get(index)).longValue();
        }

        /**
         * This only replaces an existing element. On the empty default list it throws instead of
         * growing the list.
         */
        public GetMultiInfosReq setGetInfoIds(int index, long value) {
            this.getInfoIds_.set(index, Long.valueOf(value));
            return this;
        }

        public GetMultiInfosReq addGetInfoIds(long value) {
            // The default is the shared immutable empty list, so it is swapped for an ArrayList
            // before the first add. An empty ArrayList is swapped the same way, which loses
            // nothing.
            if (this.getInfoIds_.isEmpty()) {
                this.getInfoIds_ = new ArrayList<>();
            }
            this.getInfoIds_.add(Long.valueOf(value));
            return this;
        }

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
            // cachedSize is reset because clearing changes the encoded size.
            this.cachedSize = -1;
            return this;
        }

        /**
         * infoType is the only required field. writeTo does not check this and simply leaves out
         * unset fields.
         */
        public final boolean isInitialized() {
            return this.hasInfoType;
        }

        /**
         * Fields are written in field-number order, and only when their has-flag is set. A value
         * set explicitly to its default, such as an empty string, is still sent.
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

        /**
         * A cachedSize of -1 means the size has not been computed yet. Setters leave cachedSize
         * alone, so after a change this value can be stale until getSerializedSize runs again.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            // Ids are written unpacked, each with its own tag. For example, ids 1 and 300 take 1 +
            // 2 varint bytes plus 2 tag bytes, 5 bytes in total. A negative id always takes 10
            // varint bytes.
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

        public GetMultiInfosReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is the field number shifted left by three, ORed with the wire type. 10
                // is field 1 length-delimited, 16 is field 2 varint and 26 is field 3
                // length-delimited. A known field sent with any other wire type falls to the
                // default branch.
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the merge normally.
                    case 0:
                        return this;
                    case 10:
                        setInfoType(input.readString());
                        break;
                    case 16:
                        // Ids are appended, so merging into a non-empty message extends the list
                        // instead of replacing it. Scalar fields keep the last value read.
                        addGetInfoIds(input.readInt64());
                        break;
                    case 26:
                        setSParameter(input.readBytes());
                        break;
                    default:
                        // Unknown fields are skipped. A false return stops parsing and keeps what
                        // was read so far.
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * This message has a required infoType (1), repeated nested Info (2), and an optional int64
     * lastInfoId (3) and bytes sParameter (4).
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
         * Null is refused here and in addInfos, so writeTo and getSerializedSize never meet a null
         * element.
         */
        public GetInfoResp setInfos(int index, Info value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.infos_.set(index, value);
            return this;
        }

        public GetInfoResp addInfos(Info value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The immutable empty default is swapped for a mutable list before the first add.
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

        public final boolean isInitialized() {
            // The response is complete only if infoType is set and every nested Info is complete.
            // An empty infos list passes.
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

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasInfoType()) {
                output.writeString(1, getInfoType());
            }
            for (Info element : getInfosList()) {
                output.writeMessage(2, element);
            }
            // lastInfoId is sent whenever it was set, even when it was set to 0.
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

        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            // Each Info counts its tag, its length prefix and its own serialized size.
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

        public GetInfoResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10, 18, 24 and 34 are fields 1 to 4. 18 and 34 are length-delimited, and 24
                // is a varint.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setInfoType(input.readString());
                        break;
                    case 18:
                        // Each nested Info is read into a fresh instance and appended, so every
                        // occurrence of field 2 adds one element.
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
     * This message has a required infoType (1) and int64 getInfoId (2), and an optional int32
     * getInfoOffset (3) and bytes sParameter (4).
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
        private long getInfoId_ = 0;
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

        public final GetInfoReq clear() {
            clearInfoType();
            clearGetInfoId();
            clearGetInfoOffset();
            clearSParameter();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Both infoType and getInfoId are required. getInfoOffset and sParameter are optional.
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

        public int getSerializedSize() {
            int size = 0;
            if (hasInfoType()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getInfoType());
            }
            if (hasGetInfoId()) {
                size += CodedOutputStreamMicro.computeInt64Size(2, getGetInfoId());
            }
            // A negative offset is sign-extended to 64 bits on the wire, so -1 costs 10 bytes plus
            // the tag byte.
            if (hasGetInfoOffset()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getGetInfoOffset());
            }
            if (hasSParameter()) {
                size += CodedOutputStreamMicro.computeBytesSize(4, getSParameter());
            }
            this.cachedSize = size;
            return size;
        }

        public GetInfoReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 16 is field 2 and 24 is field 3, both varints. 10 and 34 are
                // length-delimited fields 1 and 4.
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
     * This message has a required uint32 result (1) and an optional uint32 bodyId (2).
     */
    public static final class ChatResp extends MessageMicro {
        public static final int BODY_ID_FIELD_NUMBER = 2;
        public static final int RESULT_FIELD_NUMBER = 1;
        private boolean hasBodyId;
        private boolean hasResult;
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
         * Only result is required. bodyId may be absent, and then getBodyId returns 0.
         */
        public final boolean isInitialized() {
            return this.hasResult;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            // result and bodyId are Java ints sent as uint32. A negative value goes out as its
            // unsigned 32-bit pattern, so -1 becomes 4294967295 and takes 5 varint bytes.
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

        public ChatResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 and 16 is field 2, both varints.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readUInt32 returns the raw 32 bits, so a value above 2147483647 comes
                        // back negative.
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
}
