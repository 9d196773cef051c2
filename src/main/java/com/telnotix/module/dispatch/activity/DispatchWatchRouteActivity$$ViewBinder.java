/*
 * Connects DispatchWatchRouteActivity's six view fields to their layout views through ButterKnife
 * and clears them again on unbind. For each id, bind finds the required view in source, casts it
 * to the field's type and assigns it to the target. It then returns an InnerUnbinder that holds
 * that target. Calling unbind on it nulls the same six fields and drops the target.
 */
package com.telnotix.module.dispatch.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class DispatchWatchRouteActivity$$ViewBinder<T extends DispatchWatchRouteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created through the protected createUnbinder, so a subclass can return its
    // own InnerUnbinder with a wider clearViews.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout missing any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.top_watch_guide, "field 'topWatchGuide'");
    target.topWatchGuide = finder.castView(view, R.id.top_watch_guide, "field 'topWatchGuide'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_dispatch_distance, "field 'tvDispatchDistance'");
    target.tvDispatchDistance = finder.castView(view, R.id.tv_dispatch_distance, "field 'tvDispatchDistance'");
    view = finder.findRequiredView(source, R.id.tv_dispatch_fee, "field 'tvDispatchFee'");
    target.tvDispatchFee = finder.castView(view, R.id.tv_dispatch_fee, "field 'tvDispatchFee'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DispatchWatchRouteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing twice, because the first call nulls
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must list the same fields that bind assigns; a field left out here still refers to its
     * view after unbind.
     */
    protected void clearViews(T target) {
      target.topWatchGuide = null;
      target.mMapView = null;
      target.tvDispatchDistance = null;
      target.tvDispatchFee = null;
      target.tvReceiveAddress = null;
      target.tvSendAddress = null;
    }
  }
}
