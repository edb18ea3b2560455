/*
 * Binds SpokeVisit's views and click handlers to a given root view and undoes both on unbind. The
 * constructor assigns each field by id and required type. For five views it installs a
 * DebouncingOnClickListener that forwards to a method on the target. Those five views are kept in
 * private fields so unbind can detach their listeners after nulling the target's fields. Two of
 * the clickable views, editDetail_2 and bt_save_and_exit, have no target field and exist here only
 * for their handler.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpokeVisit_ViewBinding implements Unbinder {
  private SpokeVisit target;

  /**
   * Calendar button reference kept so unbind can remove its listener; the four view fields below
   * serve the same purpose for the camera, edit, second edit and save buttons.
   */
  private View view7f090084;

  private View view7f0900aa;

  private View view7f09013a;

  private View view7f09013b;

  private View view7f09008c;

  @UiThread
  public SpokeVisit_ViewBinding(SpokeVisit target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener.
    View view;
    target.lbl_ClosingStock = Utils.findRequiredViewAsType(source, R.id.lbl_ClosingStock, "field 'lbl_ClosingStock'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_TotalGrValues = Utils.findRequiredViewAsType(source, R.id.et_TotalGrValues, "field 'et_TotalGrValues'", TextView.class);
    target.spokeDetailsContainer = Utils.findRequiredViewAsType(source, R.id.spoke_details_container, "field 'spokeDetailsContainer'", LinearLayout.class);
    target.spoke_name = Utils.findRequiredViewAsType(source, R.id.spoke_name, "field 'spoke_name'", TextView.class);
    target.et_OtherValues = Utils.findRequiredViewAsType(source, R.id.et_OtherValues, "field 'et_OtherValues'", EditText.class);
    target.et_ClosingStock = Utils.findRequiredViewAsType(source, R.id.et_ClosingStock, "field 'et_ClosingStock'", EditText.class);
    target.lbl_headintext = Utils.findRequiredViewAsType(source, R.id.lbl_headintext, "field 'lbl_headintext'", TextView.class);
    target.et_PCTTLGR_Values = Utils.findRequiredViewAsType(source, R.id.et_PCTTLGR_Values, "field 'et_PCTTLGR_Values'", EditText.class);
    target.et_Collect_TTlGRValues = Utils.findRequiredViewAsType(source, R.id.et_Collect_TTlGRValues, "field 'et_Collect_TTlGRValues'", EditText.class);
    target.et_PuffCornTTLGRValues = Utils.findRequiredViewAsType(source, R.id.et_PuffCornTTLGRValues, "field 'et_PuffCornTTLGRValues'", EditText.class);
    target.et_GRValues = Utils.findRequiredViewAsType(source, R.id.et_GRValues, "field 'et_GRValues'", EditText.class);
    target.et_lastSeondaryTaken = Utils.findRequiredViewAsType(source, R.id.et_lastSeondaryTaken, "field 'et_lastSeondaryTaken'", EditText.class);
    // Fetched first as a plain View so the same instance can be cast into the Button field and
    // also receive the listener; the description names both the field and the method so a failure
    // message points to both.
    view = Utils.findRequiredView(source, R.id.bt_Calendar, "field 'bt_Calendar' and method 'getDate'");
    target.bt_Calendar = Utils.castView(view, R.id.bt_Calendar, "field 'bt_Calendar'", Button.class);
    view7f090084 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // getDate receives the clicked view; every other handler here is called without arguments.
        target.getDate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'onCameraClick'");
    target.btn_camera = Utils.castView(view, R.id.btn_camera, "field 'btn_camera'", Button.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editDetail, "field 'editDetail' and method 'onEditDetailsClick'");
    target.editDetail = Utils.castView(view, R.id.editDetail, "field 'editDetail'", ImageView.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDetailsClick();
      }
    });
    target.spokeName_txt = Utils.findRequiredViewAsType(source, R.id.spokeName_txt, "field 'spokeName_txt'", TextView.class);
    target.tv_SpokeRegisteredDateTime = Utils.findRequiredViewAsType(source, R.id.tv_SpokeRegisteredDateTime, "field 'tv_SpokeRegisteredDateTime'", TextView.class);
    target.ownerName_txt = Utils.findRequiredViewAsType(source, R.id.ownerName_txt, "field 'ownerName_txt'", TextView.class);
    target.ownerContact_txt = Utils.findRequiredViewAsType(source, R.id.ownerContact_txt, "field 'ownerContact_txt'", TextView.class);
    target.villageName_txt = Utils.findRequiredViewAsType(source, R.id.villageName_txt, "field 'villageName_txt'", TextView.class);
    target.villageRank_txt = Utils.findRequiredViewAsType(source, R.id.villageRank_txt, "field 'villageRank_txt'", TextView.class);
    target.vehicleType_txt = Utils.findRequiredViewAsType(source, R.id.vehicleType_txt, "field 'vehicleType_txt'", TextView.class);
    target.spokeType_txt = Utils.findRequiredViewAsType(source, R.id.spokeType_txt, "field 'spokeType_txt'", TextView.class);
    // Only a click handler is bound for this view; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.editDetail_2, "method 'onEditDetailsClick_temp'");
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDetailsClick_temp();
      }
    });
    // The save-and-exit button forwards its click to onNextButtonClick.
    view = Utils.findRequiredView(source, R.id.bt_save_and_exit, "method 'onNextButtonClick'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpokeVisit target = this.target;
    // Throws on a second unbind because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbl_ClosingStock = null;
    target.toolbar = null;
    target.et_TotalGrValues = null;
    target.spokeDetailsContainer = null;
    target.spoke_name = null;
    target.et_OtherValues = null;
    target.et_ClosingStock = null;
    target.lbl_headintext = null;
    target.et_PCTTLGR_Values = null;
    target.et_Collect_TTlGRValues = null;
    target.et_PuffCornTTLGRValues = null;
    target.et_GRValues = null;
    target.et_lastSeondaryTaken = null;
    target.bt_Calendar = null;
    target.btn_camera = null;
    target.editDetail = null;
    target.spokeName_txt = null;
    target.tv_SpokeRegisteredDateTime = null;
    target.ownerName_txt = null;
    target.ownerContact_txt = null;
    target.villageName_txt = null;
    target.villageRank_txt = null;
    target.vehicleType_txt = null;
    target.spokeType_txt = null;

    // Detaching each listener stops these views from holding a callback that still refers to the
    // target.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
