/*
 * Stand-in for the video-cloud SDK's RecordConfig, which isn't served here. The app only names the
 * type (IQHVCPlayerAdvanced.startRecorder), so it has no members.
 */
package com.qihoo.livecloud.play;

public class RecordConfig {
}
