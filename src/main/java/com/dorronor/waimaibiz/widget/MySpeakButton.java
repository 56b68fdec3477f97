/*
 * Turns a compound button into a hold-to-talk control that reports each recording gesture through
 * OnButtonOptChangedListener. A press starts recording, and each move checks whether the finger is
 * inside a square at the screen centre, reporting either the cancel state or continued recording.
 * Lifting the finger repeats that check and either cancels or stops. onStatusPressed switches the
 * label between two string resources as the pressed state changes, and each callback is skipped
 * while no listener is set.
 */
package com.dorronor.waimaibiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class MySpeakButton extends CompoundButton {

    private static final String TAG = "MySpeakButton";
    private Context mContext;
    /**
     * Public and may be null, so every call made through it is null-checked.
     */
    public MySpeakButton.OnButtonOptChangedListener onButtonOptChangedListener;

    public MySpeakButton(Context context) {
        super(context);
        init(context, null);
    }

    public MySpeakButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MySpeakButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MySpeakButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        // Returns true whatever the parent class did, so each event counts as handled, including
        // ACTION_DOWN, and this view keeps receiving the rest of the gesture.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onTouchEvent: 按下");
                onStatusPressed(true);
                //开始录制音频
                if (onButtonOptChangedListener != null)
                    onButtonOptChangedListener.onRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onTouchEvent: 移动");
                //根据滑动的范围来判断是否需要取消
                float y = event.getRawY();
                // Raw coordinates are relative to the screen, which matches the screen-sized
                // display metrics that calculateIsCancel compares them with.
                float x = event.getRawX();
                boolean isPtCancel = calculateIsCancel(x, y);
                // Keeps the pressed state and the pressed label on every move, whether or not the
                // finger is in the cancel zone.
                onStatusPressed(true);
                //根据手指所在位置显示取消效果或继续录制
                if (isPtCancel) {
                    if (onButtonOptChangedListener != null) {
                        onButtonOptChangedListener.showCancel();
                        setText(mContext.getString(R.string.松开结束));
                    }

                } else {
                    if (onButtonOptChangedListener != null)
                        onButtonOptChangedListener.resumeRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouchEvent: 抬起");
                //判断该手势里手指的在什么地方
                float y1 = event.getRawY();
                float x1 = event.getRawX();
                // The check is repeated at the lift point, so the outcome depends on where the
                // finger ends up, not on the last move event.
                boolean isPtCancel2 = calculateIsCancel(x1, y1);
                // Resets the pressed state and the idle label before the final callback.
                onStatusPressed(false);
                //手指在取消区域内则取消录音，否则停止录制
                if (isPtCancel2) {
                    if (onButtonOptChangedListener != null)
                        onButtonOptChangedListener.onRecordingCancel();
                } else {
                    if (onButtonOptChangedListener != null)
                        onButtonOptChangedListener.onStopRec();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example one taken over by a parent view, always ends as
                // a cancelled recording, whatever the finger position.
                onStatusPressed(false);
                Log.d(TAG, "onTouchEvent: 取消");
                if (onButtonOptChangedListener != null)
                    onButtonOptChangedListener.onRecordingCancel();
                break;
        }
        // The parent class still handles each event, so its own press and click handling runs
        // alongside these callbacks.
        return super.onTouchEvent(event);
    }


    //使用屏幕中心的区域判断是否取消
    private boolean calculateIsCancel(float x, float y) {
        //就是当前屏幕的坐标系位置
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        // The zone is a square with half-side r, which is 60dp in pixels. For example, on a
        // 1080x1920 screen with r = 180 it spans x 360 to 720 and y 780 to 1140: a finger at (540,
        // 900) cancels, one at (540, 1500) does not. RectF.contains counts the left and top edges
        // as inside and the right and bottom edges as outside.
        int r = DensityUtil.dp2px(mContext, 60);
        //取得中间的x和y点
        int mX = width / 2;
        int mY = height / 2;
        Log.d(TAG, "calculateIsCancel: " + x + " - " + y);
        //判断
        RectF rectF = new RectF(mX - r, mY - r, mX + r, mY + r);
        Log.d(TAG, "calculateIsCancel: " + rectF);
        boolean contains = rectF.contains(x, y);
        return contains;
    }


    //对状态改变的方法
    private void onStatusPressed(boolean isPressed) {
        // The pressed state updates the button's drawable state, and the label follows it: pressed
        // shows R.string.松开结束, released shows R.string.按住说话.
        setPressed(isPressed);
        if (isPressed) {
            setText(mContext.getString(R.string.松开结束));
        } else {
            setText(mContext.getString(R.string.按住说话));
        }
    }


    public void setOnButtonOptChangedListener(MySpeakButton.OnButtonOptChangedListener onButtonOptChangedListener) {
        this.onButtonOptChangedListener = onButtonOptChangedListener;
    }


    /**
     * Within one gesture: onRecording on press, then showCancel or resumeRecording on each move,
     * and, when the gesture ends in UP or CANCEL, one final onRecordingCancel or onStopRec.
     */
    public interface OnButtonOptChangedListener {

        void onRecording(); //开始录音

        void showCancel(); //显示取消状态

        void resumeRecording(); //恢复录制状态

        void onRecordingCancel(); //取消录音

        void onStopRec(); //停止录制
    }
}
