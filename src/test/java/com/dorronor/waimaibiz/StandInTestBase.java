package com.dorronor.waimaibiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import standin.StandIn;

/**
 * Base of the tests that talk to the backend: starts the stand-in server (stubs/server) once for
 * the test JVM, before the app starts, and points the app's base address at it through the
 * settings that Api reads (waimaibiz.scheme, waimaibiz.host); puts the server's store back to the
 * seed and the app's token back to none before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    /** The seed's shop account. */
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWD = "123456";

    @ClassRule
    public static final TestRule STAND_IN = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            if (System.getProperty("waimaibiz.host") == null) {
                System.setProperty("waimaibiz.scheme", "http://");
                System.setProperty("waimaibiz.host", StandIn.start().base().substring("http://".length()));
            }
            // Api reads the settings when it loads, which may be before they are set here.
            Api.SCHEME = System.getProperty("waimaibiz.scheme");
            Api.BASE_URL_NOHTTP = System.getProperty("waimaibiz.host");
            Api.BASE_URL = Api.SCHEME + Api.BASE_URL_NOHTTP + "/api.php";
            base.evaluate();
        }
    };

    @Before
    public void resetStandIn() throws IOException, ReflectiveOperationException {
        App.getInstance().setTOKEN("");
        // ButterKnife debounces clicks with a static flag that a task on the main looper sets back; a test that
        // ends before that task runs would leave the next tests' clicks ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never destroyed; a fresh EventBus keeps them from reloading (and from
        // answering "101" to this test's login hook) when this test posts its events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        HttpRequestUtil.post("standin/reset", "").execute().close();
    }

    /**
     * Answers still on their way belong to this test: they arrive here, on this test's main looper, and not in the
     * next test, where a screen of this one would act on them.
     */
    @After
    public void letAnswersArrive() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (callsRunning() > 0 && System.currentTimeMillis() < end) Thread.sleep(5);
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int callsRunning() {
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpRequestUtil.class, "client");
        Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitClient.class, "retrofit");
        return (client == null ? 0 : client.dispatcher().runningCallsCount())
                + (retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount());
    }

    /** Logs the seed's shop in as the login screens do (token in App and Api, the shop in Hawk "user") and returns the token. */
    protected static String logIn() throws IOException {
        try (Response response = HttpRequestUtil.post("biz/account/login",
                "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"" + PASSWD + "\"}").execute()) {
            Data user = new Gson().fromJson(response.body().string(), BizResponse.class).data;
            Hawk.put("user", user);
            Api.TOKEN = user.token;
        }
        App.getInstance().setTOKEN(Api.TOKEN);
        return Api.TOKEN;
    }

    /** Runs the main looper, where answers arrive, until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
