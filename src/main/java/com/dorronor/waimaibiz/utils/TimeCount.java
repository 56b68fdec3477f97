package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dorronor.waimaibiz.R;

/**
 * Countdown on the "get code" button after a code was sent: the button is disabled and shows the
 * seconds left, then reads "重新获取" and can be tapped again.
 */
public class TimeCount extends CountDownTimer {
    private final Button button;
    private final Activity activity;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(activity.getString(R.string.countdown_format, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.重新获取);
    }
}
