/*
 * Lets the user pick a start time and an end time of day on four wheels and reports them as
 * "HH:mm" strings. The constructor builds zero-padded hour and minute lists once. onCreate pins
 * the window to the bottom at full width, binds the views and calls initView. initView loads the
 * lists into the wheels, preselects the current time on both ranges, and keeps the picked text in
 * four string fields through selection listeners. On confirm, onViewClicked joins those fields,
 * parses both times, and passes them to OnConfirmListener only when the end is not earlier than
 * the start.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePickerDialog extends Dialog {
    private static final String TAG = "TimePickerDialog";
    private ArrayWheelAdapter<String> hour1;
    WheelView wvHour1;
    WheelView wvMinute1;
    WheelView wvHour2;
    WheelView wvMinute2;
    private String hourStr1;
    private String minuteStr1;
    private String hourStr2;
    private String minuteStr2;
    TextView tvCancel;
    TextView tvConfirm;
    OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public TimePickerDialog(Context context) {
        this(context, 0);
    }

    public TimePickerDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
        initData();
    }

    ArrayList<String> hour;
    ArrayList<String> minute;

    /**
     * Setting at least two integer digits pads values, so 0 becomes "00" and 7 becomes "07". The
     * lists therefore hold "00" to "23" and "00" to "59", the same two-digit form that initView
     * looks up with indexOf.
     */
    private void initData() {
        NumberFormat nf;
        nf = NumberFormat.getNumberInstance();
        nf.setMinimumIntegerDigits(2);
        hour = new ArrayList<>(24);
        minute = new ArrayList<>(60);
        for (int i = 0; i < 24; i++) {
            hour.add(nf.format(i));
        }
        for (int i = 0; i < 60; i++) {
            minute.add(nf.format(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Each wheel gets its own adapter over the shared hour or minute list. Each listener
        // stores the text of the chosen row; for example, index 9 on wvMinute1 sets minuteStr1 to
        // "09".
        ArrayWheelAdapter hour1 = new ArrayWheelAdapter(hour);
        ArrayWheelAdapter hour2 = new ArrayWheelAdapter(hour);
        ArrayWheelAdapter minute1 = new ArrayWheelAdapter(minute);
        ArrayWheelAdapter minute2 = new ArrayWheelAdapter(minute);
        wvHour1.setAdapter(hour1);
        wvHour1.setOnItemSelectedListener(index -> {
            hourStr1 = (String) hour1.getItem(index);
        });
        wvHour1.setLabel(":");
        wvHour2.setAdapter(hour2);
        wvHour2.setOnItemSelectedListener(index -> {
            hourStr2 = (String) hour2.getItem(index);
        });
        wvHour2.setLabel(":");
        wvMinute1.setAdapter(minute1);
        wvMinute1.setOnItemSelectedListener(index -> {
            minuteStr1 = (String) minute1.getItem(index);
        });
        wvMinute1.setLabel("—");
        wvMinute2.setAdapter(minute2);
        wvMinute2.setOnItemSelectedListener(index -> {
            minuteStr2 = (String) minute2.getItem(index);
        });
        Date now = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
        SimpleDateFormat sdf2 = new SimpleDateFormat("mm");
        Log.e(TAG, "initView: " + sdf1.format(now) + ":" + sdf2.format(now));
        // Both ranges start at the current time. For example, at 14:05 index1 is 14 and index2 is
        // 5, so the strings become "14" and "05" and a confirm without scrolling still has values.
        // If a formatted value is not found, that wheel keeps its default position and its strings
        // stay null.
        int index1 = hour.indexOf(sdf1.format(now));
        int index2 = minute.indexOf(sdf2.format(now));
        if (index1 != -1) {
            wvHour1.setCurrentItem(index1);
            wvHour2.setCurrentItem(index1);
            hourStr1 = hourStr2 = hour.get(index1);

        }
        if (index2 != -1) {
            wvMinute1.setCurrentItem(index2);
            wvMinute2.setCurrentItem(index2);
            minuteStr1 = minuteStr2 = minute.get(index2);
        }

        Log.e(TAG, hourStr1 + ":" + minuteStr1 + "->" + hourStr2 + ":" + minuteStr2);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onConfirmListener != null) {
                    // The pattern carries no date, so both parsed Dates fall on the same day and
                    // comparing them compares times of day only.
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    try {
                        // A field that is still null formats as text like "null:05", which makes
                        // parse throw ParseException. The exception is caught below, the listener
                        // is not called, and the dialog still closes.
                        String s1 = String.format("%s:%s", hourStr1, minuteStr1);
                        String s2 = String.format("%s:%s", hourStr2, minuteStr2);
                        Date date1 = df.parse(s1);
                        Date date2 = df.parse(s2);


                        // before is strict, so an equal start and end pass. For example, 18:30 to
                        // 09:00 shows the error toast and skips the listener, while 09:00 to 09:00
                        // reaches onConfirm.
                        if (date2.before(date1)) {
                            Toast.makeText(getContext(), "时间选择有误", Toast.LENGTH_SHORT).show();
                        } else {
                            onConfirmListener.onConfirm(s1, s2);
                        }

                        Log.e(TAG, "Date:" + date1.toLocaleString() + "->" + date2.toLocaleString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog closes after confirm in every case, including a rejected range, so
                // the user must reopen it to correct the times.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String start, String end);
    }
}
