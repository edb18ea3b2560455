/*
 * Connects an OutletVisit screen to its layout's views and wires four buttons to its handler
 * methods using ButterKnife. The constructor assigns each found view to a field of the target. For
 * the outlet photo, rack photo, competitor rack photo and save buttons it also installs debounced
 * click listeners that call onCameraStoreClick, onCameraRackClick, onCameraCompetitorRackClick and
 * saveData. Those four views are kept in private fields so unbind can detach the listeners after
 * clearing the target's fields. The constructor must run before unbind, and unbind is allowed
 * once.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

public class OutletVisit_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the click listeners capture the constructor parameter directly rather than
   * this field, so clearing it alone would not stop clicks reaching the screen.
   */
  private OutletVisit target;

  /**
   * Kept only so unbind can remove the listener set on this view; the target's btn_OutletPhoto
   * field refers to the same view.
   */
  private View btnOutletPhotoView;

  /**
   * Same role as the field above, for the rack photo button that also backs btn_RackPhoto.
   */
  private View btnRackPhotoView;

  /**
   * Same role again, for the competitor rack photo button behind btn_RackCompetitorPhoto.
   */
  private View btnRackCompetitorPhotoView;

  /**
   * The save button has no field on the target, so this is the only reference the binding keeps to
   * it.
   */
  private View btnSaveView;

  /**
   * target is final because the anonymous listeners below capture it. Each lookup throws
   * IllegalStateException naming the field or method if the id is missing under source or the view
   * has another class. Lookups run top to bottom, so a failure midway leaves earlier fields set
   * and no later listeners attached.
   */
  public OutletVisit_ViewBinding(final OutletVisit target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler; it holds the view long
    // enough to cast it, store it and attach a listener.
    View view;
    target.rg_rack_avl_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_rack_avl_yes_no, "field 'rg_rack_avl_yes_no'", RadioGroup.class);
    target.ll_RackPhotoSection = Utils.findRequiredViewAsType(source, R.id.ll_RackPhotoSection, "field 'll_RackPhotoSection'", LinearLayout.class);
    target.tv_totRackCount = Utils.findRequiredViewAsType(source, R.id.tv_totRackCount, "field 'tv_totRackCount'", TextView.class);
    target.ll_totRackCount = Utils.findRequiredViewAsType(source, R.id.ll_totRackCount, "field 'll_totRackCount'", LinearLayout.class);
    target.CalenderValTo = Utils.findRequiredViewAsType(source, R.id.CalenderValTo, "field 'CalenderValTo'", ImageView.class);
    target.tv_RequiredOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_RequiredOrderDate, "field 'tv_RequiredOrderDate'", TextView.class);
    target.rg_last_billed = Utils.findRequiredViewAsType(source, R.id.rg_last_billed, "field 'rg_last_billed'", RadioGroup.class);
    target.rg_today_billed = Utils.findRequiredViewAsType(source, R.id.rg_today_billed, "field 'rg_today_billed'", RadioGroup.class);
    target.ll_bill_order_month = Utils.findRequiredViewAsType(source, R.id.ll_bill_order_month, "field 'll_bill_order_month'", LinearLayout.class);
    target.ll_bill_today_order_value = Utils.findRequiredViewAsType(source, R.id.ll_bill_today_order_value, "field 'll_bill_today_order_value'", LinearLayout.class);
    target.ll_bill_order_value = Utils.findRequiredViewAsType(source, R.id.ll_bill_order_value, "field 'll_bill_order_value'", LinearLayout.class);
    target.et_potato_itc_five = Utils.findRequiredViewAsType(source, R.id.et_potato_itc_five, "field 'et_potato_itc_five'", EditText.class);
    target.et_potato_itc_ten = Utils.findRequiredViewAsType(source, R.id.et_potato_itc_ten, "field 'et_potato_itc_ten'", EditText.class);
    target.et_potato_balaji_five = Utils.findRequiredViewAsType(source, R.id.et_potato_balaji_five, "field 'et_potato_balaji_five'", EditText.class);
    target.et_potato_balaji_ten = Utils.findRequiredViewAsType(source, R.id.et_potato_balaji_ten, "field 'et_potato_balaji_ten'", EditText.class);
    target.et_potato_haldiram_five = Utils.findRequiredViewAsType(source, R.id.et_potato_haldiram_five, "field 'et_potato_haldiram_five'", EditText.class);
    target.et_potato_haldiram_ten = Utils.findRequiredViewAsType(source, R.id.et_potato_haldiram_ten, "field 'et_potato_haldiram_ten'", EditText.class);
    target.et_collet_itc_five = Utils.findRequiredViewAsType(source, R.id.et_collet_itc_five, "field 'et_collet_itc_five'", EditText.class);
    target.avgDiscountLL = Utils.findRequiredViewAsType(source, R.id.avgDiscountLL, "field 'avgDiscountLL'", LinearLayout.class);
    target.avgDiscountET = Utils.findRequiredViewAsType(source, R.id.avgDiscountET, "field 'avgDiscountET'", EditText.class);
    target.skuHeaderTV = Utils.findRequiredViewAsType(source, R.id.skuHeaderTV, "field 'skuHeaderTV'", TextView.class);
    target.storeTypeTV = Utils.findRequiredViewAsType(source, R.id.storeTypeTV, "field 'storeTypeTV'", TextView.class);
    target.skuSalesContainer = Utils.findRequiredViewAsType(source, R.id.skuSalesContainer, "field 'skuSalesContainer'", LinearLayout.class);
    // divider is found without a class check, so any view type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.et_collet_itc_ten = Utils.findRequiredViewAsType(source, R.id.et_collet_itc_ten, "field 'et_collet_itc_ten'", EditText.class);
    target.et_collet_balaji_five = Utils.findRequiredViewAsType(source, R.id.et_collet_balaji_five, "field 'et_collet_balaji_five'", EditText.class);
    target.et_collet_balaji_ten = Utils.findRequiredViewAsType(source, R.id.et_collet_balaji_ten, "field 'et_collet_balaji_ten'", EditText.class);
    target.et_collet_haldiram_five = Utils.findRequiredViewAsType(source, R.id.et_collet_haldiram_five, "field 'et_collet_haldiram_five'", EditText.class);
    target.et_collet_haldiram_ten = Utils.findRequiredViewAsType(source, R.id.et_collet_haldiram_ten, "field 'et_collet_haldiram_ten'", EditText.class);
    target.mTxtLastBillingDate = Utils.findRequiredViewAsType(source, R.id.lastBillingDate_txt, "field 'mTxtLastBillingDate'", TextView.class);
    target.mTxtLastOrderDate = Utils.findRequiredViewAsType(source, R.id.lastOrderDate_txt, "field 'mTxtLastOrderDate'", TextView.class);
    target.mTxtLastVisitDate = Utils.findRequiredViewAsType(source, R.id.lastVisitDate_txt, "field 'mTxtLastVisitDate'", TextView.class);
    target.mTxtLastBillValue = Utils.findRequiredViewAsType(source, R.id.lastBillingValue_txt, "field 'mTxtLastBillValue'", TextView.class);
    target.mTxtLastOrderValue = Utils.findRequiredViewAsType(source, R.id.lastOrderValue_txt, "field 'mTxtLastOrderValue'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_storeName = Utils.findRequiredViewAsType(source, R.id.txt_storeName, "field 'txt_storeName'", TextView.class);
    target.et_last_bill_order_value = Utils.findRequiredViewAsType(source, R.id.et_last_bill_order_value, "field 'et_last_bill_order_value'", EditText.class);
    target.et_today_bill_order_value = Utils.findRequiredViewAsType(source, R.id.et_today_bill_order_value, "field 'et_today_bill_order_value'", EditText.class);
    // Finding the view first and casting afterwards lets one reference serve as both the typed
    // field and the listener host; the description names the method too, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto' and method 'onCameraStoreClick'");
    target.btn_OutletPhoto = Utils.castView(view, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto'", Button.class);
    btnOutletPhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable message, posted to
    // the view, has run, so a quick double tap calls the handler once. The handler is invoked on
    // the target screen, not on this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraStoreClick();
      }
    });
    // Same find, cast, store and listen sequence as the outlet photo button, routed to
    // onCameraRackClick.
    view = Utils.findRequiredView(source, R.id.btn_RackPhoto, "field 'btn_RackPhoto' and method 'onCameraRackClick'");
    target.btn_RackPhoto = Utils.castView(view, R.id.btn_RackPhoto, "field 'btn_RackPhoto'", Button.class);
    btnRackPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraRackClick();
      }
    });
    // editDetail is bound as a field only; this binding attaches no click handling to it.
    target.btn_EditDetail = Utils.findRequiredViewAsType(source, R.id.editDetail, "field 'btn_EditDetail'", Button.class);
    target.mTxtStoreName = Utils.findRequiredViewAsType(source, R.id.storeName_txt, "field 'mTxtStoreName'", TextView.class);
    target.mTxtOwnerName = Utils.findRequiredViewAsType(source, R.id.ownerName_txt, "field 'mTxtOwnerName'", TextView.class);
    // These grids are ExpandableHeightGridView instances, so the class passed to the lookup must
    // stay in step with the field's declared type.
    target.recycler_view_RackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_RackPhoto, "field 'recycler_view_RackPhoto'", ExpandableHeightGridView.class);
    target.recycler_view_OutletPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_OutletPhoto, "field 'recycler_view_OutletPhoto'", ExpandableHeightGridView.class);
    // Third button with the same sequence; its clicks go to onCameraCompetitorRackClick.
    view = Utils.findRequiredView(source, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto' and method 'onCameraCompetitorRackClick'");
    target.btn_RackCompetitorPhoto = Utils.castView(view, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto'", Button.class);
    btnRackCompetitorPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraCompetitorRackClick();
      }
    });
    target.recycler_view_CompetitorRackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_CompetitorRackPhoto, "field 'recycler_view_CompetitorRackPhoto'", ExpandableHeightGridView.class);
    target.commenttext = Utils.findRequiredViewAsType(source, R.id.commenttext, "field 'commenttext'", EditText.class);
    target.othersValueTV = Utils.findRequiredViewAsType(source, R.id.othersValueTV, "field 'othersValueTV'", TextView.class);
    target.otherSKUContainer = Utils.findRequiredViewAsType(source, R.id.otherSKUContainer, "field 'otherSKUContainer'", LinearLayout.class);
    // bt_Save gets no target field, only a handler, so the description mentions just the method
    // and the view is stored only in btnSaveView.
    view = Utils.findRequiredView(source, R.id.bt_Save, "method 'saveData'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the camera handlers, saveData receives the clicked view as its argument.
        target.saveData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target before clearing makes a repeated call throw instead of clearing
    // twice.
    OutletVisit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor set; a field added above needs a matching line here
    // or the screen keeps holding that view.
    target.rg_rack_avl_yes_no = null;
    target.ll_RackPhotoSection = null;
    target.tv_totRackCount = null;
    target.ll_totRackCount = null;
    target.CalenderValTo = null;
    target.tv_RequiredOrderDate = null;
    target.rg_last_billed = null;
    target.rg_today_billed = null;
    target.ll_bill_order_month = null;
    target.ll_bill_today_order_value = null;
    target.ll_bill_order_value = null;
    target.et_potato_itc_five = null;
    target.et_potato_itc_ten = null;
    target.et_potato_balaji_five = null;
    target.et_potato_balaji_ten = null;
    target.et_potato_haldiram_five = null;
    target.et_potato_haldiram_ten = null;
    target.et_collet_itc_five = null;
    target.avgDiscountLL = null;
    target.avgDiscountET = null;
    target.skuHeaderTV = null;
    target.storeTypeTV = null;
    target.skuSalesContainer = null;
    target.divider = null;
    target.et_collet_itc_ten = null;
    target.et_collet_balaji_five = null;
    target.et_collet_balaji_ten = null;
    target.et_collet_haldiram_five = null;
    target.et_collet_haldiram_ten = null;
    target.mTxtLastBillingDate = null;
    target.mTxtLastOrderDate = null;
    target.mTxtLastVisitDate = null;
    target.mTxtLastBillValue = null;
    target.mTxtLastOrderValue = null;
    target.toolbar = null;
    target.txt_storeName = null;
    target.et_last_bill_order_value = null;
    target.et_today_bill_order_value = null;
    target.btn_OutletPhoto = null;
    target.btn_RackPhoto = null;
    target.btn_EditDetail = null;
    target.mTxtStoreName = null;
    target.mTxtOwnerName = null;
    target.recycler_view_RackPhoto = null;
    target.recycler_view_OutletPhoto = null;
    target.btn_RackCompetitorPhoto = null;
    target.recycler_view_CompetitorRackPhoto = null;
    target.commenttext = null;
    target.othersValueTV = null;
    target.otherSKUContainer = null;

    // Removing each listener matters because the listener holds the screen, so a view that
    // outlives the screen would otherwise keep it reachable. The four views are dereferenced
    // without a null check, relying on the constructor having set all of them.
    btnOutletPhotoView.setOnClickListener(null);
    btnOutletPhotoView = null;
    btnRackPhotoView.setOnClickListener(null);
    btnRackPhotoView = null;
    btnRackCompetitorPhotoView.setOnClickListener(null);
    btnRackCompetitorPhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
