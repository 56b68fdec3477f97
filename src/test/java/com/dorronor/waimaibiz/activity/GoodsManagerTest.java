/*
 * Drives goods management against the seeded shop: categories 热销 and 主食, with 红烧肉 and 卤蛋 in the
 * first and 牛肉面 and 米饭 under 主食. Each change is made through the UI and confirmed in the dialog it
 * opens. The test then waits for the view model to publish a new goods list and checks the change
 * on the server through serverGoods. The static helpers texts, row, confirm and serverGoods are
 * also used by other tests.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

/** Goods management (GoodsManagerActivity) and goods search against the stand-in server. */
public class GoodsManagerTest extends StandInTestBase {
    private GoodsManagerActivity activity;

    @Before
    public void openGoodsManagement() throws Exception {
        logIn();
        activity = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Tests start only once the first goods list has arrived, so the lists below hold the
        // seeded rows.
        waitFor(() -> activity.goodsManagerViewModel.getGoodsList().getValue() != null);
    }

    /** The texts of the view id in each row of the list, laid out as on a phone. */
    static List<String> texts(RecyclerView list, int id) {
        // Measuring at 1080 by 4000 and laying out makes the RecyclerView bind a holder for every
        // row that fits; rows past that height get none. Callers also use this just to lay a list
        // out before row().
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static View row(RecyclerView list, int position) {
        // A position with no bound holder gives null here and then a NullPointerException, so the
        // list must be laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView goods() {
        return activity.findViewById(R.id.rvGoods);
    }

    /** Runs the action and waits until the goods are loaded again. */
    private void reloading(Runnable action) throws Exception {
        // Compares by identity, so the wait ends when the view model publishes a new list object
        // after the action.
        Object before = activity.goodsManagerViewModel.getGoodsList().getValue();
        action.run();
        waitFor(() -> activity.goodsManagerViewModel.getGoodsList().getValue() != before);
    }

    /** Taps the view and returns the dialog it opens. */
    private Dialog tap(int id) {
        activity.findViewById(id).performClick();
        // Idles so that a dialog the tap posts is showing. If no dialog opens, the result is
        // whichever dialog was latest before, which the stock test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void confirm(Dialog dialog) {
        // Only the androidx AlertDialog takes the positive-button path. Any other dialog,
        // including a platform AlertDialog, must have a tv_confirm view.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        else dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** The shop's goods on the server by name. */
    static JsonObject serverGoods(String title) throws Exception {
        // Asks for up to 100 goods and returns the first one with an equal title, or null when
        // none matches, which the delete tests use to show a good is gone. The response is closed
        // on every path.
        try (Response response = HttpRequestUtil.post("biz/product/product/items", "{\"limit\":100}").execute()) {
            for (JsonElement p : JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("items")) {
                if (title.equals(p.getAsJsonObject().get("title").getAsString())) return p.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theSeededCategoriesAndGoodsList() {
        RecyclerView cates = activity.findViewById(R.id.rvClassification);
        assertEquals(Arrays.asList("热销", "主食"), texts(cates, R.id.tv_title));
        assertEquals(Arrays.asList("红烧肉", "卤蛋"), texts(goods(), R.id.tvGoodsName));
        row(cates, 1).performClick();
        // 主食's own goods come first as a sub-category of their own, then 米饭's.
        RecyclerView subs = activity.findViewById(R.id.rvSubClassification);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(Arrays.asList("主食", "米饭"), texts(subs, R.id.tv_title));
        assertEquals(Arrays.asList("牛肉面"), texts(goods(), R.id.tvGoodsName));
        // The second sub-category narrows the goods to 米饭's own.
        row(subs, 1).performClick();
        assertEquals(Arrays.asList("米饭"), texts(goods(), R.id.tvGoodsName));
    }

    @Test
    public void twoGoodsGoOffTheShelfInBatchAndOneBackOn() throws Exception {
        activity.findViewById(R.id.tvBatchManager).performClick();
        // Select-all in batch mode picks both goods, and the off-shelf tap then asks before it
        // changes anything.
        activity.findViewById(R.id.ivSelectAll).performClick();
        Dialog ask = tap(R.id.tvXiajia);
        reloading(() -> confirm(ask));
        assertEquals("0", serverGoods("红烧肉").get("is_onsale").getAsString());
        assertEquals("0", serverGoods("卤蛋").get("is_onsale").getAsString());
        texts(goods(), R.id.tvGoodsName);
        // Goods taken off the shelf stay listed, with their off-shelf tag showing.
        assertEquals(View.VISIBLE, row(goods(), 0).findViewById(R.id.tvXiajiaTag).getVisibility());

        // Back in the normal mode a row's 上架 puts that good alone on the shelf again.
        activity.onBackPressed();
        // Lays the list out again after leaving batch mode, so that row() finds row 1's holder.
        texts(goods(), R.id.tvGoodsName);
        reloading(() -> row(goods(), 1).findViewById(R.id.tvShangJia).performClick());
        assertEquals("1", serverGoods("卤蛋").get("is_onsale").getAsString());
        assertEquals("0", serverGoods("红烧肉").get("is_onsale").getAsString());
    }

    @Test
    public void aStockIsSetOnTheChosenGoodAndAnotherIsSoldOut() throws Exception {
        activity.findViewById(R.id.tvBatchManager).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        // With nothing chosen, the stock tap opens no dialog, so the latest dialog is still the
        // earlier one and a toast gives the reason.
        assertEquals(none, tap(R.id.tvKucun));
        assertEquals("您还没有选择商品", ShadowToast.getTextOfLatestToast());
        texts(goods(), R.id.tvGoodsName);
        row(goods(), 1).performClick();
        Dialog stock = tap(R.id.tvKucun);
        ((EditText) stock.findViewById(R.id.et_stock)).setText("99");
        // Only row 1, 卤蛋, is chosen, so 99 is stored on it while 红烧肉 keeps its seeded 50.
        reloading(() -> confirm(stock));
        assertEquals("99", serverGoods("卤蛋").get("sale_sku").getAsString());
        assertEquals("50", serverGoods("红烧肉").get("sale_sku").getAsString());

        texts(goods(), R.id.tvGoodsName);
        row(goods(), 0).performClick();
        // Sold out sets 红烧肉's sale_sku to 0, and the assertions expect 卤蛋 to keep its 99.
        Dialog ask = tap(R.id.tvGuqing);
        reloading(() -> confirm(ask));
        assertEquals("0", serverGoods("红烧肉").get("sale_sku").getAsString());
        assertEquals("99", serverGoods("卤蛋").get("sale_sku").getAsString());
    }

    @Test
    public void theOrderOnScreenIsSavedAfterSortingBySalesAndToTheTop() throws Exception {
        activity.findViewById(R.id.tvSort).performClick();
        activity.findViewById(R.id.tvSortBySales).performClick();
        // Sorting by sales puts 卤蛋 first. Moving 红烧肉 to the top reverses that, and saving stores
        // the order on screen as orderby 1 and 2.
        assertEquals(Arrays.asList("卤蛋", "红烧肉"), texts(goods(), R.id.tvGoodsName));
        row(goods(), 1).findViewById(R.id.tvTop).performClick();
        assertEquals(Arrays.asList("红烧肉", "卤蛋"), texts(goods(), R.id.tvGoodsName));
        Dialog ask = tap(R.id.tvSave);
        reloading(() -> confirm(ask));
        assertEquals("1", serverGoods("红烧肉").get("orderby").getAsString());
        assertEquals("2", serverGoods("卤蛋").get("orderby").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.groupSort).getVisibility());
    }

    @Test
    public void aGoodDeletedOnItsDetailPageLeavesTheList() throws Exception {
        texts(goods(), R.id.tvGoodsName);
        row(goods(), 0).findViewById(R.id.tvEdit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The edit intent carries the row's product ID, here 1 for 红烧肉.
        assertEquals("1", intent.getStringExtra("productId"));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tvDelete).performClick();
        waitFor(detail::isFinishing);
        // The detail page's result code is delivered with no data; the manager reloads, and 红烧肉 is
        // then gone from both the server and the list.
        reloading(() -> shadowOf(activity).receiveResult(intent, shadowOf(detail).getResultCode(), null));
        assertNull(serverGoods("红烧肉"));
        assertEquals(Arrays.asList("卤蛋"), texts(goods(), R.id.tvGoodsName));
    }

    @Test
    public void searchFindsAGoodByNameAndAnEmptySearchKeepsTheList() throws Exception {
        activity.findViewById(R.id.tvSearch).performClick();
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        RecyclerView found = search.findViewById(R.id.rvGoods);
        field.setText("米");
        // The search runs on the keyboard's search action, after the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("米饭"), texts(found, R.id.tvGoodsName));
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the empty search there is no change to wait for, so idling is enough, and the
        // earlier 米饭 result stays.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("米饭"), texts(found, R.id.tvGoodsName));
        field.setText("可乐");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term that matches nothing empties the list and shows emptyView.
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
    }
}
