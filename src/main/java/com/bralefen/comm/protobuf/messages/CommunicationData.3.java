package com.bralefen.comm.protobuf.messages;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

/**
 * Outer holder only; Request and Response are the two wire envelopes, each carrying optional
 * nested messages under fixed field numbers.
 */
public final class CommunicationData {
  /**
   * Each request kind has its own has-flag, and none of them excludes another. Several can be set
   * at once, and writeTo emits every one that is set.
   */
  public static final class Request extends MessageMicro {
    public final Request clear() {
      // Clears every field and then resets cachedSize to -1, so the next getCachedSize call
      // recomputes the size instead of reusing a stale one.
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
    
    public static final int LOGIN_FIELD_NUMBER = 2;
    private boolean hasLogin;
    private LoginReq login_ = null;
    public boolean hasLogin() { return hasLogin;}
    public LoginReq getLogin() { return login_;}
    /**
     * Setters reject null with a NullPointerException. To drop a field, call its clear method,
     * which is the only way its has-flag goes back to false.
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
     * Field 100 gives tag 100<<3|2 = 802, which is above 127 and so takes two varint bytes on the
     * wire. Every other field here fits in one byte.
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
     * Only fields whose flag is set are checked, so an unset field never makes the request
     * uninitialized.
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
     * Each case value is the field number shifted left three bits, ORed with wire type 2 for a
     * nested message. For example, 2<<3|2 = 18 and 12<<3|2 = 98. Renumbering a field means
     * changing its FIELD_NUMBER, its case here, writeTo and getSerializedSize together.
     */
    public Request mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag gives 0 when the input is exhausted, which ends the message normally.
          case 0:
            return this;
          // Tags not listed here go to parseUnknownField. A false return stops parsing and returns
          // whatever fields were read so far.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 18: {
            // A fresh object is built for every occurrence, and the setter replaces the field. If
            // a field appears twice, the last copy wins rather than the two being merged. Fields
            // absent from the input keep any value set before mergeFrom.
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
     * Fields are written in ascending field-number order. The set of fields written must match
     * what getSerializedSize counts, or the cached size will disagree with the bytes produced.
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
    
    /**
     * -1 means the size has not been computed yet. Only clear and getSerializedSize update this
     * value; the setters do not. After changing a field, call getSerializedSize before relying on
     * getCachedSize.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * computeMessageSize covers tag bytes, length prefix and body. A 5-byte LoginReq body under
     * field 2 counts 1+1+5 = 7 bytes. The same body under field 100 counts 2+1+5 = 8.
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
     * The cast is needed because the inherited byte-array mergeFrom returns the base message type.
     * Malformed bytes surface as InvalidProtocolBufferMicroException.
     */
    public static Request parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
      return (Request) new Request().mergeFrom(data);
    }
    
    /**
     * Unlike the byte-array form, this one passes on any IOException from the stream.
     */
    public static Request parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
      return new Request().mergeFrom(input);
    }
  }
  
  /**
   * Field numbers here are shifted from Request's, so the same tag means different fields in each
   * class. Tag 26 is chat in Request but login here, and 98 is e1QueryUser in Request but
   * serviceResp here. Parse bytes with the class that matches the direction they travel.
   */
  public static final class Response extends MessageMicro {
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
     * The error field sits beside the payload fields rather than replacing them, so a response may
     * carry an error and a payload together.
     */
    public static final int ERROR_FIELD_NUMBER = 1;
    private boolean hasError;
    private Error error_ = null;
    public boolean hasError() { return hasError;}
    public Error getError() { return error_;}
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
     * Unlike Request, this check also covers logout.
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
     * Tags follow the same rule as in Request: 1<<3|2 = 10 for error, 13<<3|2 = 106 for
     * e1QueryUser, and 100<<3|2 = 802 for getMultiInfos.
     */
    public Response mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // An exhausted input reads as tag 0 and returns the response built so far.
          case 0:
            return this;
          // A false return from parseUnknownField ends parsing early with the fields read up to
          // that point.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Each occurrence replaces the earlier value, so a repeated error field keeps only the
            // last one.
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
     * The error goes first because its field number 1 is the lowest. The order here has to stay in
     * step with getSerializedSize.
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
    
    /**
     * As in Request, setters leave this value untouched; only clear and getSerializedSize change
     * it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * A 3-byte Error body adds 1+1+3 = 5 bytes, and the same body under field 100 adds 2+1+3 = 6.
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
      // The cast covers the base-type return of the inherited byte-array mergeFrom.
      return (Response) new Response().mergeFrom(data);
    }
    
    public static Response parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
      return new Response().mergeFrom(input);
    }
  }
  
}
