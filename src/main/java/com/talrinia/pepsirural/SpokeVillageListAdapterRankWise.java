/*
 * Adapts a list of TblSpokeVillageWiseRank entries to spoke_village_rank_row views in a
 * RecyclerView. Each row shows a bold "(code) name" label, the state rank or "NA", and the outlet
 * count. Villages with zero outlets get a light red background. The adapter keeps the caller's
 * list reference, so every bind reads whatever that list holds at that moment.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.pepsirural.models.TblSpokeVillageWiseRank;

import java.util.List;

public class SpokeVillageListAdapterRankWise extends RecyclerView.Adapter<SpokeVillageListAdapterRankWise.ViewHolder> {

    public Context context;
    /**
     * Read by position in onBindViewHolder and by size in getItemCount, so it must not be null.
     */
    List<TblSpokeVillageWiseRank> tblStoreListMasterDataRetriveList;

    public SpokeVillageListAdapterRankWise(Context context, List<TblSpokeVillageWiseRank> tblStoreListMasterDataRetriveList) {
        this.context = context;
        this.tblStoreListMasterDataRetriveList = tblStoreListMasterDataRetriveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spoke_village_rank_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        TblSpokeVillageWiseRank tblStoreListMasterDataRetrive = tblStoreListMasterDataRetriveList.get(i);

        // Code and name are joined into one label, for example code 12 and name Rampur give "(12)
        // Rampur". The span from 0 to the full length makes all of it bold.
        SpannableString villagename = new SpannableString("(" + tblStoreListMasterDataRetrive.getVillageCode() + ") " + tblStoreListMasterDataRetrive.getVillageName());
        villagename.setSpan(new StyleSpan(Typeface.BOLD), 0, villagename.length(), 0);
        viewHolder.tv_VillageName.setText(villagename);

        viewHolder.tv_VillageName.setText(villagename);
        // The code cell is blanked because the code already appears inside the name label.
        viewHolder.tv_VillageCode.setText("");
        // "NA" is the default and is replaced only for a non-zero state rank: rank 0 shows "NA"
        // and rank 7 shows "Rank:7". Setting it on every bind keeps a reused holder from showing
        // an earlier village's rank.
        viewHolder.tv_VillagRank.setText("NA");
        if (tblStoreListMasterDataRetrive.getStateRank() != 0)
            viewHolder.tv_VillagRank.setText("Rank:" + tblStoreListMasterDataRetrive.getStateRank());
        // RecyclerView reuses holders, so every value is set on each bind, including the
        // background below. Clearing the background for villages that have outlets stops a reused
        // light-red row from staying red.
        viewHolder.tv_OutletCount.setText("Outlets :" + tblStoreListMasterDataRetrive.getOutletCount());

        // Highlight villages without any outlet
        if (tblStoreListMasterDataRetrive.getOutletCount() == 0)
            viewHolder.ll_RowHolder.setBackgroundColor(context.getResources().getColor(R.color.light_red));
        else
            viewHolder.ll_RowHolder.setBackground(null);

    }

    @Override
    public int getItemCount() {
        return tblStoreListMasterDataRetriveList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_VillagRank;
        public TextView tv_OutletCount;
        LinearLayout ll_RowHolder;
        public TextView tv_VillageName, tv_VillageCode;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_VillageName = itemView.findViewById(R.id.tv_VillageName);
            tv_VillageCode = itemView.findViewById(R.id.tv_VillageCode);
            tv_VillagRank = itemView.findViewById(R.id.tv_VillagRank);
            tv_OutletCount = itemView.findViewById(R.id.tv_OutletCount);
            ll_RowHolder = itemView.findViewById(R.id.ll_RowHolder);

        }
    }


}
