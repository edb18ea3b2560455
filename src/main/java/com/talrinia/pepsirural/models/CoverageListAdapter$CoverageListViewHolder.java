/*
 * A RecyclerView view holder whose only constructor is protected and passes null as the item view.
 */
package com.talrinia.pepsirural.models;

import androidx.recyclerview.widget.RecyclerView;

public class CoverageListAdapter$CoverageListViewHolder extends RecyclerView.ViewHolder {

    protected CoverageListAdapter$CoverageListViewHolder() {
        super(null);
    }

}
