/*
 * Connects the three views of a spoke row to CustomPotentialSpokesAdapter.ViewHolder when
 * ButterKnife.bind is called, and clears them again on unbind.
 */
package com.talrinia.pepsirural.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

public class CustomPotentialSpokesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomPotentialSpokesAdapter.ViewHolder target;

  public CustomPotentialSpokesAdapter$ViewHolder_ViewBinding(
      CustomPotentialSpokesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type there; the
    // quoted text names the field in that error.
    target.spokeNameTv = Utils.findRequiredViewAsType(source, R.id.textView, "field 'spokeNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.infoIV = Utils.findRequiredViewAsType(source, R.id.infoIV, "field 'infoIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPotentialSpokesAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spokeNameTv = null;
    target.dateTv = null;
    target.infoIV = null;
  }
}
