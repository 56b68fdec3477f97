/*
 * Drives category management end to end in Robolectric. Setup logs in, opens goods management,
 * clicks its category entry, builds ManagerClassificationActivity from the intent that click
 * started, and waits until the list holds its two seeded categories. Each test opens
 * AddOrModifyClassify from the intent the manager started last and fills it. The finish helper
 * then saves, forwards RESULT_OK to the manager with receiveResult and waits for the list to
 * reload. Outcomes are checked both in the views and in the server's category items, which
 * serverCates reads with a direct HTTP post. The last test builds SelectCateActivity on its own
 * with one preselected entry and reads its result intent.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.GoodsManagerTest.row;
import static com.dorronor.waimaibiz.activity.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.dorronor.waimaibiz.utils.ItemTouchCallBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Response;

/** Category management (ManagerClassificationActivity, its editor AddOrModifyClassify) and SelectCateActivity. */
public class ClassificationTest extends StandInTestBase {
    private ManagerClassificationActivity manager;
    /**
     * The manager's category list; waiting on its adapter count is how the tests see that a reload
     * has arrived.
     */
    private RecyclerView cates;

    /** Opens category management from goods management, as its 管理分类 does. */
    @Before
    public void openCategoryManagement() throws Exception {
        logIn();
        // The false flag opens the non-dine-in menu, so the categories seen are 热销 and 主食 and not
        // the dine-in ones.
        GoodsManagerActivity goods = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        goods.findViewById(R.id.tvManagerClass).performClick();
        // getNextStartedActivity hands over the exact intent the click produced, so the manager
        // gets whatever extras goods management put in it.
        manager = Robolectric.buildActivity(ManagerClassificationActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        cates = manager.findViewById(R.id.rvClassification);
        // The load is asynchronous; the count 2 is the seeded 热销 and 主食 that the first test
        // asserts.
        waitFor(() -> cates.getAdapter().getItemCount() == 2);
    }

    /** Lets ButterKnife's click debouncing (shared by all tests) take clicks again. */
    @After
    public void letClicksThrough() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor that the manager started last. */
    private AddOrModifyClassify editor() {
        // Consumes the manager's last started intent, so each call must follow one new click that
        // starts the editor.
        return Robolectric.buildActivity(AddOrModifyClassify.class, shadowOf(manager).getNextStartedActivity()).setup().get();
    }

    /** Picks the option in the time picker that the view opens (after the clicks before it are let through). */
    private static void pick(View timeView, int option) {
        // The first idle lets earlier clicks through the debouncing; the second lets the picker
        // dialog show before it is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        timeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((OptionsPickerView<?>) ShadowDialog.getLatestDialog()).select(option);
    }

    /** The editor of a new category 饮品, shown from 10:00 to 11:00. */
    private AddOrModifyClassify newCategoryFrom10To11() {
        manager.findViewById(R.id.tvAdd).performClick();
        AddOrModifyClassify editor = editor();
        editor.etClassfyName.setText("饮品");
        editor.etSortNum.setText("3");
        // Custom display turns on the time window, which the two picks then fill.
        editor.tvCustomDisplay.performClick();
        // Positions count in each picker's own list, and the end list depends on the chosen start,
        // so the end's position 3 only means 11:00 after the start's position 40.
        pick(editor.tvStartTime, 40);
        pick(editor.tvEndTime, 3);
        return editor;
    }

    /** Saves (or deletes), hands the editor's result back to the manager and waits until the list shows the change. */
    private void finish(AddOrModifyClassify editor, View button, BooleanSupplier shown) throws Exception {
        // The button may wait on the server, so the editor finishes asynchronously.
        button.performClick();
        waitFor(editor::isFinishing);
        // Checking the editor's own result code before forwarding catches a save or delete that
        // closed without success.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Separately built activities are not linked, so the result is forwarded by hand, with the
        // editor's intent standing for the request; this is what makes the manager reload.
        shadowOf(manager).receiveResult(editor.getIntent(), Activity.RESULT_OK, new Intent());
        // Waiting on the caller's condition instead of a fixed count lets one helper serve adds,
        // renames and deletes.
        waitFor(shown);
    }

    /** The shop's top-level categories on the server, in their order. */
    private static JsonArray serverCates() throws Exception {
        // try-with-resources closes the OkHttp response after its body has been read as a string.
        try (Response response = HttpRequestUtil.post("biz/product/cate/items", "").execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("items");
        }
    }

    /**
     * Linear search by title that returns null when no top-level category matches, so a failed add
     * shows up as an exception at the caller's next get.
     */
    private static JsonObject serverCate(String title) throws Exception {
        for (JsonElement cate : serverCates()) {
            if (title.equals(cate.getAsJsonObject().get("title").getAsString())) return cate.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aCategoryIsAddedWithATimeWindowThenRenamed() throws Exception {
        // The list starts in server order, and the second row shows its sub-category 米饭 in
        // tv_sub_title.
        assertEquals(Arrays.asList("热销", "主食"), texts(cates, R.id.tv_title));
        assertEquals("米饭", texts(cates, R.id.tv_sub_title).get(1));
        AddOrModifyClassify editor = newCategoryFrom10To11();
        assertEquals("11:00", editor.tvEndTime.getText().toString());
        finish(editor, editor.bt_save, () -> texts(cates, R.id.tv_title).contains("饮品"));
        JsonObject added = serverCate("饮品");
        // The server records the custom-display choice in show_type and the window in settime as
        // stime and ltime.
        assertEquals("1", added.get("show_type").getAsString());
        assertEquals("10:00", added.getAsJsonObject("settime").get("stime").getAsString());
        assertEquals("11:00", added.getAsJsonObject("settime").get("ltime").getAsString());

        // Row 2 is the new category, appended after the two seeded ones; clicking a row opens the
        // editor filled in.
        row(cates, 2).performClick();
        editor = editor();
        assertEquals("饮品", editor.etClassfyName.getText().toString());
        assertEquals("10:00", editor.tvStartTime.getText().toString());
        editor.etClassfyName.setText("茶饮");
        finish(editor, editor.bt_save, () -> texts(cates, R.id.tv_title).contains("茶饮"));
        // Only the name changed, so the window's end must survive the rename on the server.
        assertEquals("11:00", serverCate("茶饮").getAsJsonObject("settime").get("ltime").getAsString());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        AddOrModifyClassify editor = newCategoryFrom10To11();
        // A start at or after the end clears the end, and a time window without an end is not saved.
        pick(editor.tvStartTime, 48);
        assertEquals("", editor.tvEndTime.getText().toString());
        // The save click must show the toast instead of finishing the editor.
        editor.bt_save.performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // After the last start time no end is offered.
        pick(editor.tvStartTime, 95);
        editor.tvEndTime.performClick();
        assertEquals("没有时间可以选择", ShadowToast.getTextOfLatestToast());
        // The editor stays open through both refusals.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aCategoryDraggedToTheTopIsSavedThere() throws Exception {
        // right_tv toggles sort mode: the first click shows the drag handles, the second saves the
        // order.
        manager.findViewById(R.id.right_tv).performClick();
        // The result is unused; the call is made so the rows are in place before they are looked
        // up below.
        texts(cates, R.id.tv_title);
        assertEquals(View.VISIBLE, row(cates, 1).findViewById(R.id.iv_sort).getVisibility());
        // The move is done by calling onMove directly with the holders of rows 1 and 0, in place
        // of a touch drag.
        new ItemTouchCallBack().onMove(cates, cates.findViewHolderForAdapterPosition(1),
                cates.findViewHolderForAdapterPosition(0));
        manager.findViewById(R.id.right_tv).performClick();
        // The toast marks the save's answer; only then is the server's first category read.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("主食", serverCates().get(0).getAsJsonObject().get("title").getAsString());
        // The manager's list reloads in the new order as well.
        assertEquals(Arrays.asList("主食", "热销"), texts(cates, R.id.tv_title));
    }

    @Test
    public void aDeletedCategoryLeavesTheServerAndTheList() throws Exception {
        texts(cates, R.id.tv_title);
        // Row 1 is 主食, the category that carries the sub-category 米饭.
        row(cates, 1).performClick();
        AddOrModifyClassify editor = editor();
        // For an existing category the title bar's right text reads 删除, and clicking it deletes
        // instead of saving.
        assertEquals("删除", editor.rightTv.getText().toString());
        finish(editor, editor.rightTv, () -> cates.getAdapter().getItemCount() == 1);
        assertEquals(1, serverCates().size());
        assertEquals(Collections.singletonList("热销"), texts(cates, R.id.tv_title));
    }

    @Test
    public void selectCateReturnsThePickedSubCategory() throws Exception {
        // Only the ids are set; they alone decide which box starts ticked.
        SubCateInfoBean chosen = new SubCateInfoBean();
        chosen.setCate_id("1");
        chosen.setParent_id("1");
        SelectCateActivity select = Robolectric.buildActivity(SelectCateActivity.class, SelectCateActivity.buildIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(chosen)), false)).setup().get();
        RecyclerView list = select.findViewById(R.id.rvCate);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // 热销 has no sub-category and stands as its own; it starts ticked.
        assertEquals(Arrays.asList("热销", "主食"), texts(list, R.id.tv_title));
        // Each row's sub-categories are CheckBoxes inside ll_sub_cates, and 热销's only box stands
        // for the category itself.
        CheckBox hot = (CheckBox) ((LinearLayout) row(list, 0).findViewById(R.id.ll_sub_cates)).getChildAt(0);
        // Unticking it leaves nothing chosen, so the confirm click below is refused with a toast.
        hot.performClick();
        select.findViewById(R.id.right_tv).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        ((LinearLayout) row(list, 1).findViewById(R.id.ll_sub_cates)).getChildAt(0).performClick();
        select.findViewById(R.id.right_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is the serializable list under selectedCates, which must hold only the newly
        // ticked 米饭.
        ArrayList<?> picked = (ArrayList<?>) shadowOf(select).getResultIntent().getSerializableExtra("selectedCates");
        assertEquals(1, picked.size());
        assertEquals("米饭", ((SubCateInfoBean) picked.get(0)).getTitle());
    }
}
