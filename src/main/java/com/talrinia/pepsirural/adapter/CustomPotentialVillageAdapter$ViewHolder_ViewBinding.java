/*
 * Connects the eight views of a village row to CustomPotentialVillageAdapter.ViewHolder when
 * ButterKnife.bind runs, and sets them back to null on unbind. Its constructor must finish before
 * the holder reads any bound field, which the holder's own constructor does right after binding.
 */
package com.talrinia.pepsirural.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

public class CustomPotentialVillageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomPotentialVillageAdapter.ViewHolder target;

  public CustomPotentialVillageAdapter$ViewHolder_ViewBinding(
      CustomPotentialVillageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with a TextView there, or the lookup throws an error
    // that names the field given in the quoted text.
    target.mVillageNameTV = Utils.findRequiredViewAsType(source, R.id.villageNameTV, "field 'mVillageNameTV'", TextView.class);
    target.serial_no_tv = Utils.findRequiredViewAsType(source, R.id.serial_no_tv, "field 'serial_no_tv'", TextView.class);
    target.mPopulationTV = Utils.findRequiredViewAsType(source, R.id.populationTV, "field 'mPopulationTV'", TextView.class);
    target.mBizPotentialTV = Utils.findRequiredViewAsType(source, R.id.bizPotentialTV, "field 'mBizPotentialTV'", TextView.class);
    target.mSubVillageNameTV = Utils.findRequiredViewAsType(source, R.id.subVillageNameTV, "field 'mSubVillageNameTV'", TextView.class);
    target.mTargetDateTv = Utils.findRequiredViewAsType(source, R.id.targetDateTv, "field 'mTargetDateTv'", TextView.class);
    target.mViewLocationLink = Utils.findRequiredViewAsType(source, R.id.viewLocationLink, "field 'mViewLocationLink'", TextView.class);
    target.mViewPotentialLink = Utils.findRequiredViewAsType(source, R.id.viewPotentialLink, "field 'mViewPotentialLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPotentialVillageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.mVillageNameTV = null;
    target.serial_no_tv = null;
    target.mPopulationTV = null;
    target.mBizPotentialTV = null;
    target.mSubVillageNameTV = null;
    target.mTargetDateTv = null;
    target.mViewLocationLink = null;
    target.mViewPotentialLink = null;
  }
}
