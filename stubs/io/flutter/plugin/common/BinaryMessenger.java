/*
 * Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding, which isn't served
 * here. There is no engine and no Dart code: channels hand their handlers to the messenger as they
 * are, nothing is encoded, and io.flutter.view.FlutterNativeView plays the Dart side.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /**
     * Handler for the method calls Dart sends on the channel; null removes it.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Handler for Dart's listen and cancel on the event channel; null removes it.
     */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /**
     * A method call native code sends to Dart on the channel.
     */
    void invokeMethod(String channel, MethodCall call);
}
