/*
 * postUrl and postUrlWithFile build a call and hand it to send, which reports the raw JSON text.
 * postUrlWithBaseResponse instead parses the answer into the callback's type argument. Both paths
 * get the optional dialog from loading before enqueueing and close it with dismiss before any
 * answer callback runs, so a callback that opens a new window finds the loading dialog gone.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.R;

import java.io.File;

import cn.finalteam.okhttpfinal.RequestParams;
import okhttp3.Call;

/**
 * Posts API and data through HttpRequestUtil and hands the answer on as text or parsed; with
 * showDialog a loading dialog stays up on the calling screen until the answer.
 */
public class HttpUtils {

    public static void postUrl(Context context, String url, String json, boolean showDialog, OnRequestSuccessCallback callback) {
        send(context, url, HttpRequestUtil.post(url, json), showDialog, callback);
    }

    /** As postUrl, with the file at filePath as the part "photo". */
    public static void postUrlWithFile(Context context, String url, String json, String filePath, boolean showDialog, OnRequestSuccessCallback callback) {
        RequestParams params = new RequestParams();
        // The file goes as a multipart part named photo, sent together with the JSON.
        params.addFormDataPart("photo", new File(filePath));
        send(context, url, HttpRequestUtil.postFiles(url, params, json), showDialog, callback);
    }

    public static <T> void postUrlWithBaseResponse(Context context, final String url, String json, boolean showDialog, final OnRequestSuccess<T> callback) {
        final ProgressDialog dialog = loading(context, showDialog);
        // typeArgument takes T from the callback's class, so the callback must be an anonymous
        // subclass with a concrete type argument, such as new OnRequestSuccess<Foo>(){}, for the
        // parse to know Foo.
        HttpRequestUtil.enqueue(HttpRequestUtil.post(url, json), HttpRequestUtil.typeArgument(callback, OnRequestSuccess.class),
                new HttpRequestCallbackWithGenericity<T>() {
                    @Override
                    public void onSuccess(T response) {
                        dismiss(dialog);
                        // An answer that is not a BaseResponse always reaches onSuccess; a
                        // BaseResponse reaches it only with error "0". For example, error "1"
                        // skips onSuccess without a word, and only onAfter runs.
                        if (!(response instanceof BaseResponse) || "0".equals(((BaseResponse<?>) response).getError())) {
                            callback.onSuccess(url, response);
                        }
                        // onAfter runs on success and on failure alike, so it is the one callback
                        // that follows every request.
                        callback.onAfter();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismiss(dialog);
                        callback.onAfter();
                    }
                });
    }

    private static void send(Context context, final String url, Call call, boolean showDialog, final OnRequestSuccessCallback callback) {
        final ProgressDialog dialog = loading(context, showDialog);
        // onBeforeAnimate runs right away, before the call is enqueued, so it always comes before
        // onSuccess or onErrorAnimate.
        callback.onBeforeAnimate();
        HttpRequestUtil.enqueue(call, String.class, new HttpRequestCallbackWithGenericity<String>() {
            @Override
            public void onSuccess(String json) {
                dismiss(dialog);
                // The JSON goes on whatever its error field says; checking it is left to the
                // caller.
                callback.onSuccess(url, json);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismiss(dialog);
                // errorCode and msg are dropped; the caller only learns that no answer came.
                callback.onErrorAnimate();
            }
        });
    }

    private static ProgressDialog loading(Context context, boolean showDialog) {
        // No dialog is shown without the flag, without an Activity to host the window, or when the
        // activity is finishing. In those cases null is returned, which dismiss ignores.
        if (!showDialog || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        return ProgressDialog.show(context, null, context.getString(R.string.加载中));
    }

    private static void dismiss(ProgressDialog dialog) {
        // isShowing skips a dialog that was already closed, for example by the back key.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
