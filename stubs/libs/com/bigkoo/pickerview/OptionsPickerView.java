// Replacement for the old PickerView's option picker: one wheel of options; confirm reports the picked index.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView wheel;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this(context, new WheelView(context));
    }

    private OptionsPickerView(Context context, WheelView wheel) {
        super(context, wheel);
        this.wheel = wheel;
    }

    public void setPicker(ArrayList<T> options) {
        wheel.setAdapter(new ArrayWheelAdapter<>(options));
    }

    public void setLabels(String label) {
        wheel.setLabel(label);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // Only the first flag is used because this stub has one wheel; the library's picker
        // applies each flag to its own wheel.
        wheel.setCyclic(cyclic1);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Hook: turns the wheel to the option and confirms, as a user does. */
    public void select(int option1) {
        wheel.select(option1);
        confirm();
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The second and third indexes are always 0 in this stub.
            listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0);
        }
    }
}
