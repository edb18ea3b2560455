/*
 * Connects an OutletDetails screen to the views of its inflated layout through ButterKnife's
 * Unbinder contract. The constructor finds each layout id below the given source view and stores
 * the view in the matching field of the target. unbind later clears those same fields and the
 * stored target. Construction must come first, and unbind may run only once per instance, because
 * a second call throws.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the one screen it bound so unbind can reach its fields; no click listeners are attached
 * here, so unbinding only has fields to clear.
 */
public class OutletDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is what marks this binding as
   * already released.
   */
  private OutletDetails target;

  /**
   * Each lookup searches below source for the id and throws IllegalStateException, naming the
   * field in the message, if the view is absent or is not of the requested class. Lookups run in
   * order, so a failure partway leaves earlier fields of target filled and later ones untouched.
   * target must declare every field named here with a type the found view can be assigned to.
   */
  public OutletDetails_ViewBinding(OutletDetails target, View source) {
    this.target = target;

    // Field names and ids often differ, as here with spoke_name_tv feeding mTxtSpokeName, so match
    // them by the id argument when editing the layout.
    target.mTxtSpokeName = Utils.findRequiredViewAsType(source, R.id.spoke_name_tv, "field 'mTxtSpokeName'", TextView.class);
    target.mEdtStoreName = Utils.findRequiredViewAsType(source, R.id.et_OutletName, "field 'mEdtStoreName'", EditText.class);
    target.mEdtOwnerName = Utils.findRequiredViewAsType(source, R.id.et_OwnerName, "field 'mEdtOwnerName'", EditText.class);
    target.et_storeType = Utils.findRequiredViewAsType(source, R.id.et_storeType, "field 'et_storeType'", EditText.class);
    target.mEdtContactDetails = Utils.findRequiredViewAsType(source, R.id.et_ContactDetails, "field 'mEdtContactDetails'", EditText.class);
    target.mEdtState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'mEdtState'", EditText.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.tv_State, "field 'state_tv'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'mEdtAddress'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tv_address'", TextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'city_tv'", TextView.class);
    target.tv_pincode = Utils.findRequiredViewAsType(source, R.id.tvPinCode, "field 'tv_pincode'", TextView.class);
    target.tv_locationCorrect = Utils.findRequiredViewAsType(source, R.id.tv_MapLocationCorrectText, "field 'tv_locationCorrect'", TextView.class);
    target.mTxtLocationAlertText = Utils.findRequiredViewAsType(source, R.id.location_alert_text, "field 'mTxtLocationAlertText'", TextView.class);
    target.mEdtVillage = Utils.findRequiredViewAsType(source, R.id.et_Village, "field 'mEdtVillage'", EditText.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frameLayout'", FrameLayout.class);
    target.mEdtPinCode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'mEdtPinCode'", EditText.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.updateLocation_bt, "field 'mBtnUpdate'", Button.class);
    target.mEditMapLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_map, "field 'mEditMapLayout'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.bt_Next, "field 'mBtnSave'", Button.class);
    // full_adress is a TextView while edit_adress on the next line is a Button; both spellings
    // must match the target's declared fields exactly.
    target.full_adress = Utils.findRequiredViewAsType(source, R.id.full_address, "field 'full_adress'", TextView.class);
    target.edit_adress = Utils.findRequiredViewAsType(source, R.id.edit_add_btn, "field 'edit_adress'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.storeTypeSpinnerLL = Utils.findRequiredViewAsType(source, R.id.storeTypeSpinnerLL, "field 'storeTypeSpinnerLL'", LinearLayout.class);
    target.outletTypeRG = Utils.findRequiredViewAsType(source, R.id.outletTypeRG, "field 'outletTypeRG'", RadioGroup.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be nulled before the view fields are cleared; a
    // second call finds null and throws rather than silently doing nothing.
    OutletDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here keeps this binder from holding the screen even if the binder
    // object itself is still referenced.
    this.target = null;

    // Clears every view field set in the constructor so the screen no longer holds the view tree;
    // any field added to the constructor needs a matching line here.
    target.mTxtSpokeName = null;
    target.mEdtStoreName = null;
    target.mEdtOwnerName = null;
    target.et_storeType = null;
    target.mEdtContactDetails = null;
    target.mEdtState = null;
    target.state_tv = null;
    target.mEdtAddress = null;
    target.tv_address = null;
    target.city_tv = null;
    target.tv_pincode = null;
    target.tv_locationCorrect = null;
    target.mTxtLocationAlertText = null;
    target.mEdtVillage = null;
    target.frameLayout = null;
    target.mEdtPinCode = null;
    target.mBtnUpdate = null;
    target.mEditMapLayout = null;
    target.mBtnSave = null;
    target.full_adress = null;
    target.edit_adress = null;
    target.toolbar = null;
    target.storeTypeSpinnerLL = null;
    target.outletTypeRG = null;
    target.rg_yes_no = null;
    target.ll_refresh = null;
    target.btn_refresh = null;
    target.txt_rfrshCmnt = null;
  }
}
