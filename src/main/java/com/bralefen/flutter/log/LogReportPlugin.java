/*
 * Forwards log and crash messages from Flutter to a native collector: registerWith binds a handler
 * to the "log_report" method channel, and init stores the static ILogCollect that receives them.
 * Because the collector is static, init can run before or after registration; calls arriving while
 * none is set are still answered but dropped.
 */
package com.bralefen.flutter.log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class LogReportPlugin implements MethodChannel.MethodCallHandler {
    static String WRITE_TAG = "writelog";
    static String LOG_TAG = "tag";
    static String LOG_CONTENT = "content";

    static String CRASH_TAG = "crashReport";
    static String ERROR = "error";
    static String TRACE = "stackTrace";




    private static ILogCollect iLogCollect;

    public static void init(ILogCollect logCollect){
        iLogCollect = logCollect;
    }


  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "log_report");
    channel.setMethodCallHandler(new LogReportPlugin());
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals(CRASH_TAG)) {
        // A missing argument becomes an empty string, so a call with only error "E" is collected
        // as "E" followed by a newline.
        String error = call.hasArgument(ERROR)?(String) call.argument(ERROR):"";
        String trace = call.hasArgument(TRACE)?(String) call.argument(TRACE):"";
        if (null != iLogCollect){
            iLogCollect.collectCrashLog(error+"\n"+trace);
        }
        // Success is reported even when no collector is set.
        result.success(true);
    } else if (call.method.equals(WRITE_TAG)){
        String tag = call.hasArgument(LOG_TAG)?(String) call.argument(LOG_TAG):"";
        String content = call.hasArgument(LOG_CONTENT)?(String) call.argument(LOG_CONTENT):"";
        if (null != iLogCollect){
            iLogCollect.collectLog(tag,content);
        }
        result.success(true);
    } else {
      result.notImplemented();
    }
  }
}
