/*
 * Fills the save button, the next button and the toolbar of SpokeSecSaleActivity from a root view,
 * then clears them again on unbind.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpokeSecSaleActivity_ViewBinding implements Unbinder {
  private SpokeSecSaleActivity target;

  /**
   * Each lookup fails at once if the id is missing from the layout or the view has another type.
   */
  public SpokeSecSaleActivity_ViewBinding(SpokeSecSaleActivity target, View source) {
    this.target = target;

    target.bt_save_and_next_entry = Utils.findRequiredViewAsType(source, R.id.bt_save_and_next_entry, "field 'bt_save_and_next_entry'", Button.class);
    target.bt_Next = Utils.findRequiredViewAsType(source, R.id.bt_Next, "field 'bt_Next'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SpokeSecSaleActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_save_and_next_entry = null;
    target.bt_Next = null;
    target.toolbar = null;
  }
}
