// Stand-in for ZlwAudioRecorder's data listener: the audio bytes as they are recorded.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
