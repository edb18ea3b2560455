/*
 * Connects a SpokeSecSalesFragment to the views of its layout. The constructor looks up each
 * required view by id inside the given root, casts it and stores it in the fragment's fields. It
 * also wires three buttons to fragment methods through debounced click listeners. unbind reverses
 * all of this by clearing every field and detaching the three listeners, and it can run only once
 * per binding because a second call throws. The constructor needs the layout to exist already, and
 * unbind lets the fragment drop its references to views that are going away.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpokeSecSalesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SpokeSecSalesFragment target;

  /**
   * This and the next two fields hold the buttons that received click listeners, kept only so
   * unbind can detach those listeners.
   */
  private View view7f0a029b;

  private View view7f0a01ac;

  private View view7f0a0162;

  /**
   * Every lookup fails fast. If a view is missing from source or has a different type, ButterKnife
   * throws with the quoted field description in its message, so the layout must contain every id
   * used here.
   */
  public SpokeSecSalesFragment_ViewBinding(final SpokeSecSalesFragment target, View source) {
    this.target = target;

    View view;
    target.rg_SalesType = Utils.findRequiredViewAsType(source, R.id.rg_SalesType, "field 'rg_SalesType'", RadioGroup.class);
    target.et_Total_Sales = Utils.findRequiredViewAsType(source, R.id.et_Total_Sales, "field 'et_Total_Sales'", EditText.class);
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.is_visit_rg = Utils.findRequiredViewAsType(source, R.id.is_visit_rg, "field 'is_visit_rg'", RadioGroup.class);
    target.is_visit_yes_rb = Utils.findRequiredViewAsType(source, R.id.is_visit_yes_rb, "field 'is_visit_yes_rb'", RadioButton.class);
    target.is_visit_no_rb = Utils.findRequiredViewAsType(source, R.id.is_visit_no_rb, "field 'is_visit_no_rb'", RadioButton.class);
    target.sp_Spoke = Utils.findRequiredViewAsType(source, R.id.sp_Spoke, "field 'sp_Spoke'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_TotalGrValues = Utils.findRequiredViewAsType(source, R.id.et_TotalGrValues, "field 'et_TotalGrValues'", EditText.class);
    target.et_OtherValues = Utils.findRequiredViewAsType(source, R.id.et_OtherValues, "field 'et_OtherValues'", EditText.class);
    target.et_ClosingStock = Utils.findRequiredViewAsType(source, R.id.et_ClosingStock, "field 'et_ClosingStock'", EditText.class);
    target.et_PCTTLGR_Values = Utils.findRequiredViewAsType(source, R.id.et_PCTTLGR_Values, "field 'et_PCTTLGR_Values'", EditText.class);
    target.et_Collect_TTlGRValues = Utils.findRequiredViewAsType(source, R.id.et_Collect_TTlGRValues, "field 'et_Collect_TTlGRValues'", EditText.class);
    target.et_PuffCornTTLGRValues = Utils.findRequiredViewAsType(source, R.id.et_PuffCornTTLGRValues, "field 'et_PuffCornTTLGRValues'", EditText.class);
    target.et_TextField1 = Utils.findRequiredViewAsType(source, R.id.et_TextField1, "field 'et_TextField1'", EditText.class);
    target.et_TextField2 = Utils.findRequiredViewAsType(source, R.id.et_TextField2, "field 'et_TextField2'", EditText.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", LinearLayout.class);
    // A button that also gets a click handler is found untyped first and then cast. The same
    // object is stored in the fragment and also kept in a field of this class for unbind. The
    // description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.bt_Calendar, "field 'bt_Calendar' and method 'getDate'");
    target.bt_Calendar = Utils.castView(view, R.id.bt_Calendar, "field 'bt_Calendar'", Button.class);
    view7f0a0162 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap reaches getDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_and_next_entry, "field 'bt_save_and_next_entry' and method 'saveAndDoNextEntry'");
    target.bt_save_and_next_entry = Utils.castView(view, R.id.bt_save_and_next_entry, "field 'bt_save_and_next_entry'", Button.class);
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndDoNextEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, onNextButtonClick takes no argument, so the clicked view
        // is not passed on.
        target.onNextButtonClick();
      }
    });
    target.llTotalSales = Utils.findRequiredViewAsType(source, R.id.llTotalSales, "field 'llTotalSales'", LinearLayout.class);
    target.llDetailsSales = Utils.findRequiredViewAsType(source, R.id.llDetailsSales, "field 'llDetailsSales'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpokeSecSalesFragment target = this.target;
    // Reading target and clearing it first marks this binding as spent. A second call finds null
    // here and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_SalesType = null;
    target.et_Total_Sales = null;
    target.txt_rfrshCmnt = null;
    target.btn_refresh = null;
    target.ll_refresh = null;
    target.rg_yes_no = null;
    target.is_visit_rg = null;
    target.is_visit_yes_rb = null;
    target.is_visit_no_rb = null;
    target.sp_Spoke = null;
    target.toolbar = null;
    target.et_TotalGrValues = null;
    target.et_OtherValues = null;
    target.et_ClosingStock = null;
    target.et_PCTTLGR_Values = null;
    target.et_Collect_TTlGRValues = null;
    target.et_PuffCornTTLGRValues = null;
    target.et_TextField1 = null;
    target.et_TextField2 = null;
    target.map_layout = null;
    target.bt_Calendar = null;
    target.bt_save_and_next_entry = null;
    target.bt_Next = null;
    target.llTotalSales = null;
    target.llDetailsSales = null;

    // Removing the listeners drops the anonymous classes that capture target, so the three buttons
    // no longer keep the fragment reachable.
    view7f0a0162.setOnClickListener(null);
    view7f0a0162 = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
  }
}
