/*
 * Connects Date_Wise_Activity_new to its layout. The constructor finds each of the screen's views
 * by id under the given root and stores it in the matching field, and unbind sets those fields
 * back to null. Only fields are bound here, with no click handlers. A view missing from the layout
 * throws while binding, and unbind works once, so a second call throws IllegalStateException.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the 15 views of Date_Wise_Activity_new from the given root view, as the other
 * *_ViewBinding files do for their screens (no annotation processor runs in this build).
 */
public class Date_Wise_Activity_new_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private Date_Wise_Activity_new target;

  @UiThread
  public Date_Wise_Activity_new_ViewBinding(Date_Wise_Activity_new target, View source) {
    this.target = target;

    // Each id has the same name as its field; the quoted text appears only in the error for a
    // missing view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.prev_btn = Utils.findRequiredViewAsType(source, R.id.prev_btn, "field 'prev_btn'", Button.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.week1TV = Utils.findRequiredViewAsType(source, R.id.week1TV, "field 'week1TV'", TextView.class);
    target.week2TV = Utils.findRequiredViewAsType(source, R.id.week2TV, "field 'week2TV'", TextView.class);
    target.week3TV = Utils.findRequiredViewAsType(source, R.id.week3TV, "field 'week3TV'", TextView.class);
    target.week4TV = Utils.findRequiredViewAsType(source, R.id.week4TV, "field 'week4TV'", TextView.class);
    target.week5TV = Utils.findRequiredViewAsType(source, R.id.week5TV, "field 'week5TV'", TextView.class);
    target.week6TV = Utils.findRequiredViewAsType(source, R.id.week6TV, "field 'week6TV'", TextView.class);
    target.week_layout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'week_layout'", LinearLayout.class);
    target.ll_DaysHeadings = Utils.findRequiredViewAsType(source, R.id.ll_DaysHeadings, "field 'll_DaysHeadings'", LinearLayout.class);
    target.ll_AllData = Utils.findRequiredViewAsType(source, R.id.ll_AllData, "field 'll_AllData'", LinearLayout.class);
    target.color_layout1 = Utils.findRequiredViewAsType(source, R.id.color_layout1, "field 'color_layout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Date_Wise_Activity_new target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to the old view tree.
    target.toolbar = null;
    target.prev_btn = null;
    target.next_btn = null;
    target.recycler = null;
    target.month_txt = null;
    target.week1TV = null;
    target.week2TV = null;
    target.week3TV = null;
    target.week4TV = null;
    target.week5TV = null;
    target.week6TV = null;
    target.week_layout = null;
    target.ll_DaysHeadings = null;
    target.ll_AllData = null;
    target.color_layout1 = null;
  }
}
