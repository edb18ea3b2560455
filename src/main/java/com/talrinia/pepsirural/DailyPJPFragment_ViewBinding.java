/*
 * Connects the views of a DailyPJPFragment layout to the fragment's fields and sends clicks on the
 * next button to onNextButtonClick. The constructor fills every field from the given root view.
 * unbind clears those fields and the click listener, and it may run only once per binding.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

public class DailyPJPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private DailyPJPFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own bt_Next field has
   * been cleared.
   */
  private View btNextView;

  public DailyPJPFragment_ViewBinding(final DailyPJPFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the message names
    // the field.
    target.sp_Spoke = Utils.findRequiredViewAsType(source, R.id.sp_Spoke, "field 'sp_Spoke'", Spinner.class);
    target.sp_Outlet = Utils.findRequiredViewAsType(source, R.id.sp_Outlet, "field 'sp_Outlet'", Spinner.class);
    target.et_LastBillOrderAmount = Utils.findRequiredViewAsType(source, R.id.et_LastBillOrderAmount, "field 'et_LastBillOrderAmount'", EditText.class);
    target.et_LastBillOrderValues = Utils.findRequiredViewAsType(source, R.id.et_LastBillOrderValues, "field 'et_LastBillOrderValues'", EditText.class);
    target.bt_CompetitorDetails = Utils.findRequiredViewAsType(source, R.id.bt_CompetitorDetails, "field 'bt_CompetitorDetails'", Button.class);
    target.btn_camera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btn_camera'", Button.class);
    target.recycler_view_images = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'recycler_view_images'", ExpandableHeightGridView.class);
    target.rack_view_images = Utils.findRequiredViewAsType(source, R.id.rack_view_images, "field 'rack_view_images'", ExpandableHeightGridView.class);
    // bt_Next is first looked up untyped so that one view gets both the cast field and the
    // listener. The message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a quick double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButtonClick();
      }
    });
    target.btn_RackPhoto = Utils.findRequiredViewAsType(source, R.id.btn_RackPhoto, "field 'btn_RackPhoto'", Button.class);
  }

  @Override
  public void unbind() {
    DailyPJPFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_Spoke = null;
    target.sp_Outlet = null;
    target.et_LastBillOrderAmount = null;
    target.et_LastBillOrderValues = null;
    target.bt_CompetitorDetails = null;
    target.btn_camera = null;
    target.recycler_view_images = null;
    target.rack_view_images = null;
    target.bt_Next = null;
    target.btn_RackPhoto = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
