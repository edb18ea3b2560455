/*
 * Shows spoke profiles in a RecyclerView. Each row has a radio button, a spoke type label and a
 * button that opens a details dialog. The adapter keeps the caller's full list and a filtered
 * copy: rows and positions come from the copy, and getFilter refills it with spokes whose names
 * contain the search text, ignoring case. Checking a row clears the selection flag on every spoke
 * in the full list, marks the chosen spoke, redraws every row, and passes the spoke ID to the
 * hosting Context, which must implement InterFaceSelectBeatIfSpokeFilter. Each time a selected row
 * is bound, the adapter also sends a local "id_msg" broadcast with that spoke's ID, edit flag and
 * registered flag.
 */
package com.talrinia.pepsirural.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpokeListAdapter extends RecyclerView.Adapter<SpokeListAdapter.SpokeViewHolder> implements Filterable

{
    /**
     * 0 shows every row. A nonzero value hides rows from other routes, but only when
     * flgToFilterOnRouteID is 1.
     */
    public int RouteID=0;
    /**
     * spoke_list is the caller's list, held by reference; it is the filter's source and the list
     * whose selection flags get cleared. filteredSpokeList is the adapter's own list, and every
     * row position indexes into it.
     */
    List<TblSpokeProfile> spoke_list,filteredSpokeList;
    Context context;
    /**
     * Holds the SpokeNodeID of the spoke the user last checked, not a position. It stays -1 until
     * the first check.
     */
    int last_position=-1;
    /**
     * Only the value 1 turns on route hiding in onBindViewHolder.
     */
    int flgToFilterOnRouteID=0;

    public SpokeListAdapter(Context context, List<TblSpokeProfile> spoke_list, int pRouteID, int flgToFilterOnRouteID ) {


        this.context = context;
        DataSource.getInstance(context);

        this.spoke_list = spoke_list;
        // The copy is a new list holding the same spoke objects. The filter's clear and addAll
        // therefore change only this list, never the caller's.
        this.filteredSpokeList = new ArrayList<>();
        this.filteredSpokeList.addAll(spoke_list);

        this.RouteID = pRouteID;
        this.flgToFilterOnRouteID=flgToFilterOnRouteID;
    }

    /**
     * Holds the three views of one spoke_item row so that binding does not look them up again.
     */
    class SpokeViewHolder extends RecyclerView.ViewHolder

    {
        RadioButton select_spoke;
        TextView tv_SpokeType;
        ImageButton visit_spoke;

        public SpokeViewHolder(View itemView)
        {
            super(itemView);
            select_spoke = itemView.findViewById(R.id.rg1Spoke_Select);
            tv_SpokeType = itemView.findViewById(R.id.tv_SpokeType);
            visit_spoke = itemView.findViewById(R.id.visit_spoke);

        }

    }
    //This method will inflate the custom layout and return as viewholder


    @Override
    public SpokeListAdapter.SpokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)

    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View listItem = layoutInflater.inflate(R.layout.spoke_item, parent, false);
        return new SpokeListAdapter.SpokeViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final SpokeListAdapter.SpokeViewHolder spokeViewHolder, int position)
    {

        try
        {

            //getting the spoke of the specified position
            TblSpokeProfile tblSpokeProfile;

            if (filteredSpokeList != null && !filteredSpokeList.isEmpty()) {
                tblSpokeProfile = filteredSpokeList.get(position);
            } else {
                tblSpokeProfile = filteredSpokeList.get(position);
            }

            // Visibility is set on every bind because holders are recycled, and a row hidden for
            // an earlier spoke would otherwise stay GONE. Example: with RouteID 7 and the flag at
            // 1, a spoke on route 7 is shown and a spoke on route 3 is GONE but still counted by
            // getItemCount.
            if (RouteID == 0) {
                spokeViewHolder.itemView.setVisibility(View.VISIBLE);
            } else if (RouteID != 0) {
                if(flgToFilterOnRouteID==1)
                {
                    if (tblSpokeProfile.getRouteNodeID() == RouteID) {
                        spokeViewHolder.itemView.setVisibility(View.VISIBLE);
                    } else {
                        spokeViewHolder.itemView.setVisibility(View.GONE);
                    }
                }
                else
                {
                    spokeViewHolder.itemView.setVisibility(View.VISIBLE);

                }


            }

            // Resets the radio button to normal, black and enabled before the status rules below
            // run. A recycled holder may still be bold, green or disabled from a previous spoke.
            spokeViewHolder.select_spoke.setTypeface(null, Typeface.NORMAL);
            spokeViewHolder.select_spoke.setTextColor(context.getResources().getColor(R.color.black));
            spokeViewHolder.select_spoke.setEnabled(true);


            //showing the text to the textview


            if(tblSpokeProfile.getSpokeTypeID()==1)
            {
                // Type 1 uses the primary colour and type 2 the accent colour. Any other type gets
                // empty text.
                spokeViewHolder.tv_SpokeType.setText(tblSpokeProfile.getSpokeType());
                spokeViewHolder.tv_SpokeType.setTextColor(context.getResources().getColor(R.color.primary_color));

            }
            else if(tblSpokeProfile.getSpokeTypeID()==2)
            {
                spokeViewHolder.tv_SpokeType.setText(tblSpokeProfile.getSpokeType());
                spokeViewHolder.tv_SpokeType.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }
            else
            {
                spokeViewHolder.tv_SpokeType.setText("");

            }

            // The listener is removed before setChecked so that restoring the checked state from
            // data does not run the selection handler and repeat the host call.
            spokeViewHolder.select_spoke.setOnCheckedChangeListener(null);
            if (tblSpokeProfile.getIsSelected() == 1) {
                spokeViewHolder.select_spoke.setChecked(true);


                // Sent on every bind of a selected row, including rebinds after
                // notifyDataSetChanged or scrolling, so a receiver may get the same spoke more
                // than once.
                Intent intent = new Intent("id_msg");
                intent.putExtra("SpokeID",filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).getSpokeNodeID());
                intent.putExtra(AppUtils.FLAG_SPOKE_EDIT,filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).getFlgEdit());
                intent.putExtra("flgSpokeRegistered",filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).getFlgRegistered());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            } else {
                spokeViewHolder.select_spoke.setChecked(false);
            }




            // Status 3 or 4 disables the button, so the spoke cannot be chosen, and shows it in
            // bold green. Status 5 or 6 gets the same style but stays selectable.
            if ((tblSpokeProfile.getSstat()==4)||(tblSpokeProfile.getSstat()==3)) {

                spokeViewHolder.select_spoke.setEnabled(false);
                spokeViewHolder.select_spoke.setTypeface(null, Typeface.BOLD);
                spokeViewHolder.select_spoke.setTextColor(context.getResources().getColor(R.color.green_submitted));

            }

            if ((tblSpokeProfile.getSstat()==5)||(tblSpokeProfile.getSstat()==6)) {

                spokeViewHolder.select_spoke.setTypeface(null, Typeface.BOLD);
                spokeViewHolder.select_spoke.setTextColor(context.getResources().getColor(R.color.green_submitted));

            }

            if (tblSpokeProfile.getSstat()==1) {


                //unsubmitted stores store name will become blue color and bold
                if (tblSpokeProfile.getSstat()==1) {
                    // Status 1 shows the name in bold blue. Other statuses keep whatever style the
                    // checks above gave them.
                    spokeViewHolder.select_spoke.setTypeface(null, Typeface.BOLD);
                    spokeViewHolder.select_spoke.setTextColor(Color.BLUE);
                }

                //Else make red color bold text
                else {
                    spokeViewHolder.select_spoke.setTypeface(null, Typeface.BOLD);
                    spokeViewHolder.select_spoke.setTextColor(Color.RED);

                }
            }

            spokeViewHolder.select_spoke.setText(tblSpokeProfile.getSpokename());
            spokeViewHolder.select_spoke.setOnCheckedChangeListener((compoundButton, b) -> {
                // Unchecks are ignored, and so are holders no longer in the adapter (NO_POSITION).
                if (b && spokeViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // A check of the spoke already selected matches last_position. That stops
                    // another notifyDataSetChanged and a repeat host call.
                    if (last_position != filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).getSpokeNodeID()) {

                        // Clears the flag on the full list, not the filtered one, so a spoke
                        // hidden by the current search also loses its selection. At most one spoke
                        // stays flagged.
                        for (TblSpokeProfile spoke : spoke_list ){
                            spoke.setIsSelected(0);
                        }

                        last_position = filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).getSpokeNodeID();


                        // The filtered list holds the same objects as spoke_list, so this flag
                        // also shows in the full list and survives a later filter.
                        filteredSpokeList.get(spokeViewHolder.getAdapterPosition()).setIsSelected(1);
                        // Rebinding every row unchecks the other radio buttons and sends the
                        // broadcast for the newly selected row. The host cast that follows throws
                        // ClassCastException if the Context does not implement the interface, and
                        // that exception is not caught by the bind's try block.
                        notifyDataSetChanged();


                        ((InterFaceSelectBeatIfSpokeFilter) context).fnSelectBeatAgainstSpoke(last_position+"");
                    }
                }
            });

            spokeViewHolder.visit_spoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards clicks on a holder that has already been removed from the adapter.
                    if (spokeViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A new dialog is built on each click, so the label appends below happen once
                    // per dialog.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.spoke_view_dialog);
                    TextView secondary_sale_label = dialog.findViewById(R.id.secondary_sale_label);
                    TextView opening_stock_label = dialog.findViewById(R.id.opening_stock_label);
                    TextView closing_stock_label = dialog.findViewById(R.id.closing_stock_label);
                    TextView closing_stock_tv = dialog.findViewById(R.id.closing_stock_tv);
                    TextView storeName_txt = dialog.findViewById(R.id.storeName_txt);
                    TextView ownerName_txt = dialog.findViewById(R.id.ownerName_txt);
                    TextView contactNumber_txt = dialog.findViewById(R.id.contactNumber_txt);
                    TextView lastGR_value = dialog.findViewById(R.id.lastGR_value);
                    TextView AddressValue = dialog.findViewById(R.id.AddressValue);
                    Button back_store_dialog = dialog.findViewById(R.id.back_store_dialog);
                    // The profile is read by the holder's position at click time, so it reflects
                    // any filtering done since the row was bound.
                    TblSpokeProfile tblSpokeProfile = filteredSpokeList.get(spokeViewHolder.getAdapterPosition());
                    TextView opening_stock_tv = dialog.findViewById(R.id.opening_stock_tv);
                    opening_stock_tv.setText(tblSpokeProfile.getOpeningStock());
                    // A missing closing stock shows "0", while the other missing fields show "NA".
                    if(tblSpokeProfile.getClosingStock() != null)
                        closing_stock_tv.setText(tblSpokeProfile.getClosingStock());
                    else closing_stock_tv.setText("0");
                    // Appends the date, or "NA", followed by ")" to the label text that comes from
                    // the layout.
                    if(tblSpokeProfile.getClosingStockDate() != null)
                        closing_stock_label.setText(closing_stock_label.getText() + tblSpokeProfile.getClosingStockDate() + ")");
                    else closing_stock_label.setText(closing_stock_label.getText() + "NA)");
                    if(tblSpokeProfile.getLastSecondaryTaken() != null)
                        secondary_sale_label.setText(secondary_sale_label.getText() + tblSpokeProfile.getLastSecondaryTaken() + ")");
                    else secondary_sale_label.setText(secondary_sale_label.getText() + "NA)");
                    if(tblSpokeProfile.getOpeningStockDate() != null)
                        opening_stock_label.setText(opening_stock_label.getText() + tblSpokeProfile.getOpeningStockDate() + ")");
                    else opening_stock_label.setText(opening_stock_label.getText() + "NA)");
                    storeName_txt.setText(tblSpokeProfile.getSpokename());
                    if(tblSpokeProfile.getOwnername() != null)
                        ownerName_txt.setText(tblSpokeProfile.getOwnername());
                    else ownerName_txt.setText("NA");
                    contactNumber_txt.setText(tblSpokeProfile.getOwnerContactNumber());
                    if(tblSpokeProfile.getLastGRValue() != null)
                        lastGR_value.setText(tblSpokeProfile.getLastGRValue());
                    else lastGR_value.setText("NA");
                    // Joins the non-empty parts with commas. Example: address "12 Main", city
                    // "Rampur", state null and an empty pincode give "12 Main,Rampur,", keeping
                    // the trailing comma. A state that is literally "null" is skipped as well.
                    String address = "";
                    if(tblSpokeProfile.getAddress() !=null && tblSpokeProfile.getAddress().length() > 0) {
                        address +=  tblSpokeProfile.getAddress().trim()+",";
                    }
                    if(tblSpokeProfile.getCityOrVillage() !=null && tblSpokeProfile.getCityOrVillage().length() > 0) {
                        address += tblSpokeProfile.getCityOrVillage().trim()+",";
                    }
                    if(tblSpokeProfile.getState() !=null&& tblSpokeProfile.getState().length() > 0 && !tblSpokeProfile.getState().equalsIgnoreCase("null")) {
                        address += tblSpokeProfile.getState().trim()+",";
                    }
                    if(tblSpokeProfile.getPincode() !=null && tblSpokeProfile.getPincode().length() > 0) {
                        address += tblSpokeProfile.getPincode().trim();
                    }
                    AddressValue.setText(address);

                    back_store_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog cannot be dismissed with the back key or an outside touch; only
                    // the back button closes it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });

        } catch (Exception e) {
            // An exception during binding is only printed, which can leave the row partly bound.
            e.printStackTrace();
        }
    }

    //This method only returns number of spokes in the list
    @Override
    public int getItemCount() {


        // Returns the filtered list's size, or 0 when that list is null or empty. Rows hidden by
        // route still count.
        if (filteredSpokeList!=null && !filteredSpokeList.isEmpty()) {

            if(filteredSpokeList.size()>0)
            {
                return filteredSpokeList.size();

            }
            else
            {
                return 0;

            }
        }
        else
        {
            return 0;

        }

    }

    /**
     * Each call returns a new Filter. publishResults refills the list and refreshes the rows on
     * screen.
     */
    @Override
    public Filter getFilter() {
        // Each call returns a new Filter over spoke_list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread. An empty query returns every spoke; otherwise the query
                // is trimmed, lowercased and matched as a substring of the lowercased name.
                // Example: "ram " matches "Rampur Store".
                String charString = charSequence.toString();
                List<TblSpokeProfile> filteredList = new ArrayList<>();
                if (TextUtils.isEmpty(charString)) {
                    filteredList.addAll(spoke_list);
                } else {
                    for (TblSpokeProfile row : spoke_list) {
                        if (row.getSpokename().toLowerCase().contains(charString.trim().toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list the adapter reads is cleared and refilled in place on the UI thread.
                if(filteredSpokeList!=null)
                {
                    // Clears only when the list has content.
                    if(filteredSpokeList.size()>0)
                    {
                        filteredSpokeList.clear();
                    }
                }
                // Refills the same list object, so click handlers that read filteredSpokeList by
                // position see the new contents.
                filteredSpokeList.addAll((List<TblSpokeProfile>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }
}
