/*
 * Stand-in for protobuf-micro (com.google.protobuf.micro), which isn't served here; the bytes
 * are held in a protobuf-java ByteString, which does the encoding.
 */
package com.google.protobuf.micro;

import com.google.protobuf.ByteString;

public final class ByteStringMicro {

    public static final ByteStringMicro EMPTY = new ByteStringMicro(ByteString.EMPTY);

    final ByteString bytes;

    ByteStringMicro(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteStringMicro copyFromUtf8(String text) {
        return new ByteStringMicro(ByteString.copyFromUtf8(text));
    }

    public String toStringUtf8() {
        return bytes.toStringUtf8();
    }
}
