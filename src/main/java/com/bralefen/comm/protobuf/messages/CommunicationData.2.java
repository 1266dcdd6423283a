package com.bralefen.comm.protobuf.messages;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class CommunicationData {

  /**
   * Holds one required unsigned result. The has flag separates an explicit 0 from an absent field.
   */
  public static final class Ack extends MessageMicro {
    public static final int RESULT_FIELD_NUMBER = 1;

    public static Ack parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      // The byte-array mergeFrom is inherited and returns the base type, hence the cast.
      return (Ack) new Ack().mergeFrom(data);
    }

    public static Ack parseFrom(CodedInputStreamMicro input)
        throws IOException {
      return new Ack().mergeFrom(input);
    }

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

    private int cachedSize = -1;
    public final Ack clear() {
      clearResult();
      // This resets the cache so the next getCachedSize recomputes the size instead of reporting
      // the pre-clear one.
      cachedSize = -1;
      return this;
    }

    public final boolean isInitialized() {
      // result is a required field, so an Ack is complete only once setResult has been called,
      // even if the value is 0.
      if (!hasResult) return false;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      // Fields are written in field-number order. This list of checks must stay in step with
      // getSerializedSize, or the encoded length will not match.
      if (hasResult()) {
        output.writeUInt32(1, getResult());
      }
    }

    @Override
    public int getCachedSize() {
      // A negative cachedSize means no size has been computed yet. Setters never reset it, so
      // after any change the cached value can be stale until getSerializedSize runs again.
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasResult()) {
        // Result 300 costs 1 tag byte plus 2 varint bytes, 3 in all. An explicitly set 0 still
        // costs 2 bytes.
        size += CodedOutputStreamMicro.computeUInt32Size(1, getResult());
      }
      // The size is recorded here so that a parent writing this message as a length-prefixed field
      // can reuse it.
      cachedSize = size;
      return size;
    }

    @Override
    public Ack mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Tag 8 is field 1 with wire type 0 (varint), since 1 << 3 | 0 = 8. A tag of 0 means the
        // input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            setResult(input.readUInt32());
            break;
          }
          default: {
            // A false result ends parsing without error and leaves the fields read so far in
            // place. Other unknown tags are skipped.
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
   * A wrapper whose three optional fields are independent. Any mix of them, including none, can be
   * set and encoded together.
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

    private boolean hasNewinfoNtf;
    private NewMessageNotify newinfoNtf_ = null;
    public boolean hasNewinfoNtf() { return hasNewinfoNtf; }
    public NewMessageNotify getNewinfoNtf() { return newinfoNtf_; }
    public Notify setNewinfoNtf(NewMessageNotify value) {
      // Submessage setters reject null. Use the clear method to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      hasNewinfoNtf = true;
      newinfoNtf_ = value;
      return this;
    }
    public Notify clearNewinfoNtf() {
      hasNewinfoNtf = false;
      // The getter returns null after clearing, so check hasNewinfoNtf before using the value.
      newinfoNtf_ = null;
      return this;
    }

    private boolean hasReloginNtf;
    private ReLoginNotify reloginNtf_ = null;
    public boolean hasReloginNtf() { return hasReloginNtf; }
    public ReLoginNotify getReloginNtf() { return reloginNtf_; }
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
    public final Notify clear() {
      clearNewinfoNtf();
      clearReloginNtf();
      clearReconnectNtf();
      cachedSize = -1;
      return this;
    }

    public final boolean isInitialized() {
      // Only newinfoNtf has a required field (infoType). The other two submessages always report
      // initialized, so they are not checked.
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
          // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10. Tags 18 and 26 are fields 2
          // and 3. A repeated occurrence builds a fresh submessage that replaces the earlier one,
          // so the last occurrence wins.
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
   * The ip and port fields are singular and the last value read wins. moreIps is repeated and
   * keeps every entry.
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
      // After clearing, the getter gives "" and hasIp is false. An explicitly set "" keeps hasIp
      // true and is still written.
      ip_ = "";
      return this;
    }

    private boolean hasPort;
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

    private java.util.List<String> moreIps_ = java.util.Collections.emptyList();
    /**
     * This returns the live list, not a copy. While it is still the shared empty list, adding
     * through it throws.
     */
    public java.util.List<String> getMoreIpsList() { return moreIps_; }
    public int getMoreIpsCount() { return moreIps_.size(); }
    public String getMoreIps(int index) { return moreIps_.get(index); }
    /**
     * The index must already exist. Before any addMoreIps call, every index is out of range.
     */
    public ReConnectNotify setMoreIps(int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      moreIps_.set(index, value);
      return this;
    }
    public ReConnectNotify addMoreIps(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The initial list is the shared immutable empty list, so the first add must swap in an
      // ArrayList. A list that the caller has emptied is also replaced, which loses nothing.
      if (moreIps_.isEmpty()) {
        moreIps_ = new java.util.ArrayList<String>();
      }
      moreIps_.add(value);
      return this;
    }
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
          // Tag 16 is field 2 as a varint. Ports read from the wire are taken as the low 32 bits,
          // so a value above 2^31 - 1 arrives negative.
          case 16: {
            setPort(input.readUInt32());
            break;
          }
          case 26: {
            // Each tag-26 entry appends, so order on the wire is kept and duplicates stay.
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
   * Carries one optional string. An empty message encodes to zero bytes.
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
   * The body bytes are kept as an opaque ByteStringMicro and are not parsed here.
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

    public final boolean isInitialized() {
      // infoType is the only required field. Content, id and delay may all be absent.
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
        // A negative id is sign-extended and always takes 10 bytes on the wire.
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
          // Tag 24 is field 3 as a varint. Tag 32 is field 4 as a varint.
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

}
