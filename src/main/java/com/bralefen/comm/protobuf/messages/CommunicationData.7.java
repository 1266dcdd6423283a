package com.bralefen.comm.protobuf.messages;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class CommunicationData {
	
	
	// 聊天请求的数据结构
	public static final class ChatReq extends MessageMicro {

		/**
		 * Resets every field to its default with its has-flag false, and marks the cached size as
		 * not yet computed (-1), so the next getCachedSize recomputes it.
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
		/**
		 * The has-flag, not the value, decides whether the field is written, so an explicit 0 is
		 * still sent and an unset field is left out.
		 */
		private boolean hasBody;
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
		 * A uint32 on the wire is held in a Java int, so values above 2^31-1 read back as negative
		 * numbers.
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
		 * Only body and bodyType are required. Nothing in this class calls this check before
		 * writing or after parsing.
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
			// Fields are written in ascending field number. getSerializedSize must count exactly
			// the same fields, or the size given out will not match the bytes written.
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

		/**
		 * -1 means not computed. Only clear() and getSerializedSize touch it, so a setter called
		 * after a size was cached leaves the old size in place.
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
			// Each present field adds its tag plus its payload. A bodyId of 300 adds 3 (1 tag
			// byte, 2 varint bytes), and a 5-byte body adds 7 (1 tag, 1 length, 5 data).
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
			// Reads until the input ends. A field that appears twice keeps its last value.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means there is no more input.
				case 0:
					return this;
				default: {
					// Fields with numbers not handled here go to parseUnknownField. Parsing stops
					// when it returns false.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// The case labels are wire tags: field number shifted left by 3, ORed with the
				// wire type. Body is 1<<3|2 = 10 (length-delimited), and bodyId is 2<<3|0 = 16
				// (varint).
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
				// expire_time is 12<<3|0 = 96, which still fits in a single tag byte.
				case 96: {
					setExpireTime(input.readUInt32());
					break;
				}
				}
			}
		}

		public static ChatReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			// The inherited byte-array mergeFrom returns the base type, hence the cast. Required
			// fields are not checked here.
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
		 * Resets all five fields and marks the cached size as not yet computed.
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
		 * Holds a uint32 in a Java int, so values past 2^31-1 appear negative.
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
		 * An empty string is the default. Only hasSessionId tells "not sent" apart from "sent
		 * empty".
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
		 * timestamp, sessionId and sessionKey are required. clientLoginIp and serverip may be
		 * absent.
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
			// The write order and the fields included must stay in step with getSerializedSize.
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
			// Stores the freshly computed size so getCachedSize can reuse it.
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
				// Tags are 8 (1<<3|0 varint) for the timestamp, and 18, 26, 34 and 42 (fields 2 to
				// 5 with wire type 2) for the strings.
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
			// The cast is needed because the inherited mergeFrom returns the base type. A missing
			// required field does not cause a failure here.
			return (LoginResp) new LoginResp().mergeFrom(data);
		}

		public static LoginResp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new LoginResp().mergeFrom(input);
		}
	}
	
	
}
