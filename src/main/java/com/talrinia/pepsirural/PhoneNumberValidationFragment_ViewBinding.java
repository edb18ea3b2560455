/*
 * Links the fragment to its layout: the constructor finds the phone field and Next button in the
 * given root view, stores them in the fragment's fields and routes button clicks to
 * onNextButtonClick.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneNumberValidationFragment_ViewBinding implements Unbinder {
  private PhoneNumberValidationFragment target;

  /**
   * Kept so unbind can remove the listener from the same button.
   */
  private View view7f090087;

  public PhoneNumberValidationFragment_ViewBinding(final PhoneNumberValidationFragment target,
      View source) {
    this.target = target;

    View view;
    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
    // Each lookup throws if the layout lacks the id, and the quoted text names the missing field.
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberValidationFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phone = null;
    target.bt_Next = null;

    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
