/*
 * Resolves data-binding layouts to their generated binding classes. getDataBinder turns an
 * R.layout id into a local constant, checks that the root view's tag equals "layout/<name>_0", and
 * then builds the matching binding. getLayoutId goes the other way, from a tag to an R.layout id.
 * convertBrIdToString maps BR ids to variable names. collectDependencies lists the mappers of
 * other modules so that their layouts can be resolved too.
 */
package com.dorronor.waimaibiz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.databinding.ActivityEditAddressBindingImpl;
import com.dorronor.waimaibiz.databinding.ActivityGoodsDetailBindingImpl;
import com.dorronor.waimaibiz.databinding.DialogShopTypeBindingImpl;
import com.dorronor.waimaibiz.databinding.ItemSpecManagerLayoutBindingImpl;
import com.dorronor.waimaibiz.databinding.ListItemAddressLayoutBindingImpl;
import com.dorronor.waimaibiz.databinding.ListItemEmtpyLayoutBindingImpl;
import com.dorronor.waimaibiz.databinding.ListLayoutGoodsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYEDITADDRESS = 1;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 2;

  private static final int LAYOUT_DIALOGSHOPTYPE = 3;

  private static final int LAYOUT_ITEMSPECMANAGERLAYOUT = 4;

  private static final int LAYOUT_LISTITEMADDRESSLAYOUT = 5;

  private static final int LAYOUT_LISTITEMEMTPYLAYOUT = 6;

  private static final int LAYOUT_LISTLAYOUTGOODSLAYOUT = 7;

  /**
   * Capacity 7 matches the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_type, LAYOUT_DIALOGSHOPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spec_manager_layout, LAYOUT_ITEMSPECMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_address_layout, LAYOUT_LISTITEMADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_emtpy_layout, LAYOUT_LISTITEMEMTPYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_layout_goods_layout, LAYOUT_LISTLAYOUTGOODSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_shop_type maps to 3 and takes the dialog_shop_type case, while
    // an unknown layout id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout without a tag throws an exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITADDRESS: {
          // The tag must match exactly; any other value throws IllegalArgumentException that
          // includes the tag received.
          if ("layout/activity_edit_address_0".equals(tag)) {
            return new ActivityEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOPTYPE: {
          if ("layout/dialog_shop_type_0".equals(tag)) {
            return new DialogShopTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECMANAGERLAYOUT: {
          if ("layout/item_spec_manager_layout_0".equals(tag)) {
            return new ItemSpecManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spec_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESSLAYOUT: {
          if ("layout/list_item_address_layout_0".equals(tag)) {
            return new ListItemAddressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_address_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMTPYLAYOUT: {
          if ("layout/list_item_emtpy_layout_0".equals(tag)) {
            return new ListItemEmtpyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_emtpy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLAYOUTGOODSLAYOUT: {
          if ("layout/list_layout_goods_layout_0".equals(tag)) {
            return new ListLayoutGoodsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_layout_goods_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array returns null before any lookup.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so even a known layout returns null here once its tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The key is the full tag string, including the "layout/" prefix and the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0–17, since SparseArray.get returns null when no entry exists.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Adds the base adapters mapper and then the com.drake.engine mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table that must mirror the BR fields exactly.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 matches the 18 entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addressInfo");
      sKeys.put(2, "attrs");
      sKeys.put(3, "cate_data");
      sKeys.put(4, "category");
      sKeys.put(5, "enable");
      sKeys.put(6, "goodsInfo");
      sKeys.put(7, "isMachine");
      sKeys.put(8, "item");
      sKeys.put(9, "itemData");
      sKeys.put(10, "path_1");
      sKeys.put(11, "photo_img");
      sKeys.put(12, "sale_sku");
      sKeys.put(13, "showType");
      sKeys.put(14, "singleSpec");
      sKeys.put(15, "spec");
      sKeys.put(16, "spec_data");
      sKeys.put(17, "specification");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder; each key here is a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_edit_address_0", com.dorronor.waimaibiz.R.layout.activity_edit_address);
      sKeys.put("layout/activity_goods_detail_0", com.dorronor.waimaibiz.R.layout.activity_goods_detail);
      sKeys.put("layout/dialog_shop_type_0", com.dorronor.waimaibiz.R.layout.dialog_shop_type);
      sKeys.put("layout/item_spec_manager_layout_0", com.dorronor.waimaibiz.R.layout.item_spec_manager_layout);
      sKeys.put("layout/list_item_address_layout_0", com.dorronor.waimaibiz.R.layout.list_item_address_layout);
      sKeys.put("layout/list_item_emtpy_layout_0", com.dorronor.waimaibiz.R.layout.list_item_emtpy_layout);
      sKeys.put("layout/list_layout_goods_layout_0", com.dorronor.waimaibiz.R.layout.list_layout_goods_layout);
    }
  }
}
