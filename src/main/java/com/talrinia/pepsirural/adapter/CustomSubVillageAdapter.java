/*
 * Shows potential sub-villages in a RecyclerView, with name, population and potential on each row.
 * The list is kept by reference, and rows are bound from the holder's current adapter position.
 */
package com.talrinia.pepsirural.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.models.Tblpotentialvillage;

import java.util.List;

public class CustomSubVillageAdapter extends RecyclerView.Adapter<CustomSubVillageAdapter.ViewHolder> {

    private List<Tblpotentialvillage> tblpotentialvillages;
    private Context mContext;

    public CustomSubVillageAdapter(List<Tblpotentialvillage> tblpotentialvillages, Context context) {

        this.tblpotentialvillages = tblpotentialvillages;
        this.mContext = context;
    }

    @NonNull
    @Override
    public CustomSubVillageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_village_second, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomSubVillageAdapter.ViewHolder viewHolder, int i) {

        Tblpotentialvillage potentialvillage = tblpotentialvillages.get(viewHolder.getAdapterPosition());

        // Any failure while setting text is only printed, which leaves the rest of that row unset.
        try {
            viewHolder.mVillageNameTV.setText(potentialvillage.getCV_VillageName());
            // Appending "" makes the value text, so setText shows it as characters rather than
            // taking an int as a resource id.
            viewHolder.mPopulationTV.setText(potentialvillage.getPopulation() + "");
            viewHolder.mBizPotentialTV.setText(potentialvillage.getPotential() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tblpotentialvillages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor. The field names differ from the layout
         * ids villageTV and potentialTV.
         */
        @BindView(R.id.villageTV)
        TextView mVillageNameTV;
        @BindView(R.id.populationTV)
        TextView mPopulationTV;
        @BindView(R.id.potentialTV)
        TextView mBizPotentialTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
