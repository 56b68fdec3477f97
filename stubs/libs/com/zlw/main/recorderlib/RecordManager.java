// Stand-in for ZlwAudioRecorder (no microphone here): what it "hears" comes from the test or the start through
// feed(); stop() writes that audio to a file in the record directory and hands the file back on the main looper.
package com.zlw.main.recorderlib;

import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordDataListener dataListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /** Kept for the app's sake: the stand-in measures no loudness, so this listener is never called. */
    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    public synchronized void start() {
        audio.reset();
        setState(RecordHelper.RecordState.RECORDING);
    }

    /** Hook: the microphone hears these bytes (kept only while recording). */
    public synchronized void feed(byte[] data) {
        if (state == RecordHelper.RecordState.RECORDING) {
            audio.write(data, 0, data.length);
            if (dataListener != null) {
                dataListener.onData(data);
            }
        }
    }

    public synchronized void stop() {
        if (state != RecordHelper.RecordState.RECORDING) {
            return;
        }
        setState(RecordHelper.RecordState.FINISH);
        File dir = new File(recordDir);
        File file = new File(dir, "record_" + System.currentTimeMillis() + config.getFormat().getExtension());
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The fed bytes are written as they are, whatever the format, and only the file
            // extension follows the format. ZlwAudioRecorder encodes the recorded PCM into WAV or
            // MP3.
            audio.writeTo(out);
        } catch (IOException e) {
            post(() -> {
                if (stateListener != null) {
                    stateListener.onError(e.getMessage());
                }
            });
            return;
        }
        post(() -> {
            if (resultListener != null) {
                resultListener.onResult(file);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }
}
