/*
 * An RxJava subscriber base class that passes each emitted value to onSuccess. On error it first
 * shows an optional toast based on the exception type, then passes the exception on to onFailure.
 * An ApiException shows the server's own message, and code "101" also opens the login flow. JSON
 * syntax errors and HTTP errors show fixed text. Connect and unknown-host errors go to checkNet.
 * Any other exception shows nothing and only reaches onFailure.
 */
package com.dorronor.waimaibiz.net;

import android.widget.Toast;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.net.ApiException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * When false, showToast does nothing, but login redirection and onFailure still run.
     */
    private final boolean show;

    public ApiSubscriber(boolean showToastIfFailure) {
        this.show = showToastIfFailure;
    }

    @Override
    public void onNext(T result) {

        onSuccess(result);

    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof ApiException) {
            ApiException rxApiException = (ApiException) e;
            //服务器返回的错误，弹窗提示
            showToast(rxApiException.getMessage());

            // The code is compared as a string, so a code of null or " 101" does not trigger the
            // login redirect.
            if ("101".equals(rxApiException.getCode())) {
                //注册登陆页
                HttpRequestUtil.getLogin().goLogin();
            }
        } else if (e instanceof JsonSyntaxException) {
            Timber.d(e);
            showToast("数据解析错误");
        } else if (e instanceof HttpException) {
            showToast("服务器错误");
        } else if (e instanceof ConnectException) {
            checkNet();
        } else if (e instanceof UnknownHostException) {
            checkNet();
        }
        //统一处理完后交给子类处理
        try {
            // An exception thrown by a subclass's onFailure is printed here and not rethrown out
            // of onError.
            onFailure(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void showToast(String msg) {
        if (show){
            Toast.makeText(App.getInstance().getApplication(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    private void checkNet() {
    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
