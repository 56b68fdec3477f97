// Replacement for the old PickerView's time picker, over the platform's date and time pickers; confirm reports
// the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {YEAR_MONTH_DAY, HOURS_MINS}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final View picker;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this(context, type == Type.HOURS_MINS ? new TimePicker(context) : new DatePicker(context));
    }

    private TimePickerView(Context context, View picker) {
        super(context, picker);
        this.picker = picker;
        if (picker instanceof TimePicker) {
            ((TimePicker) picker).setIs24HourView(true);
        }
    }

    /** The platform pickers set their own limits, so this changes nothing. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        if (picker instanceof TimePicker) {
            ((TimePicker) picker).setHour(c.get(Calendar.HOUR_OF_DAY));
            ((TimePicker) picker).setMinute(c.get(Calendar.MINUTE));
        } else {
            ((DatePicker) picker).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Hook: sets the pickers to the date and confirms, as a user does. */
    public void select(Date date) {
        setTime(date);
        confirm();
    }

    @Override
    protected void onConfirm() {
        // In this stub the confirmed Date starts from the current time, so a time-only pick is
        // dated today whatever date setTime was given.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (picker instanceof TimePicker) {
            c.set(Calendar.HOUR_OF_DAY, ((TimePicker) picker).getHour());
            c.set(Calendar.MINUTE, ((TimePicker) picker).getMinute());
        } else {
            DatePicker d = (DatePicker) picker;
            c.set(d.getYear(), d.getMonth(), d.getDayOfMonth(), 0, 0);
        }
        if (listener != null) {
            listener.onTimeSelect(c.getTime());
        }
    }
}
