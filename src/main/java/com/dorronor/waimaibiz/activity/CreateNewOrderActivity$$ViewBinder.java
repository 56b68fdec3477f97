/*
 * Connects CreateNewOrderActivity's annotated view fields and its one click handler to the
 * inflated layout, then undoes that connection on request. bind looks up each required view
 * through the Finder, casts it into the matching target field and, for clickable views, attaches a
 * debouncing listener that forwards to target.onViewClicked. Those clickable views are also stored
 * in InnerUnbinder fields, because unbind needs them to detach listeners even where the target has
 * no field for the view. The returned Unbinder can be used once; a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * Typed on T so a subclass of CreateNewOrderActivity can reuse the same bindings; every lookup
 * below reads from source and writes into target.
 */
public class CreateNewOrderActivity$$ViewBinder<T extends CreateNewOrderActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded in it as soon
    // as it is found; going through createUnbinder lets a subclass supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch reference reused for views that get a listener; views bound only to a field are
    // looked up inline instead.
    View view;
    // findRequiredView throws when the id is absent from source, and this description string is
    // what that error reports, naming both the field and the method that depend on the view.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView checks the found view against the declared field type, so a layout element of
    // another class fails here instead of at first use.
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can clear the listener later; the target field alone would not cover the
    // click-only views bound near the end.
    unbinder.view2131297654 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; every listener here forwards to that same method, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the inline form: look up, cast and assign in one expression, with no
    // listener and no unbinder entry.
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // Ids from here on come from com.dorronor.waimaibiz.R, while the two title views above use
    // com.qingquwm.waimaibiz.R, the same split the activity's @BindView annotations use.
    target.etReceivePhoneNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'"), com.dorronor.waimaibiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    target.etReceiveName = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_receive_name, "field 'etReceiveName'"), com.dorronor.waimaibiz.R.id.et_receive_name, "field 'etReceiveName'");
    // tvReceiveAddress needs both a field and a click path; onViewClicked opens the address
    // chooser from it only for new orders.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_receive_address, "field 'tvReceiveAddress'");
    unbinder.view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCreateOrder's text is rewritten by the activity after each price list, and its click sends
    // to all options or adds a tip to all, hence both field and listener.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_create_order, "field 'tvCreateOrder' and method 'onViewClicked'");
    target.tvCreateOrder = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_create_order, "field 'tvCreateOrder'");
    unbinder.view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeiyongjin = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'"), com.dorronor.waimaibiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    // Cast to SimpleMultiStateView; a plain view with this id would fail the cast.
    target.multiStateView = (SimpleMultiStateView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'"), com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'");
    target.tvStaffLog = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_staff_log, "field 'tvStaffLog'"), com.dorronor.waimaibiz.R.id.tv_staff_log, "field 'tvStaffLog'");
    target.etSendName = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_send_name, "field 'etSendName'"), com.dorronor.waimaibiz.R.id.et_send_name, "field 'etSendName'");
    target.etSendPhoneNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_send_phone_num, "field 'etSendPhoneNum'"), com.dorronor.waimaibiz.R.id.et_send_phone_num, "field 'etSendPhoneNum'");
    // tvSendAddress shares its branch in onViewClicked with tvAddressList2; both open the sender
    // address list.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_address, "field 'tvSendAddress' and method 'onViewClicked'");
    target.tvSendAddress = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_send_address, "field 'tvSendAddress'");
    unbinder.view2131298017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_location, "field 'tvLocation'"), com.dorronor.waimaibiz.R.id.tv_location, "field 'tvLocation'");
    target.cbDD = (AppCompatCheckBox) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cbDD, "field 'cbDD'"), com.dorronor.waimaibiz.R.id.cbDD, "field 'cbDD'");
    target.cbSF = (AppCompatCheckBox) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cbSF, "field 'cbSF'"), com.dorronor.waimaibiz.R.id.cbSF, "field 'cbSF'");
    target.cbSS = (AppCompatCheckBox) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cbSS, "field 'cbSS'"), com.dorronor.waimaibiz.R.id.cbSS, "field 'cbSS'");
    target.tvPhone2 = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_phone2, "field 'tvPhone2'"), com.dorronor.waimaibiz.R.id.tv_phone2, "field 'tvPhone2'");
    target.clOrder = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cl_order, "field 'clOrder'"), com.dorronor.waimaibiz.R.id.cl_order, "field 'clOrder'");
    // flowOrder's referenced ids later hold the order cards added into clOrder, so both must come
    // from the same layout.
    target.flowOrder = (Flow) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.flow_order, "field 'flowOrder'"), com.dorronor.waimaibiz.R.id.flow_order, "field 'flowOrder'");
    target.tvTag5 = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_tag5, "field 'tvTag5'"), com.dorronor.waimaibiz.R.id.tv_tag5, "field 'tvTag5'");
    target.layout_send_info_detail = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.layout_send_info_detail, "field 'layout_send_info_detail'"), com.dorronor.waimaibiz.R.id.layout_send_info_detail, "field 'layout_send_info_detail'");
    target.layout_receive_info_detail = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.layout_receive_info_detail, "field 'layout_receive_info_detail'"), com.dorronor.waimaibiz.R.id.layout_receive_info_detail, "field 'layout_receive_info_detail'");
    // The two arrow images toggle their detail sections; the activity also clicks them through
    // performClick, which runs this listener.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_send_info_detail, "field 'iv_send_info_detail' and method 'onViewClicked'");
    target.iv_send_info_detail = (ImageView) finder.castView(view, com.dorronor.waimaibiz.R.id.iv_send_info_detail, "field 'iv_send_info_detail'");
    unbinder.view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_receive_info_detail, "field 'iv_receive_info_detail' and method 'onViewClicked'");
    target.iv_receive_info_detail = (ImageView) finder.castView(view, com.dorronor.waimaibiz.R.id.iv_receive_info_detail, "field 'iv_receive_info_detail'");
    unbinder.view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_load_paotui is clicked in code after a receiver address result arrives, so this listener
    // is also the route for programmatic price reloads.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_load_paotui, "field 'tv_load_paotui' and method 'onViewClicked'");
    target.tv_load_paotui = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_load_paotui, "field 'tv_load_paotui'");
    unbinder.view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_receive_address_choice = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_receive_address_choice, "field 'iv_receive_address_choice'"), com.dorronor.waimaibiz.R.id.iv_receive_address_choice, "field 'iv_receive_address_choice'");
    target.layout_receive_address_detail = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.layout_receive_address_detail, "field 'layout_receive_address_detail'"), com.dorronor.waimaibiz.R.id.layout_receive_address_detail, "field 'layout_receive_address_detail'");
    target.et_receive_address_detail = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_receive_address_detail, "field 'et_receive_address_detail'"), com.dorronor.waimaibiz.R.id.et_receive_address_detail, "field 'et_receive_address_detail'");
    // From here on the views are bound for clicks only: the description names just the method, and
    // nothing is written into target.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tvAddressList2, "method 'onViewClicked'");
    unbinder.view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tvAddressListReceive, "method 'onViewClicked'");
    unbinder.view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click here reaches onViewClicked, which calls cancelOrder with null to cancel every send.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_cancel_order, "method 'onViewClicked'");
    unbinder.view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this Unbinder; calling unbind on it later clears the fields and listeners
    // set above.
    return unbinder;
  }

  /**
   * bind obtains its unbinder only through this method, so overriding it changes what unbind later
   * does.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, so both can be released
   * together.
   */
  protected static class InnerUnbinder<T extends CreateNewOrderActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * One field per clickable view, filled in bind in the same order the listeners are attached
     * and cleared in unbind(T).
     */
    View view2131297654;

    View view2131297980;

    View view2131297821;

    View view2131298017;

    View view2131296939;

    View view2131296919;

    View view2131297905;

    View view2131297689;

    View view2131297690;

    View view2131297801;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and the nulling of target always wrap the overridable
     * unbind(T).
     */
    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // A second call lands here because the first call nulled this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(T) returns, so an exception thrown inside it leaves target set.
      this.target = null;
    }

    /**
     * Detaches each stored listener next to its field and nulls target's view fields so the
     * activity no longer holds the layout's views; an override must call super to keep this.
     */
    protected void unbind(T target) {
      view2131297654.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etReceivePhoneNum = null;
      target.etReceiveName = null;
      view2131297980.setOnClickListener(null);
      target.tvReceiveAddress = null;
      view2131297821.setOnClickListener(null);
      target.tvCreateOrder = null;
      target.tvBeiyongjin = null;
      target.multiStateView = null;
      target.tvMark = null;
      target.tvStaffLog = null;
      target.etSendName = null;
      target.etSendPhoneNum = null;
      view2131298017.setOnClickListener(null);
      target.tvSendAddress = null;
      target.tvLocation = null;
      target.cbDD = null;
      target.cbSF = null;
      target.cbSS = null;
      target.tvPhone2 = null;
      target.clOrder = null;
      target.flowOrder = null;
      target.tvTag5 = null;
      target.layout_send_info_detail = null;
      target.layout_receive_info_detail = null;
      view2131296939.setOnClickListener(null);
      target.iv_send_info_detail = null;
      view2131296919.setOnClickListener(null);
      target.iv_receive_info_detail = null;
      view2131297905.setOnClickListener(null);
      target.tv_load_paotui = null;
      target.iv_receive_address_choice = null;
      target.layout_receive_address_detail = null;
      target.et_receive_address_detail = null;
      // These three views have no target fields, so detaching their listeners is all the cleanup
      // they need.
      view2131297689.setOnClickListener(null);
      view2131297690.setOnClickListener(null);
      view2131297801.setOnClickListener(null);
    }
  }
}
