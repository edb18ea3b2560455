/*
 * Connects the SpokeAppointment screen's widgets to its fields through ButterKnife lookups. Each
 * id is found in the source view, cast to the expected widget type and stored on the target. The
 * rack, competitor-rack and outlet photo buttons and the next button each get a click handler that
 * calls a different method on the target. unbind sets every bound field to null and removes those
 * four listeners. It throws if called a second time.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;

public class SpokeAppointment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the screen's fields; once unbind clears it, a further unbind is
   * rejected.
   */
  private SpokeAppointment target;

  /**
   * This and the three fields below keep the clickable views apart from the target's button
   * fields. unbind nulls those button fields before removing the listeners, so these references
   * are its only way back to the buttons.
   */
  private View rackPhotoView;

  private View competitorRackPhotoView;

  private View outletPhotoView;

  private View nextView;

  public SpokeAppointment_ViewBinding(final SpokeAppointment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field. Every view listed here must therefore exist in the layout, including the photo grids
    // bound as ExpandableHeightGridView.
    target.txt_rfrshCmnt = Utils.findRequiredViewAsType(source, R.id.txt_rfrshCmnt, "field 'txt_rfrshCmnt'", TextView.class);
    target.et_State = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_State'", EditText.class);
    target.et_Address = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'et_Address'", EditText.class);
    target.et_Pincode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'et_Pincode'", EditText.class);
    target.et_Village = Utils.findRequiredViewAsType(source, R.id.et_Village, "field 'et_Village'", EditText.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_SpokeName = Utils.findRequiredViewAsType(source, R.id.et_SpokeName, "field 'et_SpokeName'", EditText.class);
    target.et_ContactDetails = Utils.findRequiredViewAsType(source, R.id.et_ContactDetails, "field 'et_ContactDetails'", EditText.class);
    target.et_OwnerName = Utils.findRequiredViewAsType(source, R.id.et_OwnerName, "field 'et_OwnerName'", EditText.class);
    // Fetched as a plain View so one object can be cast into the button field and also receive the
    // listener. The description string names both the field and the handler method for error
    // messages.
    View view = Utils.findRequiredView(source, R.id.btn_RackPhoto, "field 'btn_RackPhoto' and method 'onCameraRackClick'");
    target.btn_RackPhoto = Utils.castView(view, R.id.btn_RackPhoto, "field 'btn_RackPhoto'", Button.class);
    rackPhotoView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap starts onCameraRackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraRackClick();
      }
    });
    target.recycler_view_RackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_RackPhoto, "field 'recycler_view_RackPhoto'", ExpandableHeightGridView.class);
    // The local view is reused for each clickable button. Its value has already been copied into
    // the matching field above, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto' and method 'onCameraCompetitorRackClick'");
    target.btn_RackCompetitorPhoto = Utils.castView(view, R.id.btn_RackCompetitorPhoto, "field 'btn_RackCompetitorPhoto'", Button.class);
    competitorRackPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraCompetitorRackClick();
      }
    });
    target.recycler_view_CompetitorRackPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_CompetitorRackPhoto, "field 'recycler_view_CompetitorRackPhoto'", ExpandableHeightGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto' and method 'onCameraStoreClick'");
    target.btn_OutletPhoto = Utils.castView(view, R.id.btn_OutletPhoto, "field 'btn_OutletPhoto'", Button.class);
    outletPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraStoreClick();
      }
    });
    target.recycler_view_OutletPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_OutletPhoto, "field 'recycler_view_OutletPhoto'", ExpandableHeightGridView.class);
    target.villageSpinner = Utils.findRequiredViewAsType(source, R.id.villageSpinner, "field 'villageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'bt_Next' and method 'onNextButtonClick'");
    target.bt_Next = Utils.castView(view, R.id.bt_Next, "field 'bt_Next'", Button.class);
    nextView = view;
    // The next button is debounced like the photo buttons, so a fast double tap runs
    // onNextButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    target.no_internet_msg = Utils.findRequiredViewAsType(source, R.id.no_internet_msg, "field 'no_internet_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be nulled after this.target is cleared.
    SpokeAppointment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_rfrshCmnt = null;
    target.et_State = null;
    target.et_Address = null;
    target.et_Pincode = null;
    target.et_Village = null;
    target.rg_yes_no = null;
    target.ll_refresh = null;
    target.btn_refresh = null;
    target.toolbar = null;
    target.et_SpokeName = null;
    target.et_ContactDetails = null;
    target.et_OwnerName = null;
    target.btn_RackPhoto = null;
    target.recycler_view_RackPhoto = null;
    target.btn_RackCompetitorPhoto = null;
    target.recycler_view_CompetitorRackPhoto = null;
    target.btn_OutletPhoto = null;
    target.recycler_view_OutletPhoto = null;
    target.villageSpinner = null;
    target.bt_Next = null;
    target.no_internet_msg = null;

    // Each listener is removed because the anonymous listener holds the target. If the listener
    // were left on the view, the screen would stay reachable for as long as the button lives.
    rackPhotoView.setOnClickListener(null);
    rackPhotoView = null;
    competitorRackPhotoView.setOnClickListener(null);
    competitorRackPhotoView = null;
    outletPhotoView.setOnClickListener(null);
    outletPhotoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
