/*
 * Connects the views of the shop manager fragment's inflated layout to the fragment's fields and
 * to its click handler, then returns an object that undoes that wiring. bind looks up each id in
 * source through the Finder, casts the view to the field's type and assigns it to the target. For
 * the clickable ids it also installs a listener that forwards to target.onViewClicked and records
 * the view in an InnerUnbinder. That unbinder is what bind returns, and calling its unbind once
 * clears the target's fields and detaches every listener set here. createUnbinder is the hook that
 * chooses the unbinder class.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of the fragment reuse this binder, since every assignment
 * goes through fields of ShopManagerFragment that it inherits.
 */
public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set; if a later lookup throws, bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch reference reused for views that need both a field assignment and a listener, so the
    // view found once is cast, stored and wired without a second lookup.
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted description in
    // the message, and castView throws when the view is not a TextView; either way binding stops
    // at the first bad id and leaves the fragment partly bound.
    target.tvTurnover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
    target.tvOrderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'"), R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvMeituanMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_meituan_money, "field 'tvMeituanMoney'"), R.id.tv_meituan_money, "field 'tvMeituanMoney'");
    target.tvElemeMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_eleme_money, "field 'tvElemeMoney'"), R.id.tv_eleme_money, "field 'tvElemeMoney'");
    // The description names both the field and the handler, so a missing iv_waimai reports both
    // bindings it breaks.
    view = (View) finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = (ImageView) finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    // Kept on the unbinder rather than read back from target.ivWaimai, because unbind nulls that
    // field in the same step in which it removes this listener.
    unbinder.viewWaimai = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap opens the screen once; doClick is the hook it calls in
    // place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id shares one handler, and onViewClicked tells them apart by view id, so
        // the id looked up here must match a case there or the click does nothing.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_tangshi, "field 'ivTangshi' and method 'onViewClicked'");
    target.ivTangshi = (ImageView) finder.castView(view, R.id.iv_tangshi, "field 'ivTangshi'");
    unbinder.viewTangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = (ImageView) finder.castView(view, R.id.iv_time, "field 'ivTime'");
    unbinder.viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = (ImageView) finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = (ImageView) finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.viewEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = (ImageView) finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.viewDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = (ImageView) finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.viewDuizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = (ImageView) finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    unbinder.viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_shop_setting, "field 'ivShopSetting' and method 'onViewClicked'");
    target.ivShopSetting = (ImageView) finder.castView(view, R.id.iv_shop_setting, "field 'ivShopSetting'");
    unbinder.viewShopSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get a field but no listener, so unbind only nulls them.
    target.srlRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
    target.groupTangShi = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_tang_shi, "field 'groupTangShi'"), R.id.group_tang_shi, "field 'groupTangShi'");
    // bg1 is typed as View, so no cast is needed and any widget with this id is accepted.
    target.bg1 = (View) finder.findRequiredView(source, R.id.bg1, "field 'bg1'");
    // Guideline fields are bound like any other view; a layout without this guideline fails bind
    // in the same way as one missing a button.
    target.guideline1 = (Guideline) finder.castView((View) finder.findRequiredView(source, R.id.guideline1, "field 'guideline1'"), R.id.guideline1, "field 'guideline1'");
    target.tag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.tag2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag2, "field 'tag2'"), R.id.tag2, "field 'tag2'");
    target.tag3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag3, "field 'tag3'"), R.id.tag3, "field 'tag3'");
    target.guideline2 = (Guideline) finder.castView((View) finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'"), R.id.guideline2, "field 'guideline2'");
    target.guideline3 = (Guideline) finder.castView((View) finder.findRequiredView(source, R.id.guideline3, "field 'guideline3'"), R.id.guideline3, "field 'guideline3'");
    target.tag4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag4, "field 'tag4'"), R.id.tag4, "field 'tag4'");
    target.tag12 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag12, "field 'tag12'"), R.id.tag12, "field 'tag12'");
    target.tag5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag5, "field 'tag5'"), R.id.tag5, "field 'tag5'");
    target.tag6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag6, "field 'tag6'"), R.id.tag6, "field 'tag6'");
    target.tag7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag7, "field 'tag7'"), R.id.tag7, "field 'tag7'");
    target.tag8 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag8, "field 'tag8'"), R.id.tag8, "field 'tag8'");
    target.tag9 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag9, "field 'tag9'"), R.id.tag9, "field 'tag9'");
    target.tag10 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag10, "field 'tag10'"), R.id.tag10, "field 'tag10'");
    // From here the bindings pair an icon with a label. The icon carries the listener, and the
    // label is only stored so that onActivityCreated and request can hide or show the pair
    // together.
    view = (View) finder.findRequiredView(source, R.id.iv_yOrder, "field 'ivYOrder' and method 'onViewClicked'");
    target.ivYOrder = (ImageView) finder.castView(view, R.id.iv_yOrder, "field 'ivYOrder'");
    unbinder.viewYOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yOrder, "field 'tvYOrder'"), R.id.tv_yOrder, "field 'tvYOrder'");
    view = (View) finder.findRequiredView(source, R.id.iv_yBills, "field 'ivYBills' and method 'onViewClicked'");
    target.ivYBills = (ImageView) finder.castView(view, R.id.iv_yBills, "field 'ivYBills'");
    unbinder.viewYBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYBills = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yBills, "field 'tvYBills'"), R.id.tv_yBills, "field 'tvYBills'");
    view = (View) finder.findRequiredView(source, R.id.iv_yGoods, "field 'ivYGoods' and method 'onViewClicked'");
    target.ivYGoods = (ImageView) finder.castView(view, R.id.iv_yGoods, "field 'ivYGoods'");
    unbinder.viewYGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = (ImageView) finder.castView(view, R.id.iv_live, "field 'ivLive'");
    unbinder.viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYGoods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yGoods, "field 'tvYGoods'"), R.id.tv_yGoods, "field 'tvYGoods'");
    target.tvLive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'"), R.id.tv_live, "field 'tvLive'");
    // The next ten ids are bound only for clicks. The target has no field for them, so the
    // unbinder's reference is the only one kept.
    target.groupMachine = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_machine, "field 'groupMachine'"), R.id.group_machine, "field 'groupMachine'");
    // The description names only the method, since no field receives this view.
    view = (View) finder.findRequiredView(source, R.id.iv_buhuo, "method 'onViewClicked'");
    // Without this reference, unbind would have no way to reach the view, and its listener would
    // stay attached.
    unbinder.viewBuhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_wangluo, "method 'onViewClicked'");
    unbinder.viewWangluo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_kaimen, "method 'onViewClicked'");
    unbinder.viewKaimen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_chuhuo, "method 'onViewClicked'");
    unbinder.viewChuhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_shebei, "method 'onViewClicked'");
    unbinder.viewShebei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_baojin, "method 'onViewClicked'");
    unbinder.viewBaojin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sanfang, "method 'onViewClicked'");
    unbinder.viewSanfang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_command, "method 'onViewClicked'");
    unbinder.viewCommand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_bind_shop, "method 'onViewClicked'");
    unbinder.viewBindShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_bind_shop2 gets its own listener, and onViewClicked maps it to a different page than
    // iv_bind_shop.
    view = (View) finder.findRequiredView(source, R.id.iv_bind_shop2, "method 'onViewClicked'");
    unbinder.viewBindShop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is returned only once every lookup above has succeeded; calling unbind on it reverses
    // all the assignments and listeners made here.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass, for
   * example one whose unbind(T) override clears extra bindings and then calls super.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus one reference for each of the 23 views that get a click listener in
   * bind. bind writes these fields directly right after setting each listener, so all of them are
   * non-null once bind returns.
   */
  protected static class InnerUnbinder<T extends ShopManagerFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second call is detected.
     */
    private T target;

    /**
     * The references for click-only ids come first; these views have no counterpart field on the
     * target.
     */
    View viewBuhuo;

    View viewWangluo;

    View viewKaimen;

    View viewChuhuo;

    View viewShebei;

    View viewBaojin;

    View viewSanfang;

    View viewCommand;

    View viewBindShop;

    View viewBindShop2;

    /**
     * The remaining references mirror target fields but are kept separately, because unbind nulls
     * those target fields.
     */
    View viewWaimai;

    View viewTangshi;

    View viewTime;

    View viewActivity;

    View viewEvaluation;

    View viewDelivery;

    View viewDuizhang;

    View viewHistory;

    View viewShopSetting;

    View viewYOrder;

    View viewYBills;

    View viewYGoods;

    View viewLive;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard against double unbinding cannot be bypassed; subclasses customise
     * unbind(T) instead. It reads target into a local, delegates the clearing, then drops the
     * reference so the fragment is no longer held.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws instead of acting on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before this.target is nulled, so if unbind(target) throws, the unbinder
      // still counts as bound.
      unbind(target);
      this.target = null;
    }

    /**
     * Walks the bindings in the order bind made them, nulling each target field and removing each
     * listener by setting it to null. It dereferences every stored view without a check, so it
     * relies on bind having completed.
     */
    protected void unbind(T target) {
      target.tvTurnover = null;
      target.tvOrderCount = null;
      target.tvMeituanMoney = null;
      target.tvElemeMoney = null;
      viewWaimai.setOnClickListener(null);
      target.ivWaimai = null;
      viewTangshi.setOnClickListener(null);
      target.ivTangshi = null;
      viewTime.setOnClickListener(null);
      target.ivTime = null;
      viewActivity.setOnClickListener(null);
      target.ivActivity = null;
      viewEvaluation.setOnClickListener(null);
      target.ivEvaluation = null;
      viewDelivery.setOnClickListener(null);
      target.ivDelivery = null;
      viewDuizhang.setOnClickListener(null);
      target.ivDuizhang = null;
      viewHistory.setOnClickListener(null);
      target.ivHistory = null;
      viewShopSetting.setOnClickListener(null);
      target.ivShopSetting = null;
      target.srlRefresh = null;
      target.groupTangShi = null;
      target.bg1 = null;
      target.guideline1 = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.guideline2 = null;
      target.guideline3 = null;
      target.tag4 = null;
      target.tag12 = null;
      target.tag5 = null;
      target.tag6 = null;
      target.tag7 = null;
      target.tag8 = null;
      target.tag9 = null;
      target.tag10 = null;
      viewYOrder.setOnClickListener(null);
      target.ivYOrder = null;
      target.tvYOrder = null;
      viewYBills.setOnClickListener(null);
      target.ivYBills = null;
      target.tvYBills = null;
      viewYGoods.setOnClickListener(null);
      target.ivYGoods = null;
      viewLive.setOnClickListener(null);
      target.ivLive = null;
      target.tvYGoods = null;
      target.tvLive = null;
      target.groupMachine = null;
      // The click-only views are cleared last; they are not fields on the target, so removing the
      // listener is all that is needed.
      viewBuhuo.setOnClickListener(null);
      viewWangluo.setOnClickListener(null);
      viewKaimen.setOnClickListener(null);
      viewChuhuo.setOnClickListener(null);
      viewShebei.setOnClickListener(null);
      viewBaojin.setOnClickListener(null);
      viewSanfang.setOnClickListener(null);
      viewCommand.setOnClickListener(null);
      viewBindShop.setOnClickListener(null);
      viewBindShop2.setOnClickListener(null);
    }
  }
}
