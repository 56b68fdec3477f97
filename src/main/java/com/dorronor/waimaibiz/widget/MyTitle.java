/*
 * Provides a title bar that inflates the myview_title layout, fills in its title and an optional
 * right-hand text from XML attributes, and adds the inflated view as a child. The back icon makes
 * the hosting Activity handle a back press. The right-hand text forwards taps to
 * OnTitleViewActionListener, which is looked up on each click, so it can be set at any time after
 * construction.
 */
package com.dorronor.waimaibiz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorronor.waimaibiz.R;

public class MyTitle extends FrameLayout {

    private View mView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRightSecondTitle;
    private MyTitle.OnTitleViewActionListener onTitleViewActionListener;

    public MyTitle(Context context) {
        super(context);
        init(context, null);
    }

    public MyTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MyTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Inflated without attaching; it is added only at the end of init, after the attribute
        // values have been applied to its views.
        mView = LayoutInflater.from(context).inflate(R.layout.myview_title, this, false);
        mIvBack = mView.findViewById(R.id.ivBack);
        mTvTitle = mView.findViewById(R.id.tvTitle);
        mTvRightSecondTitle = mView.findViewById(R.id.tvRightSecondTitle);

        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接关闭页面
                Activity activity = (Activity) context;
                activity.onBackPressed();
            }
        });
        mTvRightSecondTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTitleViewActionListener != null)
                    onTitleViewActionListener.onRightBtnClicked();
            }
        });
        //如果有自定义属性就来设置显示
        //获得的自定义属性数组
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        //获得值
        String index = typedArray.getString(R.styleable.MyTitle_titleText);
        String rightSecondTitle = typedArray.getString(R.styleable.MyTitle_rightSecondTitle);
        // showSecondTitle defaults to false, so the right-hand text stays hidden unless the
        // attribute is set to true.
        boolean isShowSecondTitle = typedArray.getBoolean(R.styleable.MyTitle_showSecondTitle, false);
        // All values are read before recycle, because the array must not be used after it has been
        // handed back.
        typedArray.recycle();
        if (isShowSecondTitle) {
            mTvRightSecondTitle.setVisibility(VISIBLE);
            mTvRightSecondTitle.setText(rightSecondTitle + "");
        } else {
            mTvRightSecondTitle.setVisibility(GONE);
        }
        mTvTitle.setText(index);
        addView(mView);
    }

    public void setTitle(String title) {
        // Replaces whatever text the titleText attribute set during init.
        mTvTitle.setText(title);
    }

    //设置右面文字的点击事件
    public void setOnTitleViewActionListener(MyTitle.OnTitleViewActionListener onTitleViewActionListener) {
        this.onTitleViewActionListener = onTitleViewActionListener;
    }


    /**
     * Has a single callback, fired only by taps on the right-hand text; taps made while no
     * listener is set are ignored.
     */
    public interface OnTitleViewActionListener {

        void onRightBtnClicked(); //点击了右面文字

    }

}
