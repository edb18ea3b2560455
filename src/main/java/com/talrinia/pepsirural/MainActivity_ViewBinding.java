/*
 * Binds views from the source view into MainActivity's fields by resource ID, and unbind clears
 * them again; the source must contain every listed ID, since each lookup throws if its view is
 * missing or of another type.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the ID is absent
    // from source or the view is not of the given type.
    target.rspNameTV = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'rspNameTV'", TextView.class);
    target.ll_belowName = Utils.findRequiredViewAsType(source, R.id.ll_belowName, "field 'll_belowName'", LinearLayout.class);
    target.wrking_hr = Utils.findRequiredViewAsType(source, R.id.working_text, "field 'wrking_hr'", TextView.class);
    target.ll_Survey = Utils.findRequiredViewAsType(source, R.id.ll_Survey, "field 'll_Survey'", LinearLayout.class);
    target.ll_spokeAppointment = Utils.findRequiredViewAsType(source, R.id.ll_spoke_appointment, "field 'll_spokeAppointment'", LinearLayout.class);
    target.ll_marketPotential = Utils.findRequiredViewAsType(source, R.id.ll_marketPotential, "field 'll_marketPotential'", LinearLayout.class);
    target.spokeCreation = Utils.findRequiredViewAsType(source, R.id.spoke_creation, "field 'spokeCreation'", LinearLayout.class);
    target.dividerNew = Utils.findRequiredViewAsType(source, R.id.dividerNew, "field 'dividerNew'", LinearLayout.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.ll_lastactdetaisl = Utils.findRequiredViewAsType(source, R.id.ll_lastactdetaisl, "field 'll_lastactdetaisl'", LinearLayout.class);
    target.ll_workinghr = Utils.findRequiredViewAsType(source, R.id.ll_workinghr, "field 'll_workinghr'", LinearLayout.class);
    // divider6 is taken as a plain View, with no type check.
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws here, because the target reference is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rspNameTV = null;
    target.ll_belowName = null;
    target.wrking_hr = null;
    target.ll_Survey = null;
    target.ll_spokeAppointment = null;
    target.ll_marketPotential = null;
    target.spokeCreation = null;
    target.dividerNew = null;
    target.start_date = null;
    target.ll_lastactdetaisl = null;
    target.ll_workinghr = null;
    target.divider6 = null;
  }
}
