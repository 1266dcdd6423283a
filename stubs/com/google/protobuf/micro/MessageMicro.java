/*
 * Stand-in for protobuf-micro (com.google.protobuf.micro), which isn't served here; the wire
 * encoding is handed to protobuf-java.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class MessageMicro {

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    public byte[] toByteArray() {
        // getSerializedSize refreshes the cached sizes that writeMessage uses as length prefixes.
        byte[] result = new byte[getSerializedSize()];
        try {
            CodedOutputStream output = CodedOutputStream.newInstance(result);
            writeTo(new CodedOutputStreamMicro(output));
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }

    public MessageMicro mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        try {
            CodedInputStreamMicro input = new CodedInputStreamMicro(CodedInputStream.newInstance(data));
            mergeFrom(input);
            input.in.checkLastTagWas(0);
            return this;
        } catch (InvalidProtocolBufferMicroException e) {
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferMicroException wrapped = new InvalidProtocolBufferMicroException(e.getMessage());
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) throws IOException {
        return input.in.skipField(tag);
    }
}
