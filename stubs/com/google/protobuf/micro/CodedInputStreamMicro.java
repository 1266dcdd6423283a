/*
 * Stand-in for protobuf-micro (com.google.protobuf.micro), which isn't served here; the wire
 * decoding is handed to protobuf-java's CodedInputStream.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class CodedInputStreamMicro {

    final CodedInputStream in;

    CodedInputStreamMicro(CodedInputStream in) {
        this.in = in;
    }

    /** Returns 0 at the end of the input or of the current message's limit. */
    public int readTag() throws IOException {
        return in.readTag();
    }

    public boolean readBool() throws IOException {
        return in.readBool();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public int readUInt32() throws IOException {
        return in.readUInt32();
    }

    public long readUInt64() throws IOException {
        return in.readUInt64();
    }

    public String readString() throws IOException {
        return in.readString();
    }

    public ByteStringMicro readBytes() throws IOException {
        return new ByteStringMicro(in.readBytes());
    }

    public void readMessage(MessageMicro message) throws IOException {
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        message.mergeFrom(this);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
    }
}
