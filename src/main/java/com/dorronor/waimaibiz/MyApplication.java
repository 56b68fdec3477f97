package com.dorronor.waimaibiz;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

/**
 * The app's start (the manifest's application): sets up Hawk and the network core, restores the
 * saved login token, takes the push registration id, points the web pages at the backend, and has
 * an answer "101" (not logged in) open the login screen. Holds the settings that the screens share.
 */
public class MyApplication extends Application {
    public static Context context;
    /** Keep the screen on (the mine tab's switch); each BaseActivity applies it. */
    public static boolean keepScreenLongLight = true;
    /** The map the order's address opens in: Api.GAODE or Api.GOOGLE. */
    public static String MAP = Api.GAODE;
    public static String cookieStore;
    /** The alert dialog that push notices reuse while it is open. */
    private static ConfirmDialog confirmDialog;
    /** The player that the push receiver takes for its sounds. */
    private static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        App.getInstance().setApplication(this);
        Api.TOKEN = Hawk.get("token", "");
        App.getInstance().setTOKEN(Api.TOKEN);
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
        App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
        // The web pages (verification among them) start on the backend; the shop's info replaces them.
        Api.appInfo(Api.SCHEME + Api.BASE_URL_NOHTTP, Api.SCHEME + Api.BASE_URL_NOHTTP, null);
        HttpRequestUtil.setLogin(() -> Utils.goLogin(context));
        // The first start is over: the push registration ids that come from now on are bound (JPushBroadcast).
        Hawk.put("is_first_enter", false);
    }

    public static Context GetInstance() {
        return context;
    }

    /** The alert dialog that push notices show, made once until it is forgotten. */
    public static ConfirmDialog InintConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context);
        }
        return confirmDialog;
    }

    public static MediaPlayer inIntMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static Context getContext() {
        return context;
    }

    /** Forgets the closed alert dialog, so that the next notice builds a new one. */
    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }
}
