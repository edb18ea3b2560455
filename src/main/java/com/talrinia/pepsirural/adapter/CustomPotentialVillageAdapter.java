/*
 * Lists villages not yet covered in a RecyclerView. Each row shows name, population, business
 * potential, sub-district and district, a serial number and a coloured target date. Each row also
 * has two links: one opens map directions to the village's coordinates, and the other opens
 * BizPotentialOnMap for the village when the device is online. The holder saves the date's default
 * colours once, so every bind can reset them before a record's own colour is applied.
 */
package com.talrinia.pepsirural.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.BizPotentialOnMap;
import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.utils.AppUtils;

import java.util.List;

public class CustomPotentialVillageAdapter extends RecyclerView.Adapter<CustomPotentialVillageAdapter.ViewHolder> {

    private List<TblNotCoveredPVVillageListForPDA> pvVillageListForPDAS;
    private Context mContext;

    public CustomPotentialVillageAdapter(List<TblNotCoveredPVVillageListForPDA> tblPVCoverageArea, Context context) {
        this.pvVillageListForPDAS = tblPVCoverageArea;
        this.mContext = context;
    }

    @NonNull
    @Override
    public CustomPotentialVillageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_village_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomPotentialVillageAdapter.ViewHolder viewHolder, int i) {


        final TblNotCoveredPVVillageListForPDA tblNotCoveredPVVillageListForPDA = pvVillageListForPDAS.get(viewHolder.getAdapterPosition());

        // Any exception while binding is only printed, which can leave the row partly filled. A
        // malformed colour string is caught on its own, so the rest of the row is still bound.
        try {
            viewHolder.mVillageNameTV.setText(tblNotCoveredPVVillageListForPDA.getCV_VillageName());
            // Appending "" makes the value text, so setText shows it as characters.
            viewHolder.mPopulationTV.setText(tblNotCoveredPVVillageListForPDA.getTotalPopulation()+"");
            viewHolder.mBizPotentialTV.setText(tblNotCoveredPVVillageListForPDA.getBusinessPotential()+"");
            // Shown as "(SubDistrict, District)", for example "(Rampur, Sitapur)".
            viewHolder.mSubVillageNameTV.setText("("+tblNotCoveredPVVillageListForPDA.getCV_SubDistrict()+", "+tblNotCoveredPVVillageListForPDA.getCV_District()+")");
            viewHolder.mTargetDateTv.setText(tblNotCoveredPVVillageListForPDA.getTargetDate());
            // Serial numbers count from 1, so position 0 shows "1.".
            viewHolder.serial_no_tv.setText((viewHolder.getAdapterPosition()+1)+".");
            // The default colours are restored first because holders are reused. Without this
            // step, a row with no colour code would keep the colour of the record bound before it.
            viewHolder.mTargetDateTv.setTextColor(viewHolder.mDefaultTgtDateColors);
            if (tblNotCoveredPVVillageListForPDA.getColorCodeForTgtDate() != null) {
                try {
                    // The colour code must be a string Color.parseColor accepts, such as
                    // "#FF0000".
                    viewHolder.mTargetDateTv.setTextColor(Color.parseColor(tblNotCoveredPVVillageListForPDA.getColorCodeForTgtDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            viewHolder.mViewLocationLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tblNotCoveredPVVillageListForPDA.getCV_VillageId();
                    tblNotCoveredPVVillageListForPDA.getCV_VillageName();

                    // Prefixing "" turns the coordinates into text, so latitude 26.5 and longitude
                    // 80.2 give daddr=26.5,80.2 in the URL.
                    String lat_long = "" + tblNotCoveredPVVillageListForPDA.getCV_LatCode();
                    String long_long = "" + tblNotCoveredPVVillageListForPDA.getCV_LongCode();

                    String uri = "http://maps.google.com/maps?daddr=" + lat_long+","+long_long;
                    // ACTION_VIEW on the URL lets the system pick an app that can show the
                    // directions.
                    Intent intent_direction = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    mContext.startActivity(intent_direction);

                }
            });

            viewHolder.mViewPotentialLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map screen opens only when there is a connection. Offline, a
                    // single-button alert is shown instead.
                    if (AppUtils.isOnline(mContext)){

                        Intent i = new Intent(mContext, BizPotentialOnMap.class);
                        // Passes the village id as the "villageID" extra.
                        i.putExtra("villageID",tblNotCoveredPVVillageListForPDA.getCV_VillageId());
                        mContext.startActivity(i);

                    }else {
                        AppUtils.showAlertSingleButtonInfo(mContext, "Turn on internet to view details.");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return pvVillageListForPDAS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.villageNameTV)
        TextView mVillageNameTV;
        @BindView(R.id.serial_no_tv)
        TextView serial_no_tv;
        @BindView(R.id.populationTV)
        TextView mPopulationTV;
        @BindView(R.id.bizPotentialTV)
        TextView mBizPotentialTV;
        @BindView(R.id.subVillageNameTV)
        TextView mSubVillageNameTV;
        @BindView(R.id.targetDateTv)
        TextView mTargetDateTv;
        @BindView(R.id.viewLocationLink)
        TextView mViewLocationLink;
        @BindView(R.id.viewPotentialLink)
        TextView mViewPotentialLink;
        /**
         * The date view's text colours as inflated, captured before any record changes them.
         */
        ColorStateList mDefaultTgtDateColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mDefaultTgtDateColors = mTargetDateTv.getTextColors();

        }
    }
}
