/*
 * Binds DispatchMainActivity's view fields to the views with matching ids and sends taps on eleven
 * of them to the activity's onClick, then returns an Unbinder that undoes both. For each field,
 * bind looks up the view in source through the Finder, casts it to the field's type and stores it
 * on the target. Each clickable view is also recorded in the MainViewUnbinder and given a
 * DebouncingOnClickListener. Calling unbind on the returned object clears those listeners and
 * nulls every field bind set; a second call throws.
 */
package com.telnotix.module.dispatch.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecmoban.android.hsn0559daojia.R;

public class DispatchMainActivity$$ViewBinder<T extends DispatchMainActivity> implements ViewBinder<T> {
  /**
   * Creates the Unbinder first, because each clickable view is stored in it as soon as it is
   * found. Each description string passed to findRequiredView and castView names the field, and
   * the click method where there is one, so that an absent id or a wrong view type can be reported
   * by name.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainViewUnbinder<T> viewBinding = createUnbinder(target);
    // Reused for every view that has both a field and a click handler, so the same instance is
    // cast into the field, stored in the Unbinder and given the listener.
    View view;
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserCharacter = finder.castView(finder.findRequiredView(source, R.id.tv_user_character, "field 'tvUserCharacter'"), R.id.tv_user_character, "field 'tvUserCharacter'");
    view = finder.findRequiredView(source, R.id.ll_user_center, "field 'llUserCenter' and method 'onClick'");
    target.llUserCenter = finder.castView(view, R.id.ll_user_center, "field 'llUserCenter'");
    viewBinding.userCenterView = view;
    // DebouncingOnClickListener ignores a tap that arrives before an earlier one has been handled,
    // so a quick double tap opens one screen. Every handler in bind passes the tapped view to
    // onClick, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitGrabSingleNum = finder.castView(finder.findRequiredView(source, R.id.tv_wait_grab_single_num, "field 'tvWaitGrabSingleNum'"), R.id.tv_wait_grab_single_num, "field 'tvWaitGrabSingleNum'");
    view = finder.findRequiredView(source, R.id.ll_wait_grab_single, "field 'llWaitGrabSingle' and method 'onClick'");
    target.llWaitGrabSingle = finder.castView(view, R.id.ll_wait_grab_single, "field 'llWaitGrabSingle'");
    viewBinding.grabSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitPickupNum = finder.castView(finder.findRequiredView(source, R.id.tv_wait_pickup_num, "field 'tvWaitPickupNum'"), R.id.tv_wait_pickup_num, "field 'tvWaitPickupNum'");
    view = finder.findRequiredView(source, R.id.ll_wait_pickup, "field 'llWaitPickup' and method 'onClick'");
    target.llWaitPickup = finder.castView(view, R.id.ll_wait_pickup, "field 'llWaitPickup'");
    viewBinding.waitPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSendingNum = finder.castView(finder.findRequiredView(source, R.id.tv_sending_num, "field 'tvSendingNum'"), R.id.tv_sending_num, "field 'tvSendingNum'");
    view = finder.findRequiredView(source, R.id.ll_sending, "field 'llSending' and method 'onClick'");
    target.llSending = finder.castView(view, R.id.ll_sending, "field 'llSending'");
    viewBinding.sendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiveOrder = finder.castView(finder.findRequiredView(source, R.id.tv_receive_order, "field 'tvReceiveOrder'"), R.id.tv_receive_order, "field 'tvReceiveOrder'");
    target.tvReceiveOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_receive_order_time, "field 'tvReceiveOrderTime'"), R.id.tv_receive_order_time, "field 'tvReceiveOrderTime'");
    view = finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    viewBinding.receiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.marqueeview = finder.castView(finder.findRequiredView(source, R.id.marqueeview, "field 'marqueeview'"), R.id.marqueeview, "field 'marqueeview'");
    target.dispatchMainEdit = finder.castView(finder.findRequiredView(source, R.id.dispatch_main_edit, "field 'dispatchMainEdit'"), R.id.dispatch_main_edit, "field 'dispatchMainEdit'");
    target.dispatchMainClear = finder.castView(finder.findRequiredView(source, R.id.dispatch_main_clear, "field 'dispatchMainClear'"), R.id.dispatch_main_clear, "field 'dispatchMainClear'");
    view = finder.findRequiredView(source, R.id.dispatch_main_capture, "field 'dispatchMainCapture' and method 'onClick'");
    target.dispatchMainCapture = finder.castView(view, R.id.dispatch_main_capture, "field 'dispatchMainCapture'");
    viewBinding.captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dispatchMainMe = finder.castView(finder.findRequiredView(source, R.id.dispatch_main_me, "field 'dispatchMainMe'"), R.id.dispatch_main_me, "field 'dispatchMainMe'");
    target.dispatchMain = finder.castView(finder.findRequiredView(source, R.id.dispatch_main, "field 'dispatchMain'"), R.id.dispatch_main, "field 'dispatchMain'");
    target.llMarqueeview = finder.castView(finder.findRequiredView(source, R.id.ll_marqueeview, "field 'llMarqueeview'"), R.id.ll_marqueeview, "field 'llMarqueeview'");
    // In onClick this id leads to exitToHome, which leaves the dispatch screen.
    view = finder.findRequiredView(source, R.id.iv_change_shop, "field 'iv_change_shop' and method 'onClick'");
    target.iv_change_shop = finder.castView(view, R.id.iv_change_shop, "field 'iv_change_shop'");
    viewBinding.changeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_uname = finder.castView(finder.findRequiredView(source, R.id.tv_uname, "field 'tv_uname'"), R.id.tv_uname, "field 'tv_uname'");
    view = finder.findRequiredView(source, R.id.iv_user_center, "field 'iv_user_center' and method 'onClick'");
    target.iv_user_center = finder.castView(view, R.id.iv_user_center, "field 'iv_user_center'");
    viewBinding.userCenterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dispatch_lin = finder.castView(finder.findRequiredView(source, R.id.dispatch_lin, "field 'dispatch_lin'"), R.id.dispatch_lin, "field 'dispatch_lin'");
    target.user_img = finder.castView(finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
    // In onClick this id opens the user center with request code 22, and the activity reloads user
    // info when that screen returns.
    view = finder.findRequiredView(source, R.id.dispatch_lin_uses, "field 'dispatch_lin_uses' and method 'onClick'");
    target.dispatch_lin_uses = finder.castView(view, R.id.dispatch_lin_uses, "field 'dispatch_lin_uses'");
    viewBinding.linUsesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dispatch_name = finder.castView(finder.findRequiredView(source, R.id.dispatch_name, "field 'dispatch_name'"), R.id.dispatch_name, "field 'dispatch_name'");
    view = finder.findRequiredView(source, R.id.ll_dispatch, "field 'll_dispatch' and method 'onClick'");
    target.ll_dispatch = finder.castView(view, R.id.ll_dispatch, "field 'll_dispatch'");
    viewBinding.dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history' and method 'onClick'");
    target.ll_history = finder.castView(view, R.id.ll_history, "field 'll_history'");
    viewBinding.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dispatch_Orders = finder.castView(finder.findRequiredView(source, R.id.dispatch_Orders, "field 'dispatch_Orders'"), R.id.dispatch_Orders, "field 'dispatch_Orders'");
    // Ends with all 31 fields set and all eleven listeners installed. If any lookup fails, an
    // error is thrown before this line and no Unbinder is returned.
    return viewBinding;
  }

  /**
   * Protected so that a subclass can supply its own Unbinder. bind relies on getting a
   * MainViewUnbinder whose view fields it can fill.
   */
  protected MainViewUnbinder<T> createUnbinder(T target) {
    return new MainViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the eleven clickable views. It keeps the views itself so it can clear
   * their listeners regardless of the order in which the target's fields are nulled.
   */
  protected static class MainViewUnbinder<T extends DispatchMainActivity> implements Unbinder {
    /**
     * A null target marks bindings that are already cleared. unbind checks it before doing
     * anything.
     */
    private T target;

    /**
     * The ll_user_center view. Its listener is removed in unbindViews.
     */
    View userCenterView;

    View grabSingleView;

    View waitPickupView;

    View sendingView;

    View receiveOrderView;

    View captureView;

    View changeShopView;

    View userCenterIconView;

    View linUsesView;

    View dispatchView;

    View historyView;

    protected MainViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbindViews runs before target is nulled because it needs the target to clear the fields.
     * Nulling target afterwards makes a repeated unbind fail fast instead of clearing twice.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Undoes bind field by field. Each listener is removed through the view stored in this object,
     * next to nulling the matching target field. Every stored view is non-null here, since an
     * Unbinder is only returned after all of them were bound.
     */
    protected void unbindViews(T target) {
      target.mMapView = null;
      target.ivUser = null;
      target.tvUserName = null;
      target.tvUserCharacter = null;
      userCenterView.setOnClickListener(null);
      target.llUserCenter = null;
      target.tvWaitGrabSingleNum = null;
      grabSingleView.setOnClickListener(null);
      target.llWaitGrabSingle = null;
      target.tvWaitPickupNum = null;
      waitPickupView.setOnClickListener(null);
      target.llWaitPickup = null;
      target.tvSendingNum = null;
      sendingView.setOnClickListener(null);
      target.llSending = null;
      target.tvReceiveOrder = null;
      target.tvReceiveOrderTime = null;
      receiveOrderView.setOnClickListener(null);
      target.llReceiveOrder = null;
      target.marqueeview = null;
      target.dispatchMainEdit = null;
      target.dispatchMainClear = null;
      captureView.setOnClickListener(null);
      target.dispatchMainCapture = null;
      target.dispatchMainMe = null;
      target.dispatchMain = null;
      target.llMarqueeview = null;
      changeShopView.setOnClickListener(null);
      target.iv_change_shop = null;
      target.tv_uname = null;
      userCenterIconView.setOnClickListener(null);
      target.iv_user_center = null;
      target.dispatch_lin = null;
      target.user_img = null;
      linUsesView.setOnClickListener(null);
      target.dispatch_lin_uses = null;
      target.dispatch_name = null;
      dispatchView.setOnClickListener(null);
      target.ll_dispatch = null;
      historyView.setOnClickListener(null);
      target.ll_history = null;
      target.dispatch_Orders = null;
    }
  }
}
