/*
 * Exercises creating and editing goods from goods management against the server's seeded shop.
 * Each test logs in and opens the management page. Helpers then follow every page the detail page
 * starts, building each from the intent it actually started, and hand results back with
 * returnResult. The platform category dialog is driven level by level, waiting for each server
 * answer, and wheel dialogs are turned and confirmed. After a save, the good is read back from the
 * server through GoodsManagerTest.serverGoods to check what was stored.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.GoodsManagerTest.row;
import static com.dorronor.waimaibiz.activity.GoodsManagerTest.serverGoods;
import static com.dorronor.waimaibiz.activity.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.UploadGoodsImgBean;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.dialog.ShopTypeDialog;
import com.dorronor.waimaibiz.utils.ImageCaptureManager;
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Goods create and edit (GoodsDetailActivity and its pages) from goods management, against the stand-in server. */
public class GoodsDetailTest extends StandInTestBase {
    /**
     * The dine-in test replaces this with the dine-in goods page, so newGood() and the list checks
     * then act on that page.
     */
    private GoodsManagerActivity manager;

    @Before
    public void openGoodsManagement() throws Exception {
        logIn();
        manager = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Tests start only once the first goods list has arrived, so the first category holds the
        // seeded 红烧肉 and 卤蛋.
        waitFor(() -> manager.goodsManagerViewModel.getGoodsList().getValue() != null);
    }

    /** Lets ButterKnife's click debouncing (shared by all tests) take clicks again. */
    @After
    public void letClicksThrough() {
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next started intent off the queue. Asserting its target class makes a wrong
        // page fail here rather than at a later findViewById, and the page is set up with that
        // same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished page's result back to the page that started it. */
    private static void returnResult(Activity from, Activity page) {
        // Passes the page's own intent as the request, so the starting page can match the result
        // to the request that started it. The page must already have set its result, which is why
        // callers tap its confirm view first.
        shadowOf(from).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static GoodsInfoViewModel model(GoodsDetailActivity detail) {
        // Reads the private goodsInfoViewModel field by reflection, so renaming that field breaks
        // these tests only when they run.
        return ReflectionHelpers.getField(detail, "goodsInfoViewModel");
    }

    /** The goods' detail page from its row's edit in the first category, loaded. */
    private GoodsDetailActivity edit(int row) throws Exception {
        // The returned texts are unused; laying the list out first gives each row a view holder,
        // without which row() finds none.
        texts(manager.findViewById(R.id.rvGoods), R.id.tvGoodsName);
        row(manager.findViewById(R.id.rvGoods), row).findViewById(R.id.tvEdit).performClick();
        GoodsDetailActivity detail = started(manager, GoodsDetailActivity.class);
        // An edit loads both the goods' detail and the unit and meal-out time choices, and fields
        // are read only after both have arrived.
        waitFor(() -> model(detail).getGoodsDetail().getValue() != null && model(detail).getUnitAndTime().getValue() != null);
        return detail;
    }

    /** Adds 鸡腿饭 to the first category with all a save needs (platform category 盖浇饭, 口味 中辣) and reloads the list. */
    private void insertGood() throws Exception {
        // The URL is built from the waimaibiz.host system property and kept in quotes, because it
        // is spliced into the JSON text twice: once as photo and once inside photos.
        String photo = "\"http://" + System.getProperty("waimaibiz.host") + "/upload/none.jpg\"";
        // The good goes into category 1, where the edit tests expect it as row 2 after the two
        // seeded goods. Its categoryattr answers only attribute 1032, with 122, which the dialog
        // later shows as 中辣.
        HttpRequestUtil.post("standin/insert", "{\"table\":\"product\",\"row\":{\"product_id\":\"9\",\"shop_id\":\"1\","
                + "\"cate_id\":\"1\",\"title\":\"鸡腿饭\",\"price\":\"12\",\"package_price\":\"1\",\"sale_sku\":\"10\","
                + "\"max_sku\":\"20\",\"unit\":\"份\",\"orderby\":\"5\",\"is_onsale\":\"1\",\"sales\":\"0\",\"chucan_time\":\"10\","
                + "\"photo\":" + photo + ",\"photos\":[" + photo + "],\"category_id\":\"103\",\"categoryattr\":{\"1032\":\"122\"}}}")
                .execute().close();
        // Compares by identity, so the wait ends only when the view model holds a new list object
        // after the reload request.
        Object before = manager.goodsManagerViewModel.getGoodsList().getValue();
        manager.goodsManagerViewModel.requestGoodsList(manager);
        waitFor(() -> manager.goodsManagerViewModel.getGoodsList().getValue() != before);
    }

    /** Taps the view, turns the wheel of the UnitSelectDialog it opens to the option and confirms. */
    private static void choose(View opener, int option) {
        // Idling first lets earlier posted work finish before the tap. Idling after it lets the
        // dialog show before confirm() looks for it.
        idle();
        opener.performClick();
        idle();
        confirm(option);
    }

    private static void confirm(int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Selects the wheel position by index. In newGood, unit option 1 shows 碗 and meal-out
        // option 0 is stored as chucan_time 10.
        dialog.<WheelView>findViewById(R.id.wv_option).select(option);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** In ShopTypeDialog: the level's label asks the server for its choices, then one is confirmed. */
    private static void chooseLevel(View level, int option) throws Exception {
        // The level's choices come from the server, so the dialog to confirm is the one newer than
        // this. Without the comparison, confirm() could act on the previous level's dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        level.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        confirm(option);
    }

    /** The list laid out as on a phone. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Measures and lays out at exactly 1080 by 1920 so the RecyclerView binds view holders for
        // the rows that fit. A list that was never laid out has none for row() to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first category of the first row (the shop's 热销), picked on SelectCateActivity, which is returned. */
    private static SelectCateActivity pickCategory(GoodsDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tvCate).performClick();
        SelectCateActivity cates = started(detail, SelectCateActivity.class);
        RecyclerView cateList = cates.findViewById(R.id.rvCate);
        // Waits for both category rows, then lays the list out so that row 0 has a view whose
        // ll_sub_cates holds the category choices.
        waitFor(() -> cateList.getAdapter().getItemCount() == 2);
        ((LinearLayout) row(laidOut(cateList), 0).findViewById(R.id.ll_sub_cates)).getChildAt(0).performClick();
        // right_tv confirms the pick and sets the page's result, which returnResult then delivers
        // to the detail page.
        cates.findViewById(R.id.right_tv).performClick();
        returnResult(detail, cates);
        // Returned so a caller can still read the categories the page offered, as the dine-in test
        // does.
        return cates;
    }

    private static ShopTypeDialog openShopType(GoodsDetailActivity detail) {
        detail.findViewById(R.id.tv_type).performClick();
        idle();
        // The dialog is a fragment found by its tag once idling has shown it; any other tag would
        // give null.
        return (ShopTypeDialog) detail.getSupportFragmentManager().findFragmentByTag("ShopTypeDialog");
    }

    /** A new good's page from goods management's 添加商品 with its name, unit and meal-out time. */
    private GoodsDetailActivity newGood() throws Exception {
        manager.findViewById(R.id.tvAdd).performClick();
        GoodsDetailActivity detail = started(manager, GoodsDetailActivity.class);
        // A new good has no detail to load, so only the unit and time choices are awaited.
        waitFor(() -> model(detail).getUnitAndTime().getValue() != null);
        detail.<EditText>findViewById(R.id.etName).setText("鸡腿饭");
        choose(detail.findViewById(R.id.tvUnit), 1);
        choose(detail.findViewById(R.id.tvChuCan), 0);
        return detail;
    }

    @Test
    public void aNewGoodWithCategoryPathAttributesBrandUnitSpecsAndPhotoIsSavedAndListed() throws Exception {
        GoodsDetailActivity detail = newGood();
        // Unit option 1 shows as 碗, the same value later stored on the server.
        assertEquals("碗", detail.<TextView>findViewById(R.id.tvUnit).getText().toString());
        pickCategory(detail);

        // The platform's category 快餐 > 简餐 > 盖浇饭, its 口味, 份量 and the brand found by 康.
        ShopTypeDialog type = openShopType(detail);
        // Each level waits for its own server answer, and option 0 at all three levels yields the
        // path checked below.
        chooseLevel(type.binding.tvType1, 0);
        chooseLevel(type.binding.tvType2, 0);
        chooseLevel(type.binding.tvType3, 0);
        LinearLayout attrs = type.binding.llContainer;
        // The ten children are 盖浇饭's attribute rows: index 1 is the brand search field, 2 its
        // result list, 4 the chooser opening an item dialog, 8 a text field and 9 the confirm
        // view.
        waitFor(() -> attrs.getChildCount() == 10);
        RecyclerView brands = (RecyclerView) attrs.getChildAt(2);
        ((EditText) attrs.getChildAt(1)).setText("康");
        // Typing 康 queries brands, and the wait ends once the server's answer fills the list,
        // which holds only 康师傅.
        waitFor(() -> brands.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("康师傅"), texts(brands, R.id.tv));
        row(brands, 0).performClick();
        attrs.getChildAt(4).performClick();
        // Item 1 of the chooser is stored as 122 under 1032, the same answer that insertGood
        // seeds.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        ((EditText) attrs.getChildAt(8)).setText("大份");
        attrs.getChildAt(9).performClick();
        assertEquals("快餐,简餐,盖浇饭", detail.<TextView>findViewById(R.id.tv_type).getText().toString());

        // Two specs on the spec page: the goods' own (named after it) and 大份.
        detail.findViewById(R.id.tvAddMultiple).performClick();
        SpecificationManagerActivity specs = started(detail, SpecificationManagerActivity.class);
        LinearLayout rows = specs.findViewById(R.id.llSpecs);
        // Row 0 is the goods' own spec and needs only a price; its 12 becomes the good's price on
        // the server.
        rows.getChildAt(0).<EditText>findViewById(R.id.etPrice).setText("12");
        specs.findViewById(R.id.tvAddSpec).performClick();
        rows.getChildAt(1).<EditText>findViewById(R.id.etName).setText("大份");
        rows.getChildAt(1).<EditText>findViewById(R.id.etPrice).setText("15");
        rows.getChildAt(1).<EditText>findViewById(R.id.etMaxStock).setText("30");
        // After tvZhiMan, the server stores this second spec's sale_sku as 30, the max stock typed
        // above.
        rows.getChildAt(1).findViewById(R.id.tvZhiMan).performClick();
        specs.findViewById(R.id.right_tv).performClick();
        returnResult(detail, specs);

        // A photo from the album, uploaded on the photo page.
        AddGoodsPhotoActivity photos = addPhoto(detail, 0, "相册");
        // The album picker is created without the rest of its lifecycle. Its result intent after
        // pick() is handed to the photo page as a RESULT_OK answer to the gallery request.
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, gallery).create().get();
        picker.pick(photoFile().getPath());
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The photo page finishes only after this tap's work completes, so its result is read
        // after the wait.
        photos.findViewById(R.id.tvRightSecondTitle).performClick();
        waitFor(photos::isFinishing);
        returnResult(detail, photos);

        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Captured before the result is delivered, because the manager reloads on it and the wait
        // needs the old list to compare against.
        Object before = manager.goodsManagerViewModel.getGoodsList().getValue();
        returnResult(manager, detail);
        waitFor(() -> manager.goodsManagerViewModel.getGoodsList().getValue() != before);
        assertEquals(Arrays.asList("红烧肉", "卤蛋", "鸡腿饭"), texts(manager.findViewById(R.id.rvGoods), R.id.tvGoodsName));

        // The server copy checks each choice made above. These are unit 碗, time 10, shop category
        // 1 and platform category 103. It also holds the three attribute answers keyed by
        // attribute id, two specs and the one uploaded photo.
        JsonObject good = serverGoods("鸡腿饭");
        assertEquals("碗", good.get("unit").getAsString());
        assertEquals("10", good.get("chucan_time").getAsString());
        assertEquals("1", good.get("cate_id").getAsString());
        assertEquals("103", good.get("category_id").getAsString());
        assertEquals("{\"1031\":\"康师傅\",\"1032\":\"122\",\"1034\":\"大份\"}", good.get("categoryattr").toString());
        assertEquals(2, good.getAsJsonArray("spec_data").size());
        assertEquals("30", good.getAsJsonArray("spec_data").get(1).getAsJsonObject().get("sale_sku").getAsString());
        assertEquals("12", good.get("price").getAsString());
        assertEquals(1, good.getAsJsonArray("photos").size());
        assertTrue(good.get("photo").getAsString().contains("/upload/"));
    }

    @Test
    public void aPlatformCategoryFinalAtTheFirstLevelIsSavedWithItsAttributes() throws Exception {
        GoodsDetailActivity detail = newGood();
        ShopTypeDialog type = openShopType(detail);
        // Option 1 at the first level is 饮品, which has no second level. Tapping tvType2 loads its
        // six attribute rows and hides tvType2.
        chooseLevel(type.binding.tvType1, 1);
        assertEquals("饮品", type.binding.tvType1.getText().toString());
        type.binding.tvType2.performClick();
        LinearLayout attrs = type.binding.llContainer;
        waitFor(() -> attrs.getChildCount() == 6);
        assertEquals(View.GONE, type.binding.tvType2.getVisibility());
        // Child 5 confirms, and the detail page then holds 饮品's ID 201 and two attribute entries.
        attrs.getChildAt(5).performClick();
        assertEquals("饮品", detail.<TextView>findViewById(R.id.tv_type).getText().toString());
        assertEquals("201", detail.getCategoryID());
        assertEquals(2, detail.getAttrData().size());
    }

    @Test
    public void editingAGoodChangesItsPriceOnTheServerAndKeepsItsPlatformAttributes() throws Exception {
        // Row 2 is the inserted 鸡腿饭. The page title and the three loaded fields show that the page
        // is in edit mode with the stored data.
        insertGood();
        GoodsDetailActivity detail = edit(2);
        assertEquals("修改商品", detail.<TextView>findViewById(R.id.title_name).getText().toString());
        assertEquals("快餐,简餐,盖浇饭", detail.<TextView>findViewById(R.id.tv_type).getText().toString());
        assertEquals("12", detail.<EditText>findViewById(R.id.etPrice).getText().toString());
        // The platform category's dialog opens with the saved levels and answers.
        ShopTypeDialog type = openShopType(detail);
        assertEquals("盖浇饭", type.binding.tvType3.getText().toString());
        // Child 4 shows the seeded answer 122 as 中辣. The dialog is dismissed without confirming,
        // so nothing is chosen again.
        assertEquals("中辣", ((TextView) type.binding.llContainer.getChildAt(4)).getText().toString());
        type.dismiss();
        detail.<EditText>findViewById(R.id.etPrice).setText("13.5");
        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        JsonObject good = serverGoods("鸡腿饭");
        assertEquals("13.5", good.get("price").getAsString());
        // Only the price changed, and the stored attributes still hold just 1032, so saving keeps
        // the answers it loaded.
        assertEquals("{\"1032\":\"122\"}", good.get("categoryattr").toString());
    }

    @Test
    public void attributesAddedOnTheirPageAreSavedWithTheGood() throws Exception {
        insertGood();
        GoodsDetailActivity detail = edit(2);
        detail.findViewById(R.id.tvAddAttr).performClick();
        ManageAttributeActivity attributes = started(detail, ManageAttributeActivity.class);
        View row = attributes.<LinearLayout>findViewById(R.id.llAttrs).getChildAt(0);
        row.<EditText>findViewById(R.id.etAttrName).setText("辣度");
        // The values are typed with a full-width comma. The detail page shows them split and
        // joined by an ASCII comma, and the server stores them as a list under specification.
        row.<EditText>findViewById(R.id.etAttrValues).setText("微辣，中辣");
        attributes.findViewById(R.id.right_tv).performClick();
        returnResult(detail, attributes);
        View shown = detail.<LinearLayout>findViewById(R.id.llAttrContainer).getChildAt(0);
        assertEquals("微辣,中辣", shown.<TextView>findViewById(R.id.tv_sub_name).getText().toString());
        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        assertEquals("[{\"key\":\"辣度\",\"val\":[\"微辣\",\"中辣\"]}]", serverGoods("鸡腿饭").get("specification").toString());
    }

    @Test
    public void savingWithoutANameOrACategoryIsRefusedWithTheCodesMessage() throws Exception {
        GoodsDetailActivity detail = newGood();
        detail.<EditText>findViewById(R.id.etPrice).setText("12");
        attachPhoto(detail);

        // No category yet.
        detail.findViewById(R.id.right_tv).performClick();
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        pickCategory(detail);
        detail.<EditText>findViewById(R.id.etName).setText("");
        // Clearing the toasts keeps the next assertion from passing on the first refusal's toast.
        ShadowToast.reset();
        detail.findViewById(R.id.right_tv).performClick();
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        // Idling lets any posted work run, so the check below shows that the refused save left the
        // page open.
        idle();
        assertFalse(detail.isFinishing());

        detail.<EditText>findViewById(R.id.etName).setText("鸡腿饭");
        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        assertEquals("12", serverGoods("鸡腿饭").get("price").getAsString());
    }

    /** The goods' picture is tapped and the photo page answers with one uploaded photo. */
    private static void attachPhoto(GoodsDetailActivity detail) {
        // Skips the photo page: the started intent is answered directly with RESULT_OK and one
        // photo in the allPhotos extra, with its img and photo set to the same URL.
        UploadGoodsImgBean photo = new UploadGoodsImgBean();
        photo.setImg("http://" + System.getProperty("waimaibiz.host") + "/upload/none.jpg");
        photo.setPhoto(photo.getImg());
        detail.findViewById(R.id.ivGoodsPic).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("allPhotos", new ArrayList<>(Collections.singletonList(photo))));
    }

    @Test
    public void aNewGoodFromTheDineInMenuIsSavedInADineInCategory() throws Exception {
        // newGood() and pickCategory now run from the dine-in page, whose category list offers
        // 堂食热菜 and 酒水 instead of the shop's categories.
        manager = DineInTest.openDineInGoods();
        GoodsDetailActivity detail = newGood();
        detail.<EditText>findViewById(R.id.etPrice).setText("12");
        attachPhoto(detail);
        SelectCateActivity cates = pickCategory(detail);
        assertEquals(Arrays.asList("堂食热菜", "酒水"), texts(cates.findViewById(R.id.rvCate), R.id.tv_title));
        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        // The saved good is found through the dine-in items query and is absent from the shop's
        // regular goods.
        assertEquals(1, DineInTest.answer("biz/dinein/product/items", "{\"title\":\"鸡腿饭\"}").getAsJsonArray("items").size());
        assertNull(serverGoods("鸡腿饭"));
    }

    /** The photo page that the goods' picture opens, after the choice (its position and text) is tapped in its add dialog. */
    private static AddGoodsPhotoActivity addPhoto(GoodsDetailActivity detail, int choice, String text) {
        detail.findViewById(R.id.ivGoodsPic).performClick();
        AddGoodsPhotoActivity photos = started(detail, AddGoodsPhotoActivity.class);
        // The photo view's first child is its grid. Row 0's ivWHEquals opens the add dialog, whose
        // choices are read from rv_items.
        RecyclerView grid = (RecyclerView) photos.<LinearLayout>findViewById(R.id.mAddPhotoView).getChildAt(0);
        row(laidOut(grid), 0).findViewById(R.id.ivWHEquals).performClick();
        idle();
        RecyclerView choices = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_items));
        // The text check guards the position: in these tests 0 is 相册 and 1 is 拍照.
        assertEquals(text, ((TextView) row(choices, choice)).getText().toString());
        row(choices, choice).performClick();
        idle();
        return photos;
    }

    @Test
    public void aPhotoTakenOnThePhotoPageIsCroppedBeforeItIsAdded() throws Exception {
        // Granted before the photo page asks, so that the camera choice starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddGoodsPhotoActivity photos = addPhoto(newGood(), 1, "拍照");
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ImageCaptureManager capture = ReflectionHelpers.getField(photos, "imageCaptureManager");
        // Writes a picture where the capture manager expects the camera's output, then answers the
        // capture with RESULT_OK and no data.
        photoFile(new File(capture.getCurrentPhotoPath()));
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);

        // The capture result starts the crop page. Its done view returns the cropped file's path
        // as crop_photo_path, which must be the only entry in allPhotos.
        Intent cropping = shadowOf(photos).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping).setup().get();
        crop.findViewById(R.id.iv_done).performClick();
        idle();
        shadowOf(photos).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(Collections.singletonList(shadowOf(crop).getResultIntent().getStringExtra("crop_photo_path")),
                ReflectionHelpers.getField(photos, "allPhotos"));
    }

    @Test
    public void thePhotoPageWithoutAPhotoFinishesWithNone() throws Exception {
        GoodsDetailActivity detail = newGood();
        detail.findViewById(R.id.ivGoodsPic).performClick();
        AddGoodsPhotoActivity photos = started(detail, AddGoodsPhotoActivity.class);
        // Confirming with no photo still finishes the page and returns an empty allPhotos list.
        photos.findViewById(R.id.tvRightSecondTitle).performClick();
        idle();
        assertTrue(photos.isFinishing());
        assertTrue(((ArrayList<?>) shadowOf(photos).getResultIntent().getSerializableExtra("allPhotos")).isEmpty());
    }

    /** A small picture file, as the album hands it. */
    private static File photoFile() throws Exception {
        // A temporary .jpg file in the default temp directory, filled with a picture.
        return photoFile(File.createTempFile("goods", ".jpg"));
    }

    /** Writes a small picture into the file. */
    private static File photoFile(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 ARGB_8888 bitmap compressed as JPEG at quality 90; try-with-resources
            // closes the stream even if compress throws.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
