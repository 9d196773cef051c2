/*
 * Connects HomeFragment's view fields to the views in its layout and sends taps on three of them
 * to the fragment's onClick. bind looks up each view by id through the Finder, casts it and stores
 * it in the target. It returns an unbinder that holds the target and the three clickable views, so
 * that unbind can later detach their listeners and null every field bind set. unbind may run once
 * per bind; a second call throws.
 */
package com.telnotix.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.xlist.XListView;
import com.ecmoban.android.hsn0559daojia.R;

public class HomeFragment$$ViewBinder<T extends com.telnotix.module.home.fragment.HomeFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so that each clickable view can be recorded in it
        // as soon as it is found.
        HomeFragmentUnbinder<T> unbinder = createUnbinder(target);
        // The quoted text names the field in the error that findRequiredView raises when the id is
        // missing from the source. Every lookup here is required, so a layout that lacks any of
        // these ids fails the whole bind.
        target.xlvHome = finder.castView(finder.findRequiredView(
                source, R.id.xlv_home, "field 'xlvHome'"), R.id.xlv_home, "field 'xlvHome'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and " +
                "method 'onClick'");
        target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
        // Kept so unbindFields can clear this listener, because nulling the target field alone
        // would leave the listener on the view.
        unbinder.backTopView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the
        // rest to the shared onClick, which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivHomeLocation = finder.castView(finder.findRequiredView(
                source, R.id.iv_home_location, "field 'ivHomeLocation'"), R.id.iv_home_location,
                "field 'ivHomeLocation'");
        view = finder.findRequiredView(source, R.id.ll_home_location, "field 'llHomeLocation'" +
                " and method 'onClick'");
        target.llHomeLocation = finder.castView(view, R.id.ll_home_location, "field " +
                "'llHomeLocation'");
        unbinder.locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchFrameEdit = finder.castView(finder.findRequiredView(source, R.id
                .search_frame_edit, "field 'searchFrameEdit'"), R.id.search_frame_edit, "field " +
                "'searchFrameEdit'");
        view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'" +
                " and method 'onClick'");
        target.llHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
        unbinder.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.homeTopview = finder.castView(finder.findRequiredView(source, R.id
                .home_topview, "field 'homeTopview'"), R.id.home_topview, "field 'homeTopview'");
        target.tvHomeLocation = finder.castView(finder.findRequiredView(source, R.id
                .tv_home_location, "field 'tvHomeLocation'"), R.id.tv_home_location, "field " +
                "'tvHomeLocation'");
        return unbinder;
    }

    /**
     * A protected hook that lets a subclass return its own unbinder subtype.
     */
    protected HomeFragmentUnbinder<T> createUnbinder(T target) {
        return new HomeFragmentUnbinder<T>(target);
    }

    protected static class HomeFragmentUnbinder<T extends com.telnotix.module.home.fragment.HomeFragment>
            implements Unbinder {
        private T target;

        View backTopView;

        View locationView;

        View searchView;

        protected HomeFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the bound flag: it is nulled after the first unbind, so a
            // repeat call throws instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindFields(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, not the target fields, because this same
         * pass sets those fields to null.
         */
        protected void unbindFields(T target) {
            target.xlvHome = null;
            backTopView.setOnClickListener(null);
            target.ivBackTop = null;
            target.ivHomeLocation = null;
            locationView.setOnClickListener(null);
            target.llHomeLocation = null;
            target.searchFrameEdit = null;
            searchView.setOnClickListener(null);
            target.llHomeSearch = null;
            target.homeTopview = null;
            target.tvHomeLocation = null;
        }
    }
}
