/*
 * Binds the views of a LocationActivity by resource id into its fields and sends clicks on five of
 * them to the activity's onClick, returning an unbinder that undoes this. bind looks up each
 * required view through the Finder and casts it into the matching target field. For each clickable
 * view it also records the view on the unbinder and attaches a debouncing click listener. unbind
 * later removes those listeners and nulls every bound field, and it can run only once.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.MyListView;
import com.ecmoban.android.hsn0559daojia.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.top_view_left_back, "field 'topViewLeftBack' and method 'onClick'");
    target.topViewLeftBack = finder.castView(view, R.id.top_view_left_back, "field 'topViewLeftBack'");
    unbinder.leftBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach target.onClick,
    // which receives the clicked view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step; they need no unbinder field
    // because no listener has to be removed from them later.
    target.tvLocationName = finder.castView(finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName'"), R.id.tv_location_name, "field 'tvLocationName'");
    target.ivLocationArrow = finder.castView(finder.findRequiredView(source, R.id.iv_location_arrow, "field 'ivLocationArrow'"), R.id.iv_location_arrow, "field 'ivLocationArrow'");
    view = finder.findRequiredView(source, R.id.tv_location_login, "field 'tvLocationLogin' and method 'onClick'");
    target.tvLocationLogin = finder.castView(view, R.id.tv_location_login, "field 'tvLocationLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocationTitle = finder.castView(finder.findRequiredView(source, R.id.tv_location_title, "field 'tvLocationTitle'"), R.id.tv_location_title, "field 'tvLocationTitle'");
    view = finder.findRequiredView(source, R.id.ll_location_search, "field 'llLocationSearch' and method 'onClick'");
    target.llLocationSearch = finder.castView(view, R.id.ll_location_search, "field 'llLocationSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location_now, "field 'llLocationNow' and method 'onClick'");
    target.llLocationNow = finder.castView(view, R.id.ll_location_now, "field 'llLocationNow'");
    unbinder.nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location_city, "field 'llLocationCity' and method 'onClick'");
    target.llLocationCity = finder.castView(view, R.id.ll_location_city, "field 'llLocationCity'");
    unbinder.cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mlvLocationAddress = finder.castView(finder.findRequiredView(source, R.id.mlv_location_address, "field 'mlvLocationAddress'"), R.id.mlv_location_address, "field 'mlvLocationAddress'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Keeps the target and the five clickable views, because the target's own fields are nulled
   * during unbind.
   */
  protected static class ViewUnbinder<T extends LocationActivity> implements Unbinder {
    private T target;

    View leftBackView;

    View loginView;

    View searchView;

    View nowView;

    View cityView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target marks the bindings as released and drops this object's reference to the
      // activity.
      target = null;
    }

    protected void unbindViews(T target) {
      // Listeners are removed through the views kept on the unbinder, not through the target
      // fields that this same pass sets to null.
      leftBackView.setOnClickListener(null);
      target.topViewLeftBack = null;
      target.tvLocationName = null;
      target.ivLocationArrow = null;
      loginView.setOnClickListener(null);
      target.tvLocationLogin = null;
      target.tvLocationTitle = null;
      searchView.setOnClickListener(null);
      target.llLocationSearch = null;
      nowView.setOnClickListener(null);
      target.llLocationNow = null;
      cityView.setOnClickListener(null);
      target.llLocationCity = null;
      target.mlvLocationAddress = null;
    }
  }
}
