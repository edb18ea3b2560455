/*
 * Fills the four @BindView fields of SpokeStoreVisitDates from a view tree and clears them again.
 * The activity gets this Unbinder from ButterKnife.bind in onCreate and calls unbind in onDestroy.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpokeStoreVisitDates_ViewBinding implements Unbinder {
    private SpokeStoreVisitDates target;

    @UiThread
    public SpokeStoreVisitDates_ViewBinding(SpokeStoreVisitDates target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.visitDateTv = Utils.findRequiredViewAsType(source, R.id.visit_date_tv, "field 'visitDateTv'", TextView.class);
        target.visitCountTV = Utils.findRequiredViewAsType(source, R.id.visit_count_tv, "field 'visitCountTV'", TextView.class);
        target.notVisitCountTV = Utils.findRequiredViewAsType(source, R.id.notvisit_count_tv, "field 'notVisitCountTV'", TextView.class);
    }

    @Override
    public void unbind() {
        SpokeStoreVisitDates target = this.target;
        // A null target marks bindings already released, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.visitDateTv = null;
        target.visitCountTV = null;
        target.notVisitCountTV = null;
    }
}
