package com.bralefen.comm.protobuf.messages;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class CommunicationData {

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

		/**
		 * Setting marks the field present even when the value equals the default, 0.
		 */
		public Service_Req setServiceId(int value) {
			hasServiceId = true;
			serviceId_ = value;
			return this;
		}

		/**
		 * Clearing restores the default and the absent state, so writeTo and getSerializedSize
		 * skip this field.
		 */
		public Service_Req clearServiceId() {
			hasServiceId = false;
			serviceId_ = 0;
			return this;
		}

		public static final int REQUEST_FIELD_NUMBER = 2;
		private boolean hasRequest;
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
		 * cachedSize is reset so the next getCachedSize recomputes the now-empty size.
		 */
		public final Service_Req clear() {
			clearServiceId();
			clearRequest();
			cachedSize = -1;
			return this;
		}

		/**
		 * Both fields are required, so a message built without either one reports itself
		 * uninitialized even though writeTo would still emit the other.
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

		/**
		 * Only fields whose has-flag is set are written. A field set to its default value is still
		 * written, while a cleared field is left out.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasServiceId()) {
				output.writeUInt32(1, getServiceId());
			}
			if (hasRequest()) {
				output.writeBytes(2, getRequest());
			}
		}

		/**
		 * -1 means the size has not been computed. Setters do not reset it, so after changing a
		 * field, call getSerializedSize before relying on getCachedSize.
		 */
		private int cachedSize = -1;

		public int getCachedSize() {
			if (cachedSize < 0) { // Make sure we have an up-to-date size.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * This must visit the same fields in the same order as writeTo, and it stores the result
		 * for getCachedSize. Example: serviceId 300 costs 1 tag byte plus 2 varint bytes, 3 in
		 * all. A 3-byte request costs 1 tag, 1 length and 3 data bytes, 5 in all.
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
		 * Fields are merged into this instance rather than reset. A field that occurs twice keeps
		 * its last value, and fields missing from the input keep their current values.
		 */
		public Service_Req mergeFrom(CodedInputStreamMicro input) throws IOException {
			for (;;) {
				int tag = input.readTag();
				switch (tag) {
				// A zero tag marks the end of the input, so parsing stops with whatever fields
				// were read so far.
				case 0:
					return this;
				default: {
					// Tags with no case here are skipped through the base class. A false return
					// ends parsing early and keeps the fields already set.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 8 is field 1 with wire type 0 (varint), since a tag is field number shifted
				// left by 3, ORed with the wire type: 1 << 3 | 0 = 8.
				case 8: {
					// The wire value is an unsigned 32-bit varint stored in a Java int, so values
					// above 2147483647 read back as negative.
					setServiceId(input.readUInt32());
					break;
				}
				// Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18. The
				// bytes are taken whole and not parsed further here.
				case 18: {
					setRequest(input.readBytes());
					break;
				}
				}
			}
		}

		/**
		 * The returned message is not checked with isInitialized. Callers needing the required
		 * fields must check that themselves.
		 */
		public static Service_Req parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Service_Req().mergeFrom(input);
		}

		/**
		 * The base-class byte-array mergeFrom returns MessageMicro, hence the cast back to this
		 * type.
		 */
		public static Service_Req parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Service_Req) new Service_Req().mergeFrom(data);
		}
	}

	public static final class InitLoginResp extends MessageMicro {
		public static final int CLIENT_RAM_FIELD_NUMBER = 1;
		private boolean hasClientRam;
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

		public final InitLoginResp clear() {
			clearClientRam();
			clearServerRam();
			cachedSize = -1;
			return this;
		}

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
		 * Example: clientRam "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
		 * Non-ASCII characters take more than one byte each.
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
				// Tag 10 is field 1 with wire type 2: 1 << 3 | 2 = 10. Strings are
				// length-delimited on the wire.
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
		 * Only clientRam is required. sig is optional and may be absent.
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

	public static final class LogoutResp extends MessageMicro {

		public static final int RESULT_FIELD_NUMBER = 1;
		private boolean hasResult;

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

		public int getSerializedSize() {
			int size = 0;
			if (hasResult()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1, getResult());
			}
			cachedSize = size;
			return size;
		}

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

	public static final class LogoutReq extends MessageMicro {

		public static final int REASON_FIELD_NUMBER = 1;
		private boolean hasReason;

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
		 * The only field is optional, so this message is always initialized, even when empty.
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

		public int getSerializedSize() {
			int size = 0;
			if (hasReason()) {
				size += CodedOutputStreamMicro.computeStringSize(1, getReason());
			}
			cachedSize = size;
			return size;
		}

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

	public static final class GetMultiInfosResp extends MessageMicro {
		/**
		 * infoType is required, and every nested Info must itself be initialized. An empty infos
		 * list passes.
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

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasInfoType()) {
				output.writeString(1, getInfoType());
			}
			for (Info element : getInfosList()) {
				output.writeMessage(2, element);
			}
			// lastInfoId is written as a signed int64 varint, so any negative value takes the full
			// 10 bytes.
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
				// Each occurrence of tag 18 is parsed into a new Info and appended, so repeated
				// entries keep their wire order. Unlike scalar fields, they are never replaced.
				case 18:
				{
					Info element = new Info();
					input.readMessage(element);
					addInfos(element);
					break;
				}
				// Tag 24 is field 3 as a varint (3 << 3 | 0), and tag 34 below is field 4
				// length-delimited (4 << 3 | 2).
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
		 * Only indexes already filled through addInfos or parsing can be replaced. The list never
		 * grows here.
		 */
		public GetMultiInfosResp setInfos(int index, Info value) {
			if (value == null) {
				throw new java.lang.NullPointerException();
			}
			infos_.set(index, value);
			return this;
		}

		/**
		 * A null element is rejected here, which keeps writeTo and getSerializedSize from failing
		 * later.
		 */
		public GetMultiInfosResp addInfos(Info value) {
			if (value == null) {
				throw new java.lang.NullPointerException();
			}
			// infos_ starts as, and after clearInfos becomes, the shared immutable empty list. A
			// fresh ArrayList must replace it before the first add, or the add would fail.
			if (infos_.isEmpty()) {
				infos_ = new java.util.ArrayList<Info>();
			}
			infos_.add(value);
			return this;
		}

		/**
		 * The cleared list is not written, and nothing is added to the size.
		 */
		public GetMultiInfosResp clearInfos() {
			infos_ = java.util.Collections.emptyList();
			return this;
		}

		public static final int LAST_INFO_ID_FIELD_NUMBER = 3;
		private boolean hasLastInfoId;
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
}
