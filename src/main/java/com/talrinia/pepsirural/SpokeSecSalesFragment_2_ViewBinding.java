/*
 * Binds the views of SpokeSecSalesFragment_2 using ButterKnife's helpers. The constructor looks up
 * each required view id in source, casts it to the field's type and assigns it to the target.
 * Three buttons also get debouncing click listeners that call methods on the target. unbind is
 * meant to be called once, after the views are done; it nulls every bound field and removes the
 * three listeners, and a second call throws.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpokeSecSalesFragment_2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects a repeated call.
   */
  private SpokeSecSalesFragment_2 target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * target's own fields are nulled.
   */
  private View btCalendarView;

  private View btSaveAndNextEntryView;

  private View btNextView;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException if an id is absent from source or
   * the view has the wrong type, quoting the given field description. The layout must therefore
   * contain every id listed here.
   */
  public SpokeSecSalesFragment_2_ViewBinding(final SpokeSecSalesFragment_2 target, View source) {
    this.target = target;

    // A single local is reused in turn for each of the three clickable buttons.
    View view;
    target.spokeSecDateSpinner = Utils.findRequiredViewAsType(source, R.id.spoke_sec_sale_SpnrDate, "field 'spokeSecDateSpinner'", Spinner.class);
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
    target.et_TotalGrValues = Utils.findRequiredViewAsType(source, R.id.et_TotalGrValues, "field 'et_TotalGrValues'", EditText.class);
    target.et_OtherValues = Utils.findRequiredViewAsType(source, R.id.et_OtherValues, "field 'et_OtherValues'", EditText.class);
    target.et_ClosingStock = Utils.findRequiredViewAsType(source, R.id.et_ClosingStock, "field 'et_ClosingStock'", EditText.class);
    target.et_PCTTLGR_Values = Utils.findRequiredViewAsType(source, R.id.et_PCTTLGR_Values, "field 'et_PCTTLGR_Values'", EditText.class);
    target.et_Collect_TTlGRValues = Utils.findRequiredViewAsType(source, R.id.et_Collect_TTlGRValues, "field 'et_Collect_TTlGRValues'", EditText.class);
    target.et_PuffCornTTLGRValues = Utils.findRequiredViewAsType(source, R.id.et_PuffCornTTLGRValues, "field 'et_PuffCornTTLGRValues'", EditText.class);
    target.et_TextField1 = Utils.findRequiredViewAsType(source, R.id.et_TextField1, "field 'et_TextField1'", EditText.class);
    target.et_TextField2 = Utils.findRequiredViewAsType(source, R.id.et_TextField2, "field 'et_TextField2'", EditText.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", LinearLayout.class);
    // Lookup and cast are split here because the same view also gets a listener; the description
    // names both the field and the method so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.bt_Calendar, "field 'bt_Calendar' and method 'getDate'");
    target.bt_Calendar = Utils.castView(view, R.id.bt_Calendar, "field 'bt_Calendar'", Button.class);
    btCalendarView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // been posted, across all such listeners. A quick double tap therefore calls getDate only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        target.getDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_and_next_entry, "field 'bt_save_and_next_entry' and method 'saveAndDoNextEntry'");
    target.bt_save_and_next_entry = Utils.castView(view, R.id.bt_save_and_next_entry, "field 'bt_save_and_next_entry'", Button.class);
    btSaveAndNextEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndDoNextEntry(p0);
      }
    });
    // onNextButtonClick takes no arguments, so the clicked view is not passed on in its listener.
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.llTotalSales = Utils.findRequiredViewAsType(source, R.id.llTotalSales, "field 'llTotalSales'", LinearLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", LinearLayout.class);
    target.rl_RSPSpokeAchDetails = Utils.findRequiredViewAsType(source, R.id.rl_RSPSpokeAchDetails, "field 'rl_RSPSpokeAchDetails'", RelativeLayout.class);
    target.tv_MonthlyTarget = Utils.findRequiredViewAsType(source, R.id.tv_MonthlyTarget, "field 'tv_MonthlyTarget'", TextView.class);
    target.tv_MTDAch = Utils.findRequiredViewAsType(source, R.id.tv_MTDAch, "field 'tv_MTDAch'", TextView.class);
    target.tv_AchPercentage = Utils.findRequiredViewAsType(source, R.id.tv_AchPercentage, "field 'tv_AchPercentage'", TextView.class);
    target.tv_MonthlyTarget_second = Utils.findRequiredViewAsType(source, R.id.tv_MonthlyTarget_second, "field 'tv_MonthlyTarget_second'", TextView.class);
    target.tv_MTDAch_second = Utils.findRequiredViewAsType(source, R.id.tv_MTDAch_second, "field 'tv_MTDAch_second'", TextView.class);
    target.tv_AchPercentage_second = Utils.findRequiredViewAsType(source, R.id.tv_AchPercentage_second, "field 'tv_AchPercentage_second'", TextView.class);
    target.llDetailsSales = Utils.findRequiredViewAsType(source, R.id.llDetailsSales, "field 'llDetailsSales'", LinearLayout.class);
    // This one is bound as a plain View with no cast, so any view type with that id is accepted.
    target.view_targetAch = Utils.findRequiredView(source, R.id.view_targetAch, "field 'view_targetAch'");
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", Button.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local first, so the field can be cleared before the views are
    // released.
    SpokeSecSalesFragment_2 target = this.target;
    // A second unbind, or an unbind after a constructor that failed part way, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the fragment object itself is
    // still alive.
    target.spokeSecDateSpinner = null;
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
    target.relativeLayout1 = null;
    target.rl_RSPSpokeAchDetails = null;
    target.tv_MonthlyTarget = null;
    target.tv_MTDAch = null;
    target.tv_AchPercentage = null;
    target.tv_MonthlyTarget_second = null;
    target.tv_MTDAch_second = null;
    target.tv_AchPercentage_second = null;
    target.llDetailsSales = null;
    target.view_targetAch = null;
    target.bt_back = null;

    // Removing the listeners breaks the reference from each view back to the target through its
    // captured listener; the view fields are then nulled as well.
    btCalendarView.setOnClickListener(null);
    btCalendarView = null;
    btSaveAndNextEntryView.setOnClickListener(null);
    btSaveAndNextEntryView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
