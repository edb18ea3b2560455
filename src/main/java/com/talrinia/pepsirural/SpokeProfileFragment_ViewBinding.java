/*
 * Finds each widget of the spoke profile screen in the source view by its id, casts it to the type
 * its field declares and stores it on the fragment, then wires two buttons to fragment methods
 * through debounced click listeners. All binding happens in the constructor, so the fragment's
 * view fields can be used only once it returns. unbind reverses the work: it nulls every field it
 * set and detaches both click listeners. The target field also records whether the binding is
 * still live, which makes a second unbind fail instead of running twice.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

public class SpokeProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private SpokeProfileFragment target;

  /**
   * Keeps the camera button's view so unbind can take its click listener off again.
   */
  private View view7f0900aa;

  /**
   * Keeps the next button's view for the same reason, so its saveData listener can be removed on
   * unbind.
   */
  private View view7f090087;

  /**
   * Each lookup searches source by id and throws if the view is absent or not of the requested
   * class, using the quoted text to name the field in the message. A layout change that drops or
   * retypes any of these ids therefore breaks the binding at creation rather than later.
   */
  public SpokeProfileFragment_ViewBinding(final SpokeProfileFragment target, View source) {
    this.target = target;

    // Reused for the two clickable widgets, which need the raw view both for the cast into the
    // field and for attaching the listener.
    View view;
    target.rgVehicle = Utils.findRequiredViewAsType(source, R.id.rg_vehicle, "field 'rgVehicle'", RadioGroup.class);
    target.rgVehicleType = Utils.findRequiredViewAsType(source, R.id.rg_vehicle_type, "field 'rgVehicleType'", RadioGroup.class);
    target.vehicleTypeLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_type_ll, "field 'vehicleTypeLayout'", LinearLayout.class);
    target.rg_RgularFWS = Utils.findRequiredViewAsType(source, R.id.rg_RgularFWS, "field 'rg_RgularFWS'", RadioGroup.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.no_internet_msg = Utils.findRequiredViewAsType(source, R.id.no_internet_msg, "field 'no_internet_msg'", TextView.class);
    target.opening_stock_layout = Utils.findRequiredViewAsType(source, R.id.opening_stock_layout, "field 'opening_stock_layout'", LinearLayout.class);
    target.et_OwnerName = Utils.findRequiredViewAsType(source, R.id.et_OwnerName, "field 'et_OwnerName'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.et_ContactPerson = Utils.findRequiredViewAsType(source, R.id.et_ContactPerson, "field 'et_ContactPerson'", EditText.class);
    target.et_Address = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'et_Address'", EditText.class);
    target.et_OpeningStock = Utils.findRequiredViewAsType(source, R.id.et_OpeningStock, "field 'et_OpeningStock'", EditText.class);
    target.spokeNameTV = Utils.findRequiredViewAsType(source, R.id.spoke_name_tv, "field 'spokeNameTV'", TextView.class);
    target.sp_District = Utils.findRequiredViewAsType(source, R.id.sp_District, "field 'sp_District'", Spinner.class);
    target.sp_Tehsil = Utils.findRequiredViewAsType(source, R.id.sp_Tehsil, "field 'sp_Tehsil'", Spinner.class);
    target.sp_State = Utils.findRequiredViewAsType(source, R.id.sp_State, "field 'sp_State'", Spinner.class);
    target.sp_Spoke = Utils.findRequiredViewAsType(source, R.id.sp_Spoke, "field 'sp_Spoke'", Spinner.class);
    // Looked up untyped first so the same view can be cast into the field and also remembered for
    // the listener; the description names both the field and the method it triggers.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'onCameraClick'");
    target.btn_camera = Utils.castView(view, R.id.btn_camera, "field 'btn_camera'", Button.class);
    view7f0900aa = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so a quick double tap calls onCameraClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not the field, so the call does
        // not depend on this.target; unbind removes the listener instead.
        target.onCameraClick();
      }
    });
    target.expandableHeightGridView = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'expandableHeightGridView'", ExpandableHeightGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'saveData'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the camera handler, saveData receives the clicked view itself.
        target.saveData(p0);
      }
    });
    target.newReplaceSpokeRG = Utils.findRequiredViewAsType(source, R.id.newReplaceSpokeRG, "field 'newReplaceSpokeRG'", RadioGroup.class);
    target.spokeListSpinner = Utils.findRequiredViewAsType(source, R.id.spokeListSpinner, "field 'spokeListSpinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id and the field name differ here, as they do for the state and GST fields below: the id
    // has to match the layout and the field has to match the fragment, independently.
    target.et_Pincode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'et_Pincode'", EditText.class);
    target.et_Village = Utils.findRequiredViewAsType(source, R.id.et_Village, "field 'et_Village'", EditText.class);
    target.et_State = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_State'", EditText.class);
    target.rg_gst = Utils.findRequiredViewAsType(source, R.id.rg_gst, "field 'rg_gst'", RadioGroup.class);
    target.gstno_txt = Utils.findRequiredViewAsType(source, R.id.et_gstno, "field 'gstno_txt'", EditText.class);
    target.ll_gst_num = Utils.findRequiredViewAsType(source, R.id.ll_gst_num, "field 'll_gst_num'", LinearLayout.class);
    target.rb_mech = Utils.findRequiredViewAsType(source, R.id.rb_mech, "field 'rb_mech'", RadioButton.class);
    target.rb_non_mech = Utils.findRequiredViewAsType(source, R.id.rb_non_mech, "field 'rb_non_mech'", RadioButton.class);
    target.villageSpinner = Utils.findRequiredViewAsType(source, R.id.villageSpinner, "field 'villageSpinner'", Spinner.class);
    target.rbRegular = Utils.findRequiredViewAsType(source, R.id.rb_Regular, "field 'rbRegular'", RadioButton.class);
    target.rbFWS = Utils.findRequiredViewAsType(source, R.id.rb_FWS, "field 'rbFWS'", RadioButton.class);
    target.spokeTypeTV = Utils.findRequiredViewAsType(source, R.id.spokeTypeTV, "field 'spokeTypeTV'", TextView.class);
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
  }

  /**
   * Must be called at most once per binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // The field is read into a local and cleared before any work, so even a call made while this
    // one is running sees null and throws.
    SpokeProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment stops referencing these views once they are
    // unbound.
    target.rgVehicle = null;
    target.rgVehicleType = null;
    target.vehicleTypeLayout = null;
    target.rg_RgularFWS = null;
    target.rg_yes_no = null;
    target.ll_refresh = null;
    target.txt_rfrshCmnt = null;
    target.btn_refresh = null;
    target.no_internet_msg = null;
    target.opening_stock_layout = null;
    target.et_OwnerName = null;
    target.scroll_view = null;
    target.et_ContactPerson = null;
    target.et_Address = null;
    target.et_OpeningStock = null;
    target.spokeNameTV = null;
    target.sp_District = null;
    target.sp_Tehsil = null;
    target.sp_State = null;
    target.sp_Spoke = null;
    target.btn_camera = null;
    target.expandableHeightGridView = null;
    target.bt_Next = null;
    target.newReplaceSpokeRG = null;
    target.spokeListSpinner = null;
    target.toolbar = null;
    target.et_Pincode = null;
    target.et_Village = null;
    target.et_State = null;
    target.rg_gst = null;
    target.gstno_txt = null;
    target.ll_gst_num = null;
    target.rb_mech = null;
    target.rb_non_mech = null;
    target.villageSpinner = null;
    target.rbRegular = null;
    target.rbFWS = null;
    target.spokeTypeTV = null;
    target.location_layout = null;

    // Each listener is removed before its saved view is dropped; both views are non-null here
    // because the constructor always sets them before unbind can be reached.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
