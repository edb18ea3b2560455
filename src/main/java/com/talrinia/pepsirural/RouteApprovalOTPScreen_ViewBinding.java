/*
 * Binds nine views of the RouteApprovalOTPScreen layout to fields of that screen and clears them
 * on unbind: text views, two linear layouts and one EditText. The constructor must run against the
 * screen's inflated root view before any of these fields is used, and unbind may be called only
 * once.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RouteApprovalOTPScreen_ViewBinding implements Unbinder {
  private RouteApprovalOTPScreen target;

  /**
   * Each lookup is required, so a missing ID or a view of another class makes construction throw
   * instead of leaving a null field.
   */
  public RouteApprovalOTPScreen_ViewBinding(RouteApprovalOTPScreen target, View source) {
    this.target = target;

    target.retailer_ownerName_txt = Utils.findRequiredViewAsType(source, R.id.retailer_ownerName_txt, "field 'retailer_ownerName_txt'", TextView.class);
    target.reatilerStoreName_txt = Utils.findRequiredViewAsType(source, R.id.reatilerStoreName_txt, "field 'reatilerStoreName_txt'", TextView.class);
    target.retailer_contact_txt = Utils.findRequiredViewAsType(source, R.id.retailer_contact_txt, "field 'retailer_contact_txt'", TextView.class);
    target.retailer_wrong_contact_reason_txt = Utils.findRequiredViewAsType(source, R.id.retailer_wrong_contact_reason_txt, "field 'retailer_wrong_contact_reason_txt'", TextView.class);
    target.tv_lnkToUpdateContact = Utils.findRequiredViewAsType(source, R.id.tv_lnkToUpdateContact, "field 'tv_lnkToUpdateContact'", TextView.class);
    target.ll_container_toEdit_Contact = Utils.findRequiredViewAsType(source, R.id.ll_container_toEdit_Contact, "field 'll_container_toEdit_Contact'", LinearLayout.class);
    target.ll_newMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_newMobileContainer, "field 'll_newMobileContainer'", LinearLayout.class);
    target.mobile_num_et = Utils.findRequiredViewAsType(source, R.id.mobile_num_et, "field 'mobile_num_et'", EditText.class);
    target.lnk_for_mobile_otp = Utils.findRequiredViewAsType(source, R.id.lnk_for_mobile_otp, "field 'lnk_for_mobile_otp'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteApprovalOTPScreen target = this.target;
    // Guards against unbinding twice: the first call sets target to null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's list field for field, so no view stays reachable through the
    // screen after unbind.
    target.retailer_ownerName_txt = null;
    target.reatilerStoreName_txt = null;
    target.retailer_contact_txt = null;
    target.retailer_wrong_contact_reason_txt = null;
    target.tv_lnkToUpdateContact = null;
    target.ll_container_toEdit_Contact = null;
    target.ll_newMobileContainer = null;
    target.mobile_num_et = null;
    target.lnk_for_mobile_otp = null;
  }
}
