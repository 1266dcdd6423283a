/*
 * Stand-in for protobuf-micro (com.google.protobuf.micro), which isn't served here; it reports
 * the decoding errors of protobuf-java, which does the encoding.
 */
package com.google.protobuf.micro;

import java.io.IOException;

public class InvalidProtocolBufferMicroException extends IOException {

    public InvalidProtocolBufferMicroException(String description) {
        super(description);
    }
}
