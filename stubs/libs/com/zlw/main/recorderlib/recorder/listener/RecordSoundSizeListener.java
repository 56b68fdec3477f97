// Stand-in for ZlwAudioRecorder's loudness listener (the stand-in measures no loudness).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
