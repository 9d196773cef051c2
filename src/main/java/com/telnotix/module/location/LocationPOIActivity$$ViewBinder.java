/*
 * Connects the title bar, list, search row and map view of a LocationPOIActivity to its fields,
 * and routes clicks on the search row to the activity's onClick. Each view is found by id in
 * source and cast to its field type, and findRequiredView throws if one is missing. The returned
 * unbinder keeps the search row so it can detach that click listener while nulling the fields. A
 * second unbind throws.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class LocationPOIActivity$$ViewBinder<T extends LocationPOIActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        POIUnbinder<T> unbinder = createUnbinder(target);
        target.topviewPoi = finder.castView(finder.findRequiredView(source, R.id.topview_poi, "field 'topviewPoi'"), R.id.topview_poi, "field 'topviewPoi'");
        target.mlvPoi = finder.castView(finder.findRequiredView(source, R.id.mlv_poi, "field 'mlvPoi'"), R.id.mlv_poi, "field 'mlvPoi'");
        View view;
        // The search row is held in a local so that the same instance fills llLocationSearch, is
        // stored on the unbinder and receives the listener.
        view = finder.findRequiredView(source, R.id.ll_location_search, "field 'llLocationSearch' and method 'onClick'");
        target.llLocationSearch = finder.castView(view, R.id.ll_location_search, "field 'llLocationSearch'");
        unbinder.searchView = view;
        // Butter Knife's debouncing listener ignores clicks that follow each other too quickly, so
        // a double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        return unbinder;
    }

    protected POIUnbinder<T> createUnbinder(T target) {
        return new POIUnbinder<>(target);
    }

    protected static class POIUnbinder<T extends LocationPOIActivity> implements Unbinder {
        /**
         * This is the exact view that bind attached the listener to, kept apart from
         * target.llLocationSearch so unbindViews can detach it before nulling that field.
         */
        View searchView;

        private T target;

        protected POIUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {

            target.topviewPoi = null;

            target.mlvPoi = null;

            // Detaching the listener drops the reference the anonymous listener holds to target.
            searchView.setOnClickListener(null);
            target.llLocationSearch = null;

            target.mapView = null;
        }
    }
}
