/*
 * Connects the three views of a sub-village row to CustomSubVillageAdapter.ViewHolder on
 * ButterKnife.bind, and clears them on unbind.
 */
package com.talrinia.pepsirural.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

public class CustomSubVillageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomSubVillageAdapter.ViewHolder target;

  public CustomSubVillageAdapter$ViewHolder_ViewBinding(CustomSubVillageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The layout ids villageTV and potentialTV land in fields with different names. A missing id
    // or a wrong view type throws an error naming the field given in the quoted text.
    target.mVillageNameTV = Utils.findRequiredViewAsType(source, R.id.villageTV, "field 'mVillageNameTV'", TextView.class);
    target.mPopulationTV = Utils.findRequiredViewAsType(source, R.id.populationTV, "field 'mPopulationTV'", TextView.class);
    target.mBizPotentialTV = Utils.findRequiredViewAsType(source, R.id.potentialTV, "field 'mBizPotentialTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSubVillageAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVillageNameTV = null;
    target.mPopulationTV = null;
    target.mBizPotentialTV = null;
  }
}
