/*
 * Binds RSPProfileFragment's image, two text fields and Next button to views under the given root,
 * and sends debounced Next clicks to onNextButtonClick. unbind nulls the fields and removes the
 * click listener. It may run once; a second call throws IllegalStateException.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RSPProfileFragment_ViewBinding implements Unbinder {
  private RSPProfileFragment target;

  private View nextButtonView;

  public RSPProfileFragment_ViewBinding(final RSPProfileFragment target, View source) {
    this.target = target;

    View view;
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
    target.et_ContactNumber = Utils.findRequiredViewAsType(source, R.id.et_ContactNumber, "field 'et_ContactNumber'", EditText.class);
    // The view is looked up before the cast, so the raw view can take the listener and be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    nextButtonView = view;
    // Debouncing merges rapid repeated taps into one onNextButtonClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    target.iv_profilepic = Utils.findRequiredViewAsType(source, R.id.iv_profilepic, "field 'iv_profilepic'", ImageView.class);
  }

  @Override
  public void unbind() {
    RSPProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Name = null;
    target.et_ContactNumber = null;
    target.bt_Next = null;
    target.iv_profilepic = null;

    // Removing the listener stops the button from referencing the fragment after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
