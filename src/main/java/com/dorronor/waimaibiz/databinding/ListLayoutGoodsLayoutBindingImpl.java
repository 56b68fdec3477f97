/*
 * Keeps the list item's views in step with a GoodsInfoBean and an Integer show type by recording
 * what changed as bits in mDirtyFlags and recomputing only the affected views in executeBindings.
 * Setters and observed bean changes OR bits in under a lock on this, then request a rebind;
 * executeBindings snapshots and clears the bits, derives texts and visibilities, then writes them
 * to the views. Bean properties drive the texts, image and on-sale state, the show type (18, 19 or
 * 20) picks which controls appear, and tvEdit, tvShangJia and tvXiajia depend on both. The
 * constructor must end with invalidateAll so the first pass covers every view.
 */
package com.dorronor.waimaibiz.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.utils.DatabindingAdapter;

public class ListLayoutGoodsLayoutBindingImpl extends ListLayoutGoodsLayoutBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to slots 15 to 18 of the
        // bindings array so mapBindings can find them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 15);
        sViewsWithIds.put(R.id.guideline2, 16);
        sViewsWithIds.put(R.id.barrierBtn, 17);
        sViewsWithIds.put(R.id.divider1, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree and fills an array of 19 slots; slots 0 to 14 hold the bound
     * views, the rest come from sViewsWithIds.
     */
    public ListLayoutGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ListLayoutGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only itemData is observed; each cast must
        // match the view type in its slot or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to locate views during mapping.
        this.ivGoodsPic.setTag(null);
        this.ivSelect.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEdit.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvHuodao.setTag(null);
        this.tvKucun.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSales.setTag(null);
        this.tvShangJia.setTag(null);
        this.tvTimeLabel.setTag(null);
        this.tvTop.setTag(null);
        this.tvXiajia.setTag(null);
        this.tvXiajiaTag.setTag(null);
        // setRootTag links root to this binding so a later bind on the same view finds it;
        // invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone satisfies every mask tested in
                // executeBindings (0x9, 0xa, 0xb, 0xd), so all views are refreshed.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare; a value of the wrong type for id 9 or 13
     * fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: itemData, 13: showType
        if (9 == variableId) {
            setItemData((com.dorronor.waimaibiz.model.GoodsInfoBean) variable);
        }
        else if (13 == variableId) {
            setShowType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.dorronor.waimaibiz.model.GoodsInfoBean ItemData) {
        // Moves observation from the previous bean to this one as local field 0, so its property
        // changes reach onFieldChange; a null bean just drops the observer.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 recomputes every bean-derived view, tvKucun included through mask 0xd.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setShowType(@Nullable Integer ShowType) {
        // No registration here: an Integer cannot notify, so show type changes arrive only through
        // this setter.
        this.mShowType = ShowType;
        synchronized(this) {
            // Bit 0x2 refreshes ivSelect, ivSort and tvTop, and through mask 0xb also tvEdit,
            // tvShangJia and tvXiajia.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the itemData bean, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((com.dorronor.waimaibiz.model.GoodsInfoBean) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-bean notification (fieldId 0) is treated like a new bean with 0x1, while fieldId 12
     * sets only 0x4, which re-renders tvKucun alone. Returning true lets the base class schedule
     * the rebind; other field ids return false and cause no rebind.
     */
    private boolean onChangeItemData(com.dorronor.waimaibiz.model.GoodsInfoBean ItemData, int fieldId) {
        // 0: any property, 12: sale_sku
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so changes recorded while this
            // pass runs stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfoBean itemData = mItemData;
        java.lang.Integer showType = mShowType;
        // These defaults stand when a mask does not match; each value is written to a view only
        // under the same mask that computed it, so a default 0 (View.VISIBLE) is never applied
        // unintentionally.
        boolean itemDataSelected = false;
        java.lang.String salesText = null;
        java.lang.String kucunText = null;
        int xiajiaTagVisibility = 0;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataPrice = null;
        java.lang.String itemDataPhoto = null;
        java.lang.String itemDataChucanTimeLabel = null;
        java.lang.String huodaoText = null;
        java.lang.String itemDataIsOnsale = null;
        boolean notOnSale = false;
        boolean onSale = false;
        int sortVisibility = 0;
        int selectVisibility = 0;
        boolean showTypeIs18 = false;
        boolean itemDataIsZhekou = false;
        boolean notZhekou = false;
        int editVisibility = 0;
        int shangJiaVisibility = 0;
        int xiajiaVisibility = 0;

        // Mask 0xd covers itemData, sale_sku and invalidate-all; the inner 0x9 test skips the bean
        // reads when only sale_sku changed.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                java.lang.String itemDataHuodao = null;
                java.lang.String itemDataSales = null;
                // With a null bean every field stays null or false, so onSale is false and
                // tvXiajiaTag becomes visible.
                if (itemData != null) {
                    itemDataIsOnsale = itemData.getIs_onsale();
                    itemDataHuodao = itemData.getHuodao();
                    itemDataSelected = itemData.isSelected();
                    itemDataChucanTimeLabel = itemData.getChucan_time_label();
                    itemDataTitle = itemData.getTitle();
                    itemDataPrice = itemData.getPrice();
                    itemDataSales = itemData.getSales();
                    itemDataPhoto = itemData.getPhoto();
                }
                // TextUtils.equals accepts null, so is_onsale being null or anything other than
                // "1" counts as not on sale.
                onSale = TextUtils.equals(itemDataIsOnsale, "1");
                huodaoText = tvHuodao.getResources().getString(R.string.huodao_format, itemDataHuodao);
                salesText = tvSales.getResources().getString(R.string.sales_format, itemDataSales);
                notOnSale = !onSale;
                if ((dirtyFlags & 0x9L) != 0) {
                    if (notOnSale) {
                            // Bits above 0x8 live only in this local copy and steer later blocks;
                            // they are never stored back into mDirtyFlags.
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                xiajiaTagVisibility = notOnSale ? View.VISIBLE : View.GONE;
            }
            // Runs on 0x4 alone as well, so getSale_sku is read here directly rather than in the
            // block above; a null bean passes null to the format.
            kucunText = tvKucun.getResources().getString(R.string.kucun_format, itemData != null ? itemData.getSale_sku() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null show type into 0, which matches none of 18, 19 or 20, so
            // every type-specific control ends up GONE.
            int safeUnboxShowType = ViewDataBinding.safeUnbox(showType);
            if ((dirtyFlags & 0xaL) != 0) {
                boolean showTypeIs20 = safeUnboxShowType == 20;
                boolean showTypeIs19 = safeUnboxShowType == 19;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (showTypeIs20) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (showTypeIs19) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: show type 20 shows ivSort and tvTop and hides ivSelect; 19 shows
                // ivSelect and hides the other two.
                sortVisibility = showTypeIs20 ? View.VISIBLE : View.GONE;
                selectVisibility = showTypeIs19 ? View.VISIBLE : View.GONE;
            }
            // Computed on 0x1 too, because the edit and listing buttons must be recomputed
            // whenever the bean changes.
            showTypeIs18 = safeUnboxShowType == 18;
            if ((dirtyFlags & 0xbL) != 0) {
                if (showTypeIs18) {
                        // For type 18 these bits enable the bean reads below: is_onsale through
                        // 0x200 and 0x20000, is_zhekou through 0x200000.
                        dirtyFlags |= 0x200L | 0x20000L | 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x10000L | 0x100000L;
                }
            }
        }
        // on-sale and discount state are only needed for show type 18
        if ((dirtyFlags & 0x220200L) != 0) {
            if ((dirtyFlags & 0x20200L) != 0) {
                // Re-reads is_onsale because when only showType changed the 0x9 block did not run
                // and onSale would still be false.
                onSale = TextUtils.equals(itemData != null ? itemData.getIs_onsale() : itemDataIsOnsale, "1");
                if ((dirtyFlags & 0x200L) != 0) {
                    notOnSale = !onSale;
                    if ((dirtyFlags & 0x9L) != 0) {
                        if (notOnSale) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (itemData != null) {
                    itemDataIsZhekou = itemData.isIs_zhekou();
                }
                notZhekou = !itemDataIsZhekou;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Outside type 18 both states are forced false, which hides tvShangJia and tvXiajia
            // whatever the bean says.
            if (!showTypeIs18) {
                notOnSale = false;
                onSale = false;
            }
            // tvEdit is visible only for show type 18 with is_zhekou false.
            boolean editVisible = showTypeIs18 ? notZhekou : false;
            if ((dirtyFlags & 0xbL) != 0) {
                // These bits record the chosen states; 0x8000 or 0x800000 trigger the is_zhekou
                // read below.
                dirtyFlags |= notOnSale ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= onSale ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= editVisible ? 0x800L : 0x400L;
            }
            editVisibility = editVisible ? View.VISIBLE : View.GONE;
        }
        else {
            // Reached only when neither itemData nor showType is dirty, as with a lone sale_sku
            // notification; the button visibilities are then not reapplied.
            onSale = false;
            notOnSale = false;
        }
        if ((dirtyFlags & 0x808000L) != 0) {
            // Recomputes notZhekou from the bean whenever either listing state is true; with a
            // null bean is_zhekou counts as false, so notZhekou is true.
            notZhekou = !(itemData != null ? itemData.isIs_zhekou() : itemDataIsZhekou);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: type 18, is_onsale "1" and is_zhekou false give onSale true and notZhekou
            // true, so tvXiajia and tvEdit show while tvShangJia and tvXiajiaTag hide; with
            // is_zhekou true all three buttons hide.
            boolean shangJiaVisible = notOnSale ? notZhekou : false;
            boolean xiajiaVisible = onSale ? notZhekou : false;
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= shangJiaVisible ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= xiajiaVisible ? 0x80000L : 0x40000L;
            }
            shangJiaVisibility = shangJiaVisible ? View.VISIBLE : View.GONE;
            xiajiaVisibility = xiajiaVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Bean-only outputs are written just on 0x9, so a sale_sku notification leaves the
            // image, title, price and other texts as they were.
            DatabindingAdapter.loadImage(this.ivGoodsPic, itemDataPhoto);
            DatabindingAdapter.setSelected(this.ivSelect, itemDataSelected);
            TextViewBindingAdapter.setText(this.tvGoodsName, itemDataTitle);
            TextViewBindingAdapter.setText(this.tvHuodao, huodaoText);
            DatabindingAdapter.setPrice(this.tvPrice, itemDataPrice, 12);
            TextViewBindingAdapter.setText(this.tvSales, salesText);
            TextViewBindingAdapter.setText(this.tvTimeLabel, itemDataChucanTimeLabel);
            this.tvXiajiaTag.setVisibility(xiajiaTagVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivSelect.setVisibility(selectVisibility);
            this.ivSort.setVisibility(sortVisibility);
            // tvTop shares ivSort's visibility, so both appear only for show type 20.
            this.tvTop.setVisibility(sortVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // These three depend on both inputs, hence mask 0xb.
            this.tvEdit.setVisibility(editVisibility);
            this.tvShangJia.setVisibility(shangJiaVisibility);
            this.tvXiajia.setVisibility(xiajiaVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // tvKucun is the only view that also reacts to 0x4, the sale_sku notification.
            TextViewBindingAdapter.setText(this.tvKucun, kucunText);
        }
    }
    // dirty flag: 0x1 itemData, 0x2 showType, 0x4 itemData.sale_sku, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
