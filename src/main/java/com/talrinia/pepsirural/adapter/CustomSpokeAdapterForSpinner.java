/*
 * Renders spoke entries for a spinner, where each entry is a name optionally followed by a caret
 * and a status. The closed view and each drop-down row go through one method, which shows the name
 * and an Active or Inactive label.
 */
package com.talrinia.pepsirural.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinia.pepsirural.R;

import java.util.List;
import java.util.regex.Pattern;

public class CustomSpokeAdapterForSpinner extends ArrayAdapter<String> {

    private List<String> spokeList;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Layout used for both views. It must contain spoke_name_tv and tv_Status.
     */
    private int mResource;

    public CustomSpokeAdapterForSpinner(@NonNull Context context, int resource, List<String> spokeList) {
        super(context, resource, spokeList);
        this.spokeList = spokeList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mResource = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(mResource, parent, false);
        TextView spokeNameTv = view.findViewById(R.id.spoke_name_tv);
        TextView statusTv = view.findViewById(R.id.tv_Status);
        String spoke = spokeList.get(position);
        // Pattern.quote is needed because split takes a regex, in which a bare caret means start
        // of input. The name is the text before the first caret.
        spokeNameTv.setText(spoke.split(Pattern.quote("^"))[0]);
        if (spoke.contains("^")) {
            // Any status containing the digit 1 counts as active: "Store^1" shows a green
            // "(Active)", while "Store^0" shows a red "(Inactive)".
            if (spoke.split(Pattern.quote("^"))[1].contains("1")) {
                statusTv.setText("(Active)");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.darkGreen));
            } else {
                statusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                statusTv.setText("(Inactive)");
            }
        } else {
            // Without a caret, the label is emptied, so a reused row shows no old status.
            statusTv.setText("");
        }
        return view;
    }
}
