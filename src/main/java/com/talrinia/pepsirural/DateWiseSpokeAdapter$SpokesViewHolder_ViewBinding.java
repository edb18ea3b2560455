/*
 * Binding for the spoke row holder. The constructor looks up the serial number TextView under the
 * given root view and fails if it is missing or not a TextView, and unbind reports the bindings as
 * already cleared.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DateWiseSpokeAdapter$SpokesViewHolder_ViewBinding implements Unbinder {
  public DateWiseSpokeAdapter$SpokesViewHolder_ViewBinding(DateWiseSpokeAdapter$SpokesViewHolder target,
      View source) {
    TextView serialNoView = Utils.findRequiredViewAsType(source, R.id.serial_no_tv, "field 'serialNoTV'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
