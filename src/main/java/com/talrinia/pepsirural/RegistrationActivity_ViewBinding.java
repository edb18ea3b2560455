/*
 * Binds ten RegistrationActivity fields to views under the given root by ID, and unbind sets the
 * same ten fields back to null. No click handlers are attached, so unbinding only clears fields. A
 * second unbind throws IllegalStateException, because the first call cleared target.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.ll_photoTakingHeaderOptions = Utils.findRequiredViewAsType(source, R.id.ll_photoTakingHeaderOptions, "field 'll_photoTakingHeaderOptions'", LinearLayout.class);
    // The field tv_RSPCode is bound to the view with ID et_RSPCode and cast to EditText; the field
    // name and the ID differ, so search by ID when changing the layout.
    target.tv_RSPCode = Utils.findRequiredViewAsType(source, R.id.et_RSPCode, "field 'tv_RSPCode'", EditText.class);
    target.addressLabelTV = Utils.findRequiredViewAsType(source, R.id.addressLabelTV, "field 'addressLabelTV'", TextView.class);
    target.spokeAddressET = Utils.findRequiredViewAsType(source, R.id.spokeAddressET, "field 'spokeAddressET'", EditText.class);
    target.et_RSPName = Utils.findRequiredViewAsType(source, R.id.et_RSPName, "field 'et_RSPName'", EditText.class);
    target.et_rspContact = Utils.findRequiredViewAsType(source, R.id.et_rspContact, "field 'et_rspContact'", EditText.class);
    target.spokeRequiredFieldsLL = Utils.findRequiredViewAsType(source, R.id.spokeRequiredFieldsLL, "field 'spokeRequiredFieldsLL'", LinearLayout.class);
    // Likewise, tv_disDet maps to the et_disDet view as an EditText.
    target.tv_disDet = Utils.findRequiredViewAsType(source, R.id.et_disDet, "field 'tv_disDet'", EditText.class);
    target.spokeUIDLabel = Utils.findRequiredViewAsType(source, R.id.spokeUIDLabel, "field 'spokeUIDLabel'", TextView.class);
    target.et_spokeUID = Utils.findRequiredViewAsType(source, R.id.et_spokeUID, "field 'et_spokeUID'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the guard above.
    this.target = null;

    target.ll_photoTakingHeaderOptions = null;
    target.tv_RSPCode = null;
    target.addressLabelTV = null;
    target.spokeAddressET = null;
    target.et_RSPName = null;
    target.et_rspContact = null;
    target.spokeRequiredFieldsLL = null;
    target.tv_disDet = null;
    target.spokeUIDLabel = null;
    target.et_spokeUID = null;
  }
}
