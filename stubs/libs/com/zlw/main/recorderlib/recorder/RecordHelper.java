// Stand-in for ZlwAudioRecorder's helper: its recording states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, FINISH
    }
}
