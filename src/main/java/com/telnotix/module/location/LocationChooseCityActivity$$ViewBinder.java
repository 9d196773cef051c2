/*
 * Wires the title bar and city grid views into the fields of a LocationChooseCityActivity, and
 * returns an object that later clears them. bind looks up each view by id in source, casts it to
 * the field's type and stores it on target; findRequiredView throws if the layout lacks either
 * view. The returned unbinder works once: it nulls both fields and forgets target, so a second
 * unbind throws.
 */
package com.telnotix.module.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.ecmoban.android.hsn0559daojia.R;

public class LocationChooseCityActivity$$ViewBinder<T extends LocationChooseCityActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChooseCityUnbinder<T> unbinder = createUnbinder(target);
        target.topviewChooseCity = finder.castView(finder.findRequiredView(source, R.id.topview_choose_city, "field 'topviewChooseCity'"), R.id.topview_choose_city, "field 'topviewChooseCity'");
        target.mgvCity = finder.castView(finder.findRequiredView(source, R.id.mgv_city, "field 'mgvCity'"), R.id.mgv_city, "field 'mgvCity'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears extra bindings; bind returns
     * whatever this creates.
     */
    protected ChooseCityUnbinder<T> createUnbinder(T target) {
        return new ChooseCityUnbinder<>(target);
    }

    protected static class ChooseCityUnbinder<T extends LocationChooseCityActivity> implements Unbinder {
        private T target;

        protected ChooseCityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after clearing, so this check is what turns a repeated unbind
            // into an exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {

            target.topviewChooseCity = null;

            target.mgvCity = null;
        }
    }
}
