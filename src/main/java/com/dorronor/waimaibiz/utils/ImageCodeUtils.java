/*
 * ShowImageCodePoouWindow inflates a popup centred on the parent and fills its picture through
 * loadCode. Each tap on the picture loads it again. The OK button closes the popup and passes the
 * trimmed code to the listener's SendSmsCode, but only when the code is not empty. The activity
 * given to the constructor both inflates the layout and owns Glide's loads.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;

/**
 * The picture-code popup the server asks for before it sends an SMS code: it shows the picture
 * (magic/verify of the backend; a tap loads a new one) and hands the typed code to the listener.
 */
public class ImageCodeUtils {
    private final Activity activity;
    private final SandSmsCodeListener listener;

    public interface SandSmsCodeListener {
        void SendSmsCode(String ImageCode);
    }

    public ImageCodeUtils(Activity activity, SandSmsCodeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void ShowImageCodePoouWindow(View parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_image_code, null);
        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ImageView ivCode = view.findViewById(R.id.iv_image_code);
        final EditText etCode = view.findViewById(R.id.et_image_code);
        loadCode(ivCode);
        ivCode.setOnClickListener(v -> loadCode(ivCode));
        view.findViewById(R.id.bt_image_code_ok).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // On empty input the popup stays open with a toast, and nothing goes to the listener.
            if (code.isEmpty()) {
                ToastUtil.show(activity, R.string.请输入图形验证码);
                return;
            }
            window.dismiss();
            listener.SendSmsCode(code);
        });
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void loadCode(ImageView ivCode) {
        // The timestamp makes every URL different, and DiskCacheStrategy.NONE skips the disk
        // cache, so each load and each tap fetches a new picture rather than a cached one.
        Glide.with(activity).load(Api.BASE_URL + "?API=magic/verify&t=" + System.currentTimeMillis())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCode);
    }
}
