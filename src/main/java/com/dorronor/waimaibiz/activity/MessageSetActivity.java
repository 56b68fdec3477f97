/*
 * Screen that sets the music-stream volume from a 0–100 bubble seek bar and saves the chosen
 * percentage in Hawk storage under "voice". onCreate inflates the layout and binds the views.
 * initData then attaches the listener and restores the saved value. The back view closes the
 * screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.orhanobut.hawk.Hawk;
import com.xw.repo.BubbleSeekBar;

public class MessageSetActivity extends BaseActivity {

    TextView titleName;

    BubbleSeekBar bubbleSeekBar;

    private AudioManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_set);
        // Must come after setContentView because binding looks the views up in the inflated
        // layout, and before initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.消息设置);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Number of volume steps on the music stream, used to scale 0–100 progress.
        final int streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        bubbleSeekBar.setProgressRange(0, 100);
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {

            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
                Hawk.put("voice", progress);
                // Integer math turns the percent into a volume step: with 15 steps, 70 gives
                // 70*15/100 = 10. Flag 0 asks for no volume UI.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress * streamMaxVolume / 100, 0);
            }

        });

        // Falls back to 70 when no value has been saved yet, such as on first use.
        int voice = Hawk.get("voice", 70);
        bubbleSeekBar.setProgress(voice);
    }

    public void onClick(View view) {
        if (view.getId() == com.qingquwm.waimaibiz.R.id.title_back) {
            finish();
        }
    }

}
