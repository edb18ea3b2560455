/*
 * Adapts a list of TblTopVillageListDet entries to spoke_village_rank_row_for_report views in a
 * RecyclerView. Each row shows a bold "(code) name" label, the village rank or "NA", the spoke
 * count and the outlet count. Rows with zero outlets get a light red background. The caller's list
 * reference is kept, so binds read whatever it holds at that moment.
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

import com.talrinia.pepsirural.models.TblTopVillageListDet;

import java.util.List;

public class SpokeVillageListAdapterRankWiseForReport extends RecyclerView.Adapter<SpokeVillageListAdapterRankWiseForReport.ViewHolder> {

    public Context context;
    /**
     * Read by position in onBindViewHolder and by size in getItemCount, so it must not be null.
     */
    List<TblTopVillageListDet> tblStoreListMasterDataRetriveList;

    public SpokeVillageListAdapterRankWiseForReport(Context context, List<TblTopVillageListDet> tblStoreListMasterDataRetriveList) {
        this.context = context;
        this.tblStoreListMasterDataRetriveList = tblStoreListMasterDataRetriveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spoke_village_rank_row_for_report, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        TblTopVillageListDet tblStoreListMasterDataRetrive = tblStoreListMasterDataRetriveList.get(i);

        // The label joins code and name, so code 40 and name Kheri give "(40) Kheri", made bold
        // from the first to the last character.
        SpannableString villagename = new SpannableString("(" + tblStoreListMasterDataRetrive.getVillageCode() + ") " + tblStoreListMasterDataRetrive.getVillageName());
        villagename.setSpan(new StyleSpan(Typeface.BOLD), 0, villagename.length(), 0);
        viewHolder.tv_VillageName.setText(villagename);
        // Left blank because the village code is already shown inside the name label.
        viewHolder.tv_VillageCode.setText("");
        // Starts as "NA" and is overwritten only for a non-zero village rank: rank 0 stays "NA"
        // and rank 3 becomes "Rank:3". The reset on each bind stops a recycled holder from keeping
        // an old rank.
        viewHolder.tv_VillagRank.setText("NA");
        if (tblStoreListMasterDataRetrive.getVillageRank() != 0)
            viewHolder.tv_VillagRank.setText("Rank:" + tblStoreListMasterDataRetrive.getVillageRank());
        viewHolder.tv_SpokeCount.setText("Spokes:" + tblStoreListMasterDataRetrive.getSpokeCount());
        // Both counts are written without any check, so a count of 0 shows as "Spokes:0" or
        // "Outlets:0". Because holders are reused, the row background below is also reset on every
        // bind.
        viewHolder.tv_OutletCount.setText("Outlets:" + tblStoreListMasterDataRetrive.getOutletCount());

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
     * Caches the row's views when the row is inflated, so each bind only sets text and the
     * background.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_VillagRank;
        public TextView tv_SpokeCount;
        public TextView tv_OutletCount;
        LinearLayout ll_RowHolder;
        public TextView tv_VillageName, tv_VillageCode;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_VillageName = itemView.findViewById(R.id.tv_VillageName);
            tv_VillageCode = itemView.findViewById(R.id.tv_VillageCode);
            tv_VillagRank = itemView.findViewById(R.id.tv_VillagRank);
            tv_SpokeCount = itemView.findViewById(R.id.tv_SpokeCount);
            tv_OutletCount = itemView.findViewById(R.id.tv_OutletCount);
            ll_RowHolder = itemView.findViewById(R.id.ll_RowHolder);

        }
    }


}
