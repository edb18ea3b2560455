/*
 * Connects the SpokeAddressEdit screen's widgets to its fields using ButterKnife helpers. The
 * constructor looks up each id in the source view, casts it to the expected widget type and stores
 * it on the target. It also attaches a click handler that calls onEditDetailsClick. unbind
 * reverses this by setting every bound field to null and removing the click listener. Construction
 * must come before unbind, and unbind works only once.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpokeAddressEdit_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same object's fields; unbind sets it to null, and that null is
   * what marks the binding as already cleared.
   */
  private SpokeAddressEdit target;

  /**
   * Held apart from target.editDetail because unbind nulls that field before it removes the
   * listener, and this reference is how it still reaches the button.
   */
  private View editDetailView;

  public SpokeAddressEdit_ViewBinding(final SpokeAddressEdit target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class, with the quoted field named in the message. A layout missing any of
    // these views therefore fails here, not later with a NullPointerException.
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.headingTV = Utils.findRequiredViewAsType(source, R.id.heading_text_view, "field 'headingTV'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.et_Address = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'et_Address'", EditText.class);
    target.et_Pincode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'et_Pincode'", EditText.class);
    target.et_Village = Utils.findRequiredViewAsType(source, R.id.et_Village, "field 'et_Village'", EditText.class);
    target.et_State = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_State'", EditText.class);
    target.no_internet_msg = Utils.findRequiredViewAsType(source, R.id.no_internet_msg, "field 'no_internet_msg'", TextView.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    // The view is fetched untyped first so that one object can be both cast into the field and
    // given a listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.editDetail, "field 'editDetail' and method 'onEditDetailsClick'");
    target.editDetail = Utils.castView(view, R.id.editDetail, "field 'editDetail'", Button.class);
    editDetailView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onEditDetailsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDetailsClick();
      }
    });
    target.villageSpinner = Utils.findRequiredViewAsType(source, R.id.villageSpinner, "field 'villageSpinner'", Spinner.class);
    target.vehicleType_txt = Utils.findRequiredViewAsType(source, R.id.vehicleType_txt, "field 'vehicleType_txt'", TextView.class);
    target.spokeName_txt = Utils.findRequiredViewAsType(source, R.id.spokeName_txt, "field 'spokeName_txt'", TextView.class);
    target.ownerName_txt = Utils.findRequiredViewAsType(source, R.id.ownerName_txt, "field 'ownerName_txt'", TextView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save_and_continue, "field 'btSave'", Button.class);
    target.ownerContact_txt = Utils.findRequiredViewAsType(source, R.id.ownerContact_txt, "field 'ownerContact_txt'", TextView.class);
    target.tv_SpokeRegisteredDateTime = Utils.findRequiredViewAsType(source, R.id.tv_SpokeRegisteredDateTime, "field 'tv_SpokeRegisteredDateTime'", TextView.class);
    target.spokeType_txt = Utils.findRequiredViewAsType(source, R.id.spokeType_txt, "field 'spokeType_txt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields below can still be nulled
    // through it.
    SpokeAddressEdit target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_refresh = null;
    target.headingTV = null;
    target.scrollView = null;
    target.txt_rfrshCmnt = null;
    target.btn_refresh = null;
    target.et_Address = null;
    target.et_Pincode = null;
    target.et_Village = null;
    target.et_State = null;
    target.no_internet_msg = null;
    target.rg_yes_no = null;
    target.editDetail = null;
    target.villageSpinner = null;
    target.vehicleType_txt = null;
    target.spokeName_txt = null;
    target.ownerName_txt = null;
    target.btSave = null;
    target.ownerContact_txt = null;
    target.tv_SpokeRegisteredDateTime = null;
    target.spokeType_txt = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's captured target, which would otherwise
    // keep the screen reachable for as long as the button view lives.
    editDetailView.setOnClickListener(null);
    editDetailView = null;
  }
}
