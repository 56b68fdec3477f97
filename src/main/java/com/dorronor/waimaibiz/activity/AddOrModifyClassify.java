/*
 * Screen for creating or editing a product category, optionally through the dine-in endpoints.
 * Static builders put a mode (add 18 or modify 19), an optional ClassifyModel and a dine-in flag
 * into the intent. onCreate binds the views and processIntentData fills the form from those
 * extras. Three display-setting TextViews act as a radio group in which the disabled one is the
 * selection, and getDisplaySetting reads it back as 0, -1 or 1. Start and end times come from a
 * shared 15-minute list, and the end picker offers only times after the start. Save validates the
 * form and posts JSON via getParams; delete posts the cate_id.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.SettingTimeModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.CateInfoBean;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

/**
 * 添加或修改分类界面
 */
public class AddOrModifyClassify extends AppCompatActivity {


    /**
     * 当前activity是用来添加分类
     */
    public static final int ACTIVITY_DISPLAY_TYPE_ADD_NEW = 18;
    /**
     * 当前activity用来修改分类
     */
    public static final int ACTIVITY_DISPLAY_TYPE_MODIFY = 19;

    /**
     * processIntentData reads the type and data extras by literal strings equal to these keys, so
     * the two must change together.
     */
    private static final String INTENT_DATA_TYPE = "display_type";
    private static final String INTENT_DATA_DATA = "display_data";
    private static final String INTENT_DATA_TANGSHI = "is_tangshi";

    /**
     * 显示设置，全天显示
     */
    private static final int DISPLAY_SETTING_ALL_DAY = 0;
    /**
     * 显示设置，不显示
     */
    private static final int DISPLAY_SETTING_NO_DISPLAY = -1;
    /**
     * 显示设置，自定义时间
     */
    private static final int DISPLAY_SETTING_CUSTOM_DISPLAY = 1;


    /**
     * The add intent carries no data extra, and a missing dine-in flag reads back as false.
     */
    public static Intent getAddNewIntent(Context context) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_ADD_NEW);
        return intent;
    }

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static Intent getModifyIntent(Context context, ClassifyModel classify) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_MODIFY);
        intent.putExtra(INTENT_DATA_DATA, classify);
        return intent;
    }

    /** Adds a category; a dine-in one (isTangShi) through the dine-in endpoints. */
    public static Intent buildIntent(Context context, boolean isTangShi) {
        return getAddNewIntent(context).putExtra(INTENT_DATA_TANGSHI, isTangShi);
    }

    /** Modifies a category of the category list (its fields carry the names ClassifyModel reads). */
    public static Intent buildIntent(Context context, CateInfoBean cate, boolean isTangShi) {
        // The Gson round trip copies each CateInfoBean field whose JSON name matches a
        // ClassifyModel field; fields without a match are dropped or left at their defaults.
        Gson gson = new Gson();
        return getModifyIntent(context, gson.fromJson(gson.toJson(cate), ClassifyModel.class))
                .putExtra(INTENT_DATA_TANGSHI, isTangShi);
    }

    /**
     * Holds 18 or 19, or -1 when the extra is missing.
     */
    private int displayType;
    private boolean isTangShi;
    /**
     * Set only in modify mode; it stays null when adding, so getParams leaves out the cate_id key
     * and the save callback shows the "added" messages.
     */
    private String cate_id;

    ImageView titleBack;
    TextView titleName;
    TextView rightTv;
    EditText etClassfyName;
    EditText etSortNum;
    TextView tvCustomDisplay;
    TextView tvNoDisplay;
    TextView tvAllDisplay;
    TextView tvStartTime;
    TextView tvEndTime;
    Button bt_save;
    TextView textView17;
    ConstraintLayout constraintLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before processIntentData,
        // because processIntentData writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_classify);
        ButterKnife.bind(this);

        processIntentData();
    }

    private void processIntentData() {
        Intent intent = getIntent();

        // Any missing or unknown type gives -1 and only shows the error toast; the delete button
        // stays hidden because only the modify branch shows it.
        displayType = intent.getIntExtra("display_type", -1);
        isTangShi = intent.getBooleanExtra(INTENT_DATA_TANGSHI, false);
        if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
            titleName.setText(R.string.添加分类);
        } else if (displayType == ACTIVITY_DISPLAY_TYPE_MODIFY) {
            titleName.setText(R.string.修改分类);
            rightTv.setText(R.string.删除);
            rightTv.setVisibility(View.VISIBLE);
            ClassifyModel mClassify = (ClassifyModel) intent.getSerializableExtra("display_data");
            displayWithData(mClassify);
            cate_id = mClassify.getCate_id();
        } else {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 当为修改分类时，将模型中的数据显示出来
     */
    private void displayWithData(ClassifyModel classify) {
        // A null model shows an error and leaves the form empty.
        if (classify == null) {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        etClassfyName.setText(classify.getTitle());
        etSortNum.setText(classify.getOrderby());

        int showType;
        try {
            // show_type arrives as text; a value that is not a number shows an error and returns
            // before any display button is selected.
            showType = Integer.parseInt(classify.getShow_type());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }

        // A throwaway View carries only an id so the model's value can reuse processTextViewState.
        // For example, "1" maps to tv_custom_display, which disables that button and shows the
        // time panel. An unlisted value such as "5" falls back to all day.
        View view = new View(this);
        switch (showType) {
            case DISPLAY_SETTING_ALL_DAY:
                view.setId(R.id.tv_all_display);
                break;
            case DISPLAY_SETTING_NO_DISPLAY:
                view.setId(R.id.tv_no_display);
                break;
            case DISPLAY_SETTING_CUSTOM_DISPLAY:
                view.setId(R.id.tv_custom_display);
                break;
            default:
                view.setId(R.id.tv_all_display);
        }
        processTextViewState(view);
        if (showType == DISPLAY_SETTING_CUSTOM_DISPLAY) {
            // Stored start and end times are shown only for the custom setting, the only case in
            // which their panel is visible.
            SettingTimeModel settime = classify.getSettime();
            tvStartTime.setText(settime.getStime());
            tvEndTime.setText(settime.getLtime());
        }
    }

    /**
     * 监听按钮点击
     */
    public void onViewClicked(View view) {

        // One handler serves every bound click, dispatching on the view id.
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:   //标题的返回按钮
                finish();
                break;
            case com.qingquwm.waimaibiz.R.id.right_tv: //删除分类
                requestToDelete();
                break;
            case R.id.tv_custom_display: //自定义显示
            case R.id.tv_no_display: //不显示
            case R.id.tv_all_display: //全天显示
                processTextViewState(view);
                break;
            case R.id.tv_start_time: //设置开始时间
                OptionsPickerView<String> pickerView = getStartTimePicker();
                // Preselects the current start time in the picker. For example, "08:30" is index
                // 34 (8×4+2). Text not found in the list falls back to index 0.
                int pos = 0;
                if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    int temp = timeStrings.indexOf(tvStartTime.getText().toString());
                    pos = temp == -1 ? 0 : temp;
                }
                pickerView.setSelectOptions(pos);
                pickerView.show();
                break;
            case R.id.tv_end_time: //设置结束时间
                // The end list is derived from the start time, so an end time cannot be picked
                // first.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The end picker is rebuilt on every click because its list depends on the current
                // start time; a null result means a toast was already shown.
                OptionsPickerView endPickerView = getEndTimePicker(tvStartTime.getText().toString());
                if (endPickerView != null) {
                    endPickerView.show();
                }
                break;
            case R.id.bt_save: //保存
                // Add mode posts to the create endpoint without a cate_id; every other mode posts
                // to the update endpoint with cate_id. isTangShi switches both to the dine-in
                // endpoints.
                if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
                    requestToCreate(isTangShi ? Api.API_TANGSHICATE_CREATE : "biz/waimai/product/cate/create", null);
                } else {
                    requestToCreate(isTangShi ? Api.API_TANGSHI_CATE_EDIT : "biz/waimai/product/cate/update", cate_id);
                }
                break;
        }
    }

    private void requestToCreate(String url, final String cate_id) {
        // A null result means validation failed and getParams has already shown a toast.
        String params = getParams(cate_id);

        if (params == null) {
            return;
        }
        // The progress dialog is shown only once the parameters are ready, and both callbacks
        // dismiss it.
        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequestWithGenericity(url, params,
                new HttpRequestCallbackWithGenericity<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtil.dismiss();
                        // An error code of "0" means success.
                        if ("0".equals(response.getError())) {
                            String message = cate_id == null ? getString(R.string.添加成功) :
                                    getString(R.string.修改成功);
                            ToastUtil.show(AddOrModifyClassify.this, message);
                            // RESULT_OK with an empty intent tells the caller to reload its
                            // category list.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            String errorMessage;
                            if (cate_id == null) {
                                errorMessage = getString(R.string.添加失败);
                            } else {
                                errorMessage = getString(R.string.修改失败);
                            }
                            Toast.makeText(AddOrModifyClassify.this, errorMessage,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // A transport failure only dismisses the dialog, leaving the form intact
                        // so the user can retry.
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    /** Deletes the category being modified; RESULT_OK tells the caller that the list changed. */
    private void requestToDelete() {
        ProgressDialogUtil.showProgressDialog(this);
        // The body is the single-key JSON object {"cate_id": …}; the endpoint depends on the
        // dine-in flag.
        HttpRequestUtil.httpRequestWithGenericity(isTangShi ? Api.API_TANGSHICATE_DELETE : Api.API_POST_CLASSIFY_DELETE,
                new JSONObject(Collections.singletonMap("cate_id", cate_id)).toString(),
                new HttpRequestCallbackWithGenericity<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtil.dismiss();
                        if ("0".equals(response.getError())) {
                            ToastUtil.show(AddOrModifyClassify.this, getString(R.string.删除成功));
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            ToastUtil.show(AddOrModifyClassify.this, getString(R.string.删除失败));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    private String getParams(String cate_id) {
        // Checks run in order: name and sort number are required first, then the custom setting
        // also needs both times.
        if (TextUtils.isEmpty(etClassfyName.getText().toString()) ||
                TextUtils.isEmpty(etSortNum.getText().toString())) {
            Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show();
            return null;
        }

        if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY &&
                (TextUtils.isEmpty(tvStartTime.getText().toString()) ||
                        TextUtils.isEmpty(tvEndTime.getText().toString()))) {
            Toast.makeText(this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
            return null;
        }

        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("title", etClassfyName.getText().toString());   //分类名称
            paramObject.put("order_by", etSortNum.getText().toString());   //分类排序
            // Categories are always created at top level, with parent "0".
            paramObject.put("parent_id", "0");   //上级类id,默认为0
            // The setting is sent as text, so "not displayed" goes out as "-1".
            paramObject.put("show_type", getDisplaySetting() + "");   //分类显示设置
            if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY) {
                /*
            * 仅当分类显示设置列表选择的是“自定义时间”时才需要此参数。
            * */
                paramObject.put("stime", tvStartTime.getText().toString());
                paramObject.put("ltime", tvEndTime.getText().toString());
            }
            // cate_id is sent only on update; create requests omit the key.
            if (cate_id != null) {
                paramObject.put("cate_id", cate_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return paramObject.toString();
    }

    /**
     * 计算显示设置，时间显示三种状态，
     * <p>
     * 全天显示｛@value DISPLAY_SETTING_ALL_DAY｝；
     * 不显示｛@value DISPLAY_SETTING_NO_DISPLAY｝；
     * 自定义显示｛@value DISPLAY_SETTING_CUSTOM_DISPLAY｝
     *
     * @return 显示设置
     */
    private int getDisplaySetting() {
        int setting;
        // The disabled button is the selected one, checked all-day first. If none is disabled, as
        // before any selection, the result falls through to custom (1).
        if (!tvAllDisplay.isEnabled()) {
            setting = DISPLAY_SETTING_ALL_DAY;
        } else if (!tvNoDisplay.isEnabled()) {
            setting = DISPLAY_SETTING_NO_DISPLAY;
        } else {
            setting = DISPLAY_SETTING_CUSTOM_DISPLAY;
        }
        return setting;
    }

    /**
     * 显示时间选择器
     *
     * @param textView 选择时间后，将时间显示的控件
     */
    private void showPickTimeDialog(final TextView textView) {
        // Hour-and-minute picker that starts at the current time. The choice is written to
        // textView as HH:mm and the Date is kept as the view's tag.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(date -> {
            textView.setText(fomatDate(date));
            textView.setTag(date);
        });
        timePickerView.show();
    }

    /**
     * Created once and reused, so repeat opens keep the same list and listener.
     */
    private OptionsPickerView<String> startTimePicker;

    /**
     * 获取开始时间的时间选择器，时间间隔为15分钟
     */
    private OptionsPickerView<String> getStartTimePicker() {
        // timeStrings is shared by both pickers and by the preselect lookup in onViewClicked, so
        // it is built on first use from either picker.
        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }
        if (startTimePicker != null) {
            return startTimePicker;
        }

        startTimePicker = new OptionsPickerView<>(this);
        startTimePicker.setPicker(timeStrings);
        startTimePicker.setCyclic(false);
        startTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the full timeStrings list, since this picker shows all 96
                // entries.
                tvStartTime.setText(timeStrings.get(options1));

                String tag = tvEndTime.getText().toString();
                if (!TextUtils.isEmpty(tag)) {
                    // Clears an end time that is not after the new start. For example, start
                    // "10:00" (40) against end "09:45" (39) clears it. End text missing from the
                    // list gives -1 and is always cleared.
                    if (options1 >= timeStrings.indexOf(tag)) {
                        tvEndTime.setText("");
                    }
                }
            }
        });
        startTimePicker.setTitle("开始时间设置");

        return startTimePicker;
    }

    /**
     * 获取结束时间的时间选择器，时间间隔为15分钟，只列出开始时间之后的时间
     */
    private OptionsPickerView getEndTimePicker(String str) {

        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }
        ArrayList<String> endTimeList = null;

        if (!TextUtils.isEmpty(str)) {
            // Last entry not later than the start, so a start between entries is handled too.
            int pos = -1;
            // Finds the last entry not later than str; plain string comparison orders correctly
            // because entries are zero-padded HH:mm. For example, "08:20" stops at 33 ("08:15"),
            // so the list starts at "08:30".
            while (pos + 1 < timeStrings.size() && timeStrings.get(pos + 1).compareTo(str) <= 0) {
                pos++;
            }
            if (pos == timeStrings.size()) {
                Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
                return null;
            }
            endTimeList = new ArrayList<>();
            endTimeList.addAll(timeStrings.subList(pos + 1, timeStrings.size()));
        }

        // A start of "23:45" leaves pos at 95, so the sublist is empty and this toast is shown
        // instead of a picker.
        if (endTimeList == null || endTimeList.isEmpty()) {
            Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
            return null;
        }

        // A final reference is needed because the listener below indexes this list.
        final ArrayList<String> endTimes = endTimeList;
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(endTimes);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the shortened endTimes list, not timeStrings.
                tvEndTime.setText(endTimes.get(options1));
            }
        });
        pickerView.setTitle("结束时间设置");

        return pickerView;
    }

    private ArrayList<String> timeStrings;

    /**
     * Builds 24×4 = 96 zero-padded entries from "00:00" to "23:45" in 15-minute steps.
     */
    private ArrayList<String> getTimeStrings() {
        ArrayList<String> timeStrings = new ArrayList<>();

        String timeFormat = "%02d:%02d";
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j += 15) {
                timeStrings.add(String.format(timeFormat, i, j));
            }
        }
        return timeStrings;
    }

    private String fomatDate(Date mDate) {
        // HH gives a 24-hour hour, matching the format of the option lists.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(mDate);
    }

    private void processTextViewState(View view) {
        // All three buttons are re-enabled first so that exactly one ends up disabled, since
        // getDisplaySetting reads the disabled one as the selection.
        tvAllDisplay.setEnabled(true);
        tvCustomDisplay.setEnabled(true);
        tvNoDisplay.setEnabled(true);

        switch (view.getId()) {
            case R.id.tv_all_display:
                tvAllDisplay.setEnabled(false);
                // The time panel is shown only for the custom setting; an id outside these three
                // leaves every button enabled and the panel unchanged.
                constraintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_no_display:
                tvNoDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_custom_display:
                tvCustomDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
