/*
 * Checks the app's two request paths against the server at Api.BASE_URL:
 * HttpRequestUtil.httpRequest with its callback, and a Retrofit ApiService call mapped by
 * ResponseCheck into an ApiSubscriber. Each test starts a call and then blocks in waitFor until a
 * callback has stored its result in an atomic field, so the assertions see the finished answer.
 * The login hook is set on HttpRequestUtil itself and outlives the test object, so it is reset
 * after every test.
 */
package com.biz.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.net.ApiException;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.CateInfoBean;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpRequestUtilTest extends StandInTestBase {
    /**
     * Holds the last response. request() clears it first so waitFor cannot pass on the previous
     * step's answer.
     */
    private final AtomicReference<BizResponse> answer = new AtomicReference<>();
    private final AtomicInteger logins = new AtomicInteger();

    /**
     * setLogin is called on the class, not on this instance, so without this reset a counting hook
     * would still run in later tests.
     */
    @After
    public void dropLoginHook() {
        HttpRequestUtil.setLogin(() -> { });
    }

    private void request(String api, String json) throws InterruptedException {
        answer.set(null);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                answer.set(response);
            }
        });
        waitFor(() -> answer.get() != null);
    }

    @Test
    public void loginReturnsTheTokenThatLaterRequestsCarry() throws Exception {
        // Logs in with the base's MOBILE and PASSWD. Error "0" is the success code that the later
        // checks also expect.
        request("biz/account/login", "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"" + PASSWD + "\"}");
        assertEquals("0", answer.get().error);
        // Storing the returned token in App is what the next call, the shop index, relies on to
        // answer error 0 with is_verify 1.
        App.getInstance().setTOKEN(answer.get().data.token);

        request("biz/shop/shop/index", "{}");
        assertEquals("0", answer.get().error);
        assertEquals("1", answer.get().data.is_verify);
    }

    @Test
    public void failedConnectionReachesOnFailureAndWithoutNetworkOpensTheTip() throws Exception {
        App.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the refused connection must also open the network tip.
        shadowOf(manager).setActiveNetworkInfo(null);
        String address = Api.BASE_URL;
        // Nothing listens on port 1 of the loopback address, so the connection fails at once. The
        // finally block puts the address back for later tests.
        Api.BASE_URL = "http://127.0.0.1:1/api.php";
        AtomicInteger code = new AtomicInteger();
        try {
            HttpRequestUtil.httpRequest("biz/shop/shop/info", "{}", new HttpRequestCallback() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    code.set(errorCode);
                }
            });
            waitFor(() -> code.get() != 0);
        } finally {
            Api.BASE_URL = address;
        }
        // -1 is the code onFailure receives for a connection that could not be made.
        assertEquals(-1, code.get());
        assertEquals(NetTipDialogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retrofitCallRoundTripsAndTurns101IntoLogin() throws Exception {
        App.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        AtomicReference<Object> result = new AtomicReference<>();
        HttpRequestUtil.setLogin(logins::incrementAndGet);
        // The loop runs twice. The first round runs before logIn and must fail with ApiException
        // 101 and exactly one login hook call. logIn() then lets the second round return the
        // categories.
        for (int i = 0; i < 2; i++) {
            result.set(null);
            // Subscribes on the IO scheduler and observes on the main thread. ResponseCheck turns
            // an error answer into the ApiException that reaches onFailure.
            service.requestCateItems("biz/product/cate/items").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResponseCheck<>(false))
                    .subscribeWith(new ApiSubscriber<BaseItems<CateInfoBean>>(false) {
                        @Override
                        public void onSuccess(BaseItems<CateInfoBean> data) {
                            result.set(data);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            result.set(e);
                        }
                    });
            waitFor(() -> result.get() != null);
            if (i == 0) {
                assertEquals("101", ((ApiException) result.get()).getCode());
                assertEquals(1, logins.get());
                logIn();
            }
        }
        // The seed's top-level categories in their order, 主食 with its sub-category.
        List<CateInfoBean> cates = ((BaseItems<CateInfoBean>) result.get()).items;
        assertEquals(2, cates.size());
        assertEquals("热销", cates.get(0).getTitle());
        assertTrue(cates.get(0).getChildrens().isEmpty());
        assertEquals("主食", cates.get(1).getTitle());
        assertEquals("米饭", cates.get(1).getChildrens().get(0).getTitle());
        assertTrue(Api.BASE_URL.startsWith("http://127.0.0.1:"));
        assertFalse(App.getInstance().getTOKEN().isEmpty());
    }
}
