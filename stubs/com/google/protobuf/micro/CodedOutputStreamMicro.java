/*
 * Stand-in for protobuf-micro (com.google.protobuf.micro), which isn't served here; the wire
 * encoding is handed to protobuf-java's CodedOutputStream.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class CodedOutputStreamMicro {

    final CodedOutputStream out;

    CodedOutputStreamMicro(CodedOutputStream out) {
        this.out = out;
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        out.writeBool(fieldNumber, value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        out.writeInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        out.writeInt64(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        out.writeUInt32(fieldNumber, value);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        out.writeUInt64(fieldNumber, value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        out.writeString(fieldNumber, value);
    }

    public void writeBytes(int fieldNumber, ByteStringMicro value) throws IOException {
        out.writeBytes(fieldNumber, value.bytes);
    }

    public void writeMessage(int fieldNumber, MessageMicro value) throws IOException {
        // The length prefix is the size cached by the last getSerializedSize call.
        out.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.getCachedSize());
        value.writeTo(this);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return CodedOutputStream.computeBoolSize(fieldNumber, value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeUInt32Size(fieldNumber, value);
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeUInt64Size(fieldNumber, value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    public static int computeBytesSize(int fieldNumber, ByteStringMicro value) {
        return CodedOutputStream.computeBytesSize(fieldNumber, value.bytes);
    }

    public static int computeMessageSize(int fieldNumber, MessageMicro value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeInt64SizeNoTag(long value) {
        return CodedOutputStream.computeInt64SizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        return CodedOutputStream.computeStringSizeNoTag(value);
    }

    public static int computeBytesSizeNoTag(ByteStringMicro value) {
        return CodedOutputStream.computeBytesSizeNoTag(value.bytes);
    }
}
