/*
 * Probes microphone access by creating and starting a 44.1 kHz stereo 16-bit AudioRecord. A
 * failure to construct or start reports denied only on devices that have a microphone. A recorder
 * that starts without entering the recording state is treated as denied. The recorder is released
 * before each return that follows construction.
 */
package com.bralefen.infra.permission.simulate

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

class RecordAudioSimulate(context: Context) : SimulateInterface(context) {

    @SuppressLint("MissingPermission")
    override fun simulate(): Boolean {
        // getMinBufferSize returns a negative error code for unsupported formats, which makes the
        // constructor throw into the catch below.
        val minBuffSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffSize)
        } catch (t: Throwable) {
            return getMContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE) == false
        }
        try {
            audioRecord.startRecording()
        } catch (t: Throwable) {
            audioRecord.release()
            return getMContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE) == false
        }
        // startRecording can return normally without recording, for example when access is
        // blocked, so the state is checked explicitly.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release()
            return false
        }
        audioRecord.stop()
        audioRecord.release()
        return true
    }
}
