/*
 * Declares the spoke row holder type that the matching view binding class takes as its target.
 */
package com.talrinia.pepsirural;

import androidx.recyclerview.widget.RecyclerView;

class DateWiseSpokeAdapter$SpokesViewHolder extends RecyclerView.ViewHolder {
  protected DateWiseSpokeAdapter$SpokesViewHolder() {
    super(null);
  }
}
