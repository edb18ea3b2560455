/*
 * Binds the four views of the date-wise store visit screen to the activity's fields by id, and
 * clears them again on unbind. The constructor looks up each view in the given root view and
 * assigns it to the target. unbind drops the reference to the target and nulls every field it set.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DateWiseStoreVisit_ViewBinding implements Unbinder {
  private DateWiseStoreVisit target;

  @UiThread
  public DateWiseStoreVisit_ViewBinding(DateWiseStoreVisit target, View source) {
    this.target = target;

    // Each lookup is required, so a view that is missing or has a different type throws instead of
    // leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.visitDateTv = Utils.findRequiredViewAsType(source, R.id.visit_date_tv, "field 'visitDateTv'", TextView.class);
    target.visitCountTV = Utils.findRequiredViewAsType(source, R.id.visit_count_tv, "field 'visitCountTV'", TextView.class);
    target.notVisitCountTV = Utils.findRequiredViewAsType(source, R.id.notvisit_count_tv, "field 'notVisitCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateWiseStoreVisit target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.visitDateTv = null;
    target.visitCountTV = null;
    target.notVisitCountTV = null;
  }
}
