/*
 * Connects the dialog's views. The constructor looks up each id under the source view, checks its
 * type and assigns the result to the matching dialog field. unbind nulls those fields and the
 * stored target, so the binder can be cleared only once.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityLogCustomDialog_ViewBinding implements Unbinder {
  private ActivityLogCustomDialog target;

  public ActivityLogCustomDialog_ViewBinding(ActivityLogCustomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.dayStartTV = Utils.findRequiredViewAsType(source, R.id.day_start_date_time_tv, "field 'dayStartTV'", TextView.class);
    target.lastSpokeVisitTV = Utils.findRequiredViewAsType(source, R.id.last_spoke_date_time_tv, "field 'lastSpokeVisitTV'", TextView.class);
    target.lastStoreVisitTV = Utils.findRequiredViewAsType(source, R.id.last_store_date_time_tv, "field 'lastStoreVisitTV'", TextView.class);
    target.lastSpokeSecTV = Utils.findRequiredViewAsType(source, R.id.last_spoke_sec_date_time_tv, "field 'lastSpokeSecTV'", TextView.class);
    target.spoke_appointment_tv = Utils.findRequiredViewAsType(source, R.id.spoke_appointment_tv, "field 'spoke_appointment_tv'", TextView.class);
    target.lastSpokeRegTV = Utils.findRequiredViewAsType(source, R.id.last_spoke_reg_date_time_tv, "field 'lastSpokeRegTV'", TextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    target.dayEndTV = Utils.findRequiredViewAsType(source, R.id.day_end_date_time_tv, "field 'dayEndTV'", TextView.class);
    target.lastStoreAddedTV = Utils.findRequiredViewAsType(source, R.id.last_store_added_date_time_tv, "field 'lastStoreAddedTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    ActivityLogCustomDialog target = this.target;
    // A second unbind call finds a null target and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayStartTV = null;
    target.lastSpokeVisitTV = null;
    target.lastStoreVisitTV = null;
    target.lastSpokeSecTV = null;
    target.spoke_appointment_tv = null;
    target.lastSpokeRegTV = null;
    target.closeIcon = null;
    target.dayEndTV = null;
    target.lastStoreAddedTV = null;
  }
}
