/*
 * Connects four view fields of StoreSelection to views in a given root and clears them again. Each
 * lookup by id fails if the view is missing or has a different type. unbind nulls the fields and
 * rejects any call after the first.
 */
package com.talrinia.pepsirural;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreSelection_ViewBinding implements Unbinder {
  private StoreSelection target;

  @UiThread
  public StoreSelection_ViewBinding(StoreSelection target, View source) {
    this.target = target;

    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.tv_NoteStoreOrder = Utils.findRequiredViewAsType(source, R.id.tv_NoteStoreOrder, "field 'tv_NoteStoreOrder'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.txt_Route = Utils.findRequiredViewAsType(source, R.id.txt_Route, "field 'txt_Route'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSelection target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_layout = null;
    target.tv_NoteStoreOrder = null;
    target.tvStoreCount = null;
    target.txt_Route = null;
  }
}
