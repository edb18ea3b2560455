/*
 * Binds two views of the SpokeList screen, the search layout and the today's-beat label, onto its
 * fields. unbind clears both fields and may run only once.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpokeList_ViewBinding implements Unbinder {
  private SpokeList target;

  public SpokeList_ViewBinding(SpokeList target, View source) {
    this.target = target;

    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.tvTodayBeat = Utils.findRequiredViewAsType(source, R.id.tvTodayBeat, "field 'tvTodayBeat'", TextView.class);
  }

  @Override
  public void unbind() {
    SpokeList target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_layout = null;
    target.tvTodayBeat = null;
  }
}
