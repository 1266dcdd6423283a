/*
 * Stand-in for io.flutter.view.FlutterNativeView of the Flutter v1 embedding, which isn't served
 * here. With no engine and no Dart code, it keeps the handlers native code registers and plays the
 * Dart side: callFromDart sends a method call and returns the reply, callsToDart lists what native
 * code sent, listenFromDart and cancelFromDart drive a stream handler.
 */
package io.flutter.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterNativeView implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        List<MethodCall> calls = callsToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            callsToDart.put(channel, calls);
        }
        calls.add(call);
    }

    /**
     * Dart calls method on the channel. A channel without a handler answers notImplemented, and a
     * handler that throws answers the error "error" with the exception's message.
     */
    public Reply callFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    /**
     * The calls native code sent to Dart on the channel, oldest first.
     */
    public List<MethodCall> callsToDart(String channel) {
        List<MethodCall> calls = callsToDart.get(channel);
        return calls == null ? Collections.<MethodCall>emptyList() : calls;
    }

    /**
     * Dart listens on the event channel; null when no stream handler is set on it.
     */
    public Events listenFromDart(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            return null;
        }
        Events events = new Events();
        handler.onListen(arguments, events);
        return events;
    }

    public void cancelFromDart(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    /**
     * The answer to one call from Dart; replied stays false until the handler answers.
     */
    public static class Reply implements MethodChannel.Result {
        public boolean replied;
        public boolean notImplemented;
        public Object result;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            replied = true;
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replied = true;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            replied = true;
            notImplemented = true;
        }
    }

    /**
     * What one listen received: each success value in order, and a Reply for each error.
     */
    public static class Events implements EventChannel.EventSink {
        public final List<Object> events = new ArrayList<>();

        @Override
        public void success(Object event) {
            events.add(event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            Reply reply = new Reply();
            reply.error(errorCode, errorMessage, errorDetails);
            events.add(reply);
        }
    }
}
