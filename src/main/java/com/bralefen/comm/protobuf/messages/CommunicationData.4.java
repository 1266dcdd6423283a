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
 * Generated-style message classes for the protobuf "micro" runtime. Each wire tag in mergeFrom is
 * (field number << 3) | wire type. Wire type 0 is a varint and 2 is length-delimited, so field 1
 * as a string is 10 and field 3 as a varint is 24.
 */
public final class CommunicationData {

	/**
	 * Request entry for one user. Userid and userType are required by isInitialized; appId is
	 * optional.
	 */
	public static final class ReqEQ1User extends MessageMicro {
		public static final int USERID_FIELD_NUMBER = 1;
		private boolean hasUserid;
		/**
		 * Presence is tracked by the has flag, not the value. A field set to "" or 0 still counts
		 * as present and is still written.
		 */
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

		/**
		 * -1 means the size has not been computed yet. Setters never reset this, so after a change
		 * it holds the old size until getSerializedSize runs again.
		 */
		private int cachedSize = -1;

		public final ReqEQ1User clear() {
			clearUserid();
			clearUserType();
			clearAppId();
			cachedSize = -1;
			return this;
		}

		/**
		 * Only checks presence of the required fields. writeTo does not call this, so a message
		 * that fails here can still be serialized.
		 */
		public final boolean isInitialized() {
			if (!hasUserid)
				return false;
			if (!hasUserType)
				return false;
			return true;
		}

		/**
		 * Fields are written in field-number order, and only those whose has flag is set.
		 */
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

		/**
		 * Returns the size from the last getSerializedSize call, computing it first if none was
		 * made since construction or clear().
		 */
		public int getCachedSize() {
			if (cachedSize < 0) {
				// Force the serialized size to be computed and cached.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Each present field adds its tag bytes plus its encoded value. For example, userid "abc"
		 * costs 1 + 1 + 3 = 5 bytes, and appId 300 costs 1 + 2 = 3 bytes.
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
		 * Reads until the end of input. A field seen twice keeps the last value, and fields absent
		 * from the input keep whatever this object already held.
		 */
		public ReqEQ1User mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted.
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
				// Any other tag is handed to parseUnknownField. A false return stops parsing and
				// returns the fields read so far.
				default: {
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		/**
		 * The byte-array mergeFrom is inherited and returns the base type, hence the cast.
		 */
		public static ReqEQ1User parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (ReqEQ1User) new ReqEQ1User().mergeFrom(data);
		}

		public static ReqEQ1User parseFrom(CodedInputStreamMicro input) throws IOException {
			return new ReqEQ1User().mergeFrom(input);
		}
	}

	/**
	 * Per-user reply entry. Userid, userType and status are required; the other five fields are
	 * optional.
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
			// Status is a signed int32, so a negative value encodes as a 10-byte varint. The
			// uint32 fields below treat the same bits as unsigned.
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
		 * Tags are 10, 18, 24, 34, 40, 50, 58 and 64 for fields 1 to 8. Fields 3, 5 and 8 are
		 * varints, and the rest are length-delimited strings.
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

	public static final class Ex1QueryUserStatusReq extends MessageMicro {
		public static final int USER_LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list. addUserList swaps in a real ArrayList on the
		 * first add.
		 */
		private List<ReqEQ1User> userList_ = Collections.emptyList();

		/**
		 * Returns the internal list itself, not a copy. While it is still the shared empty list,
		 * adding to it directly throws.
		 */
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
		 * The index must be below getUserListCount(). On an empty list this call throws instead of
		 * growing the list.
		 */
		public Ex1QueryUserStatusReq setUserList(int index, ReqEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			userList_.set(index, value);
			return this;
		}

		public Ex1QueryUserStatusReq addUserList(ReqEQ1User value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Nothing here removes elements, so an empty list is always the shared immutable one
			// until the first add.
			if (userList_.isEmpty()) {
				userList_ = new ArrayList<ReqEQ1User>();
			}
			userList_.add(value);
			return this;
		}

		/**
		 * Puts back the shared empty list rather than emptying the old ArrayList. Lists handed out
		 * earlier keep their elements.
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
		 * An empty list passes. Otherwise every element must have its own required fields.
		 */
		public final boolean isInitialized() {
			for (ReqEQ1User element : getUserListList()) {
				if (!element.isInitialized())
					return false;
			}
			return true;
		}

		/**
		 * Each element goes out as its own length-delimited field 1. The order on the wire follows
		 * list order.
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

		public int getSerializedSize() {
			int size = 0;
			for (ReqEQ1User element : getUserListList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		public Ex1QueryUserStatusReq mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Each field-1 occurrence is parsed into a fresh entry and appended. Merging into
				// a non-empty message therefore adds entries instead of replacing them.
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

	public static final class Ex1QueryUserStatusResp extends MessageMicro {
		public static final int USER_LIST_FIELD_NUMBER = 1;
		/**
		 * Same list handling as the request class: shared empty list until the first add.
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
			// The index must be below getUserListCount(). On an empty list this call throws.
			userList_.set(index, value);
			return this;
		}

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
		 * An empty list passes. Otherwise every entry needs userid, userType and status.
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

		public int getSerializedSize() {
			int size = 0;
			for (RespEQ1User element : getUserListList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		public Ex1QueryUserStatusResp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Each field-1 occurrence appends one parsed RespEQ1User.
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
	 * Pairs a service id with opaque response bytes. Both fields are required by isInitialized.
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
		 * Defaults to the empty byte string, so getResponse never returns null unless null was
		 * passed to setResponse.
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

		public final boolean isInitialized() {
			if (!hasServiceId)
				return false;
			if (!hasResponse)
				return false;
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
			if (hasServiceId()) {
				// The service id is written as an unsigned varint. Negative ints therefore take
				// the full five-byte form.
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

		public Service_Resp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Tag 8 is field 1 as a varint; tag 18 below is field 2 as length-delimited bytes.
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
}
