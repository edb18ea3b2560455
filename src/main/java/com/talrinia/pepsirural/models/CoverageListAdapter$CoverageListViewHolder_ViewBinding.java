/*
 * Butter Knife binding for the coverage list view holder. The constructor looks up rlParent inside
 * source as a RelativeLayout without assigning it to the target, and unbind always throws
 * IllegalStateException.
 */
package com.talrinia.pepsirural.models;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinia.pepsirural.R;

public class CoverageListAdapter$CoverageListViewHolder_ViewBinding implements Unbinder {
	public CoverageListAdapter$CoverageListViewHolder_ViewBinding(CoverageListAdapter$CoverageListViewHolder target,
			View source) {
		RelativeLayout rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'",
				RelativeLayout.class);
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
