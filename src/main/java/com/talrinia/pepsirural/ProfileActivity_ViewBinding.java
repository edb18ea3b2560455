/*
 * Binds ProfileActivity's fragment container and header title fields to views under the given
 * root, and unbind nulls them again; a second unbind throws IllegalStateException.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, and names the field
    // in the message.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mFragmentContainer'", FrameLayout.class);
    target.mHomeTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHomeTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mHomeTitleTextView = null;
  }
}
