/*
 * Wires an OutletAdditionFragment to its layout. The constructor looks up each view by resource ID
 * and stores it in the fragment's field. It also attaches debounced click listeners to four
 * buttons that call the fragment's camera and next-step handlers. Those four views are kept here
 * so unbind can detach their listeners after nulling the fragment's fields. Every lookup is
 * required, so the source view must hold all listed IDs with the expected types or construction
 * stops with an exception.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

public class OutletAdditionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; cleared first in unbind.
   */
  private OutletAdditionFragment target;

  /**
   * Rack-photo button, held so unbind can remove its listener.
   */
  private View view7f0900a7;

  /**
   * Competitor-rack-photo button, held so unbind can remove its listener.
   */
  private View view7f0900a6;

  /**
   * Outlet-photo button, held so unbind can remove its listener.
   */
  private View view7f0900a5;

  /**
   * Next button, held so unbind can remove its listener.
   */
  private View view7f090087;

  /**
   * target is final because the anonymous listeners below capture it and call its methods.
   */
  public OutletAdditionFragment_ViewBinding(final OutletAdditionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, stored in a field
    // here, then given a listener.
    View view;
    target.rg_rack_avl_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_rack_avl_yes_no, "field 'rg_rack_avl_yes_no'", RadioGroup.class);
    target.ll_RackPhotoSection = Utils.findRequiredViewAsType(source, R.id.ll_RackPhotoSection, "field 'll_RackPhotoSection'", LinearLayout.class);
    target.spoke_name_tv = Utils.findRequiredViewAsType(source, R.id.spoke_name_tv, "field 'spoke_name_tv'", TextView.class);
    target.outletTypeRG = Utils.findRequiredViewAsType(source, R.id.outletTypeRG, "field 'outletTypeRG'", RadioGroup.class);
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
    target.et_State = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_State'", EditText.class);
    target.et_Address = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'et_Address'", EditText.class);
    target.et_Pincode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'et_Pincode'", EditText.class);
    target.et_Village = Utils.findRequiredViewAsType(source, R.id.et_Village, "field 'et_Village'", EditText.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    // btn_refresh is only stored; no listener is set on it here.
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sp_Spoke = Utils.findRequiredViewAsType(source, R.id.sp_Spoke, "field 'sp_Spoke'", Spinner.class);
    target.et_OutletName = Utils.findRequiredViewAsType(source, R.id.et_OutletName, "field 'et_OutletName'", EditText.class);
    target.et_ContactDetails = Utils.findRequiredViewAsType(source, R.id.et_ContactDetails, "field 'et_ContactDetails'", EditText.class);
    target.et_OwnerName = Utils.findRequiredViewAsType(source, R.id.et_OwnerName, "field 'et_OwnerName'", EditText.class);
    target.et_MonthlyAvgPepsi = Utils.findRequiredViewAsType(source, R.id.et_MonthlyAvgPepsi, "field 'et_MonthlyAvgPepsi'", EditText.class);
    target.et_MonthlyAvgOthers = Utils.findRequiredViewAsType(source, R.id.et_MonthlyAvgOthers, "field 'et_MonthlyAvgOthers'", EditText.class);
    // The description names both the field and the handler method, so a missing-view error reports
    // both.
    view = Utils.findRequiredView(source, R.id.btn_RackPhoto, "field 'btn_RackPhoto' and method 'onCameraRackClick'");
    target.btn_RackPhoto = Utils.castView(view, R.id.btn_RackPhoto, "field 'btn_RackPhoto'", Button.class);
    view7f0900a7 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onCameraRackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraRackClick();
      }
    });
    target.recycler_view_RackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_RackPhoto, "field 'recycler_view_RackPhoto'", ExpandableHeightGridView.class);
    target.storeTypeSpinnerLL = Utils.findRequiredViewAsType(source, R.id.storeTypeSpinnerLL, "field 'storeTypeSpinnerLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto' and method 'onCameraCompetitorRackClick'");
    target.btn_RackCompetitorPhoto = Utils.castView(view, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraCompetitorRackClick();
      }
    });
    target.recycler_view_CompetitorRackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_CompetitorRackPhoto, "field 'recycler_view_CompetitorRackPhoto'", ExpandableHeightGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto' and method 'onCameraStoreClick'");
    target.btn_OutletPhoto = Utils.castView(view, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto'", Button.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraStoreClick();
      }
    });
    target.recycler_view_OutletPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_OutletPhoto, "field 'recycler_view_OutletPhoto'", ExpandableHeightGridView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commenttext, "field 'commentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.no_internet_msg = Utils.findRequiredViewAsType(source, R.id.no_internet_msg, "field 'no_internet_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    OutletAdditionFragment target = this.target;
    // Throws on a second call, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_rack_avl_yes_no = null;
    target.ll_RackPhotoSection = null;
    target.spoke_name_tv = null;
    target.outletTypeRG = null;
    target.txt_rfrshCmnt = null;
    target.et_State = null;
    target.et_Address = null;
    target.et_Pincode = null;
    target.et_Village = null;
    target.rg_yes_no = null;
    target.ll_refresh = null;
    target.btn_refresh = null;
    target.toolbar = null;
    target.sp_Spoke = null;
    target.et_OutletName = null;
    target.et_ContactDetails = null;
    target.et_OwnerName = null;
    target.et_MonthlyAvgPepsi = null;
    target.et_MonthlyAvgOthers = null;
    target.btn_RackPhoto = null;
    target.recycler_view_RackPhoto = null;
    target.storeTypeSpinnerLL = null;
    target.btn_RackCompetitorPhoto = null;
    target.recycler_view_CompetitorRackPhoto = null;
    target.btn_OutletPhoto = null;
    target.recycler_view_OutletPhoto = null;
    target.commentET = null;
    target.bt_Next = null;
    target.no_internet_msg = null;

    // Listeners are removed after the fields are nulled, so a late click no longer reaches the
    // fragment. These four fields are non-null here, because the constructor would have thrown
    // rather than finish without them.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
