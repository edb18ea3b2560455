/*
 * Connects four view fields of SpokeVisitDatesRoutePlan to views in a given root and clears them
 * again. The constructor looks up each field by id and required type, failing if the view is
 * missing or of another type. unbind nulls the same fields and can run only once per binding.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpokeVisitDatesRoutePlan_ViewBinding implements Unbinder {
  private SpokeVisitDatesRoutePlan target;

  @UiThread
  public SpokeVisitDatesRoutePlan_ViewBinding(SpokeVisitDatesRoutePlan target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.visitDateTv = Utils.findRequiredViewAsType(source, R.id.visit_date_tv, "field 'visitDateTv'", TextView.class);
    target.visitCountTV = Utils.findRequiredViewAsType(source, R.id.visit_count_tv, "field 'visitCountTV'", TextView.class);
    target.notVisitCountTV = Utils.findRequiredViewAsType(source, R.id.notvisit_count_tv, "field 'notVisitCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpokeVisitDatesRoutePlan target = this.target;
    // A second unbind throws because the target was nulled by the first; the target is dropped
    // before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.visitDateTv = null;
    target.visitCountTV = null;
    target.notVisitCountTV = null;
  }
}
