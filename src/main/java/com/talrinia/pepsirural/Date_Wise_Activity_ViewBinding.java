/*
 * Binds eight views of the Date_Wise_Activity screen to its fields, and clears them on unbind.
 * These are a toolbar, two layouts, the previous and next buttons, a RecyclerView and two text
 * views. The constructor finds each view by id under the given root and stores it in the matching
 * field. unbind nulls the same eight fields and forgets the target, so it can succeed only once.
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

public class Date_Wise_Activity_ViewBinding implements Unbinder {
  private Date_Wise_Activity target;

  @UiThread
  public Date_Wise_Activity_ViewBinding(Date_Wise_Activity target, View source) {
    this.target = target;

    // Each view is required and must match the stated class; a missing id or a wrong type throws,
    // and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.color_layout1 = Utils.findRequiredViewAsType(source, R.id.color_layout1, "field 'color_layout1'", LinearLayout.class);
    target.prev_btn = Utils.findRequiredViewAsType(source, R.id.prev_btn, "field 'prev_btn'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.week6TV = Utils.findRequiredViewAsType(source, R.id.week6TV, "field 'week6TV'", TextView.class);
    target.week_layout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'week_layout'", LinearLayout.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Date_Wise_Activity target = this.target;
    // Calling unbind again after a successful call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // these views after unbinding.
    target.toolbar = null;
    target.color_layout1 = null;
    target.prev_btn = null;
    target.recycler = null;
    target.next_btn = null;
    target.week6TV = null;
    target.week_layout = null;
    target.month_txt = null;
  }
}
