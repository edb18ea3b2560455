/*
 * Connects PotentialSpokeList's annotated fields to views under the given layout root and sends
 * clicks on the add button to addSpoke. The constructor looks up each required view by ID and
 * casts it to the field's type. unbind reverses this by nulling those fields and removing the
 * click listener. unbind may run once; a second call throws IllegalStateException.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PotentialSpokeList_ViewBinding implements Unbinder {
  private PotentialSpokeList target;

  private View bt_addSpokeView;

  public PotentialSpokeList_ViewBinding(final PotentialSpokeList target, View source) {
    this.target = target;

    View view;
    target.anchorVillageSpinner = Utils.findRequiredViewAsType(source, R.id.anchorVillageSpinner, "field 'anchorVillageSpinner'", Spinner.class);
    target.spokesRecycler = Utils.findRequiredViewAsType(source, R.id.spokesRecycler, "field 'spokesRecycler'", RecyclerView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.bt_addSpoke, "field 'bt_addSpoke' and method 'addSpoke'");
    target.bt_addSpoke = Utils.castView(view, R.id.bt_addSpoke, "field 'bt_addSpoke'", Button.class);
    bt_addSpokeView = view;
    // The debouncing listener merges rapid repeated taps into one addSpoke call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpoke();
      }
    });
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PotentialSpokeList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the guard above.
    this.target = null;

    target.anchorVillageSpinner = null;
    target.spokesRecycler = null;
    target.bt_addSpoke = null;
    target.noDataTv = null;
    target.toolbar = null;
    target.countTv = null;

    // Removing the listener drops the button's reference to the activity.
    bt_addSpokeView.setOnClickListener(null);
    bt_addSpokeView = null;
  }
}
