/*
 * Shows a filterable RecyclerView list of stores. Each row is a radio button with the store name,
 * coloured by visit status, plus a button that opens a details dialog read from the local
 * database. The caller passes in parallel arrays of store IDs and names and several maps keyed by
 * store ID, and binding looks up each row's data by ID through the current filtered ID array. The
 * filter narrows that ID array with a case-insensitive name match and rebinds every row. Picking a
 * radio button records that store as the single choice, rebinds so other rows uncheck, and reports
 * the choice to the hosting Context, which must implement InterFaceCallStoreSelection.
 */
package com.talrinia.pepsirural.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Adapter whose row set is driven by listStoreIDsFilteredDetails; the maps supply per-store text,
 * colour and selection state, and the shared selection fields are read by onBindViewHolder and
 * written by the ViewHolder click handler.
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> implements Filterable {
    /**
     * Full store ID list, index-aligned with listStoreNames; the filter pairs ID i with name i, so
     * both arrays must have the same length and order.
     */
    String[] listStoreIDs;
    String[] listStoreNames;

    private LayoutInflater inflater;
    /**
     * ID of the store whose radio button is checked, or "-1" when none is; a row is drawn checked
     * only when its ID equals this value.
     */
    String StoreIdForRadioButton = "-1";
    HashMap<String, String> hmapStoreWithTodaysOrder = new HashMap<String, String>();
    /**
     * Row data per store ID: index 0 is the displayed name, index 3 the visit status code and
     * index 6 a beat-tagging flag parsed as an integer during binding.
     */
    LinkedHashMap<String, ArrayList<String>> hmapStoreList = new LinkedHashMap<String, ArrayList<String>>();
    /**
     * Stores get the value 1 here when picked; a row can show as checked only if its entry is 1.
     */
    LinkedHashMap<String, Integer> hmapStoreSelected = new LinkedHashMap<String, Integer>();
    /**
     * Only key presence is read; a store listed here whose visit status is 3, 4, 5 or 6 is drawn
     * bold green.
     */
    HashMap<String, Integer> hmapStoreListWithVisitDone = new HashMap<String, Integer>();
    Context ctx;
    private DataSource dbengine;
    Integer SpokeId = 0;
    /**
     * IDs currently shown; getItemCount and onBindViewHolder index into this array, and
     * publishResults replaces it.
     */
    String[] listStoreIDsFilteredDetails;
    String[] listStoreNamesFilteredDetails;
    /**
     * Not read by the adapter itself; it is handed back unchanged to the host in the selection
     * callback.
     */
    Integer flgfilterlength = 0;
    /**
     * Details of the store whose dialog was opened most recently; replaced on every dialog open.
     */
    TblStoreListMaster storeListMaster;

    public StoreListAdapter(Context ctx, LinkedHashMap<String, ArrayList<String>> hmapStoreList, String[] listStoreIDsFilteredDetails, String[] listStoreNames,
                            LinkedHashMap<String, Integer> hmapStoreSelected, HashMap<String, Integer> hmapStoreListWithVisitDone,
                            HashMap<String, String> hmapStoreWithTodaysOrder,
                            int SpokeId, int flgfilterlength) {
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.hmapStoreList = hmapStoreList;
        this.listStoreIDsFilteredDetails = listStoreIDsFilteredDetails;
        // Both ID fields start as the same array, so every store is listed until a filter runs.
        this.listStoreIDs = listStoreIDsFilteredDetails;
        this.listStoreNames = listStoreNames;
        this.hmapStoreListWithVisitDone = hmapStoreListWithVisitDone;
        this.dbengine = DataSource.getInstance(ctx);
        this.hmapStoreSelected = hmapStoreSelected;
        this.hmapStoreWithTodaysOrder = hmapStoreWithTodaysOrder;
        this.flgfilterlength=flgfilterlength;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ll_store_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String storeId;
        try {
            // The position indexes the filtered array, so after filtering a row shows whichever
            // store the last filter placed there.
            storeId = listStoreIDsFilteredDetails[position];
            ArrayList<String> store = hmapStoreList.get(storeId);
            holder.rg1StoreName.setText(store.get(0));
            String visitstatus = store.get(3);

            holder.rg1StoreName.setTag(storeId);

            // A row is checked only if the store was marked selected and is also the current radio
            // choice, which keeps at most one row checked across recycled views.
            if (hmapStoreSelected.get(storeId) == 1) {
                holder.rg1StoreName.setChecked(StoreIdForRadioButton.equals(storeId));
            } else {
                holder.rg1StoreName.setChecked(false);
            }

            // A new listener is set on every bind and captures this row's storeId, so a recycled
            // view opens the dialog for the store it now shows.
            holder.visit_outlet.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {

                                                           Log.i("Store", storeId);

                                                           final Dialog dialog = new Dialog(ctx);
                                                           dialog.setContentView(R.layout.store_view_dialog);

                                                           TextView storeName_txt = (TextView) dialog.findViewById(R.id.storeName_txt);
                                                           TextView ownerName_txt = (TextView) dialog.findViewById(R.id.ownerName_txt);
                                                           TextView lastVisitDate_txt = (TextView) dialog.findViewById(R.id.lastVisitDate_txt);
                                                           TextView lastBillingDate_txt = (TextView) dialog.findViewById(R.id.lastBillingDate_txt);
                                                           TextView lastOrderDate_txt = (TextView) dialog.findViewById(R.id.lastOrderDate_txt);
                                                           TextView AddressValue = (TextView) dialog.findViewById(R.id.AddressValue);
                                                           TextView storeTypeTV = (TextView) dialog.findViewById(R.id.storeTypeTV);
                                                           TextView outletAddedBy_txt = (TextView) dialog.findViewById(R.id.outletAddedBy_txt);
                                                           TextView lastVisitBy_txt = (TextView) dialog.findViewById(R.id.lastVisitBy_txt);

                                                           Button back_store_dialog = (Button) dialog.findViewById(R.id.back_store_dialog);

                                                           storeListMaster = new TblStoreListMaster();

                                                           // Details are read from the database on each click
                                                           // rather than taken from hmapStoreList.
                                                           storeListMaster = dbengine.getTblStoreListMaster(storeId);


                                                           String ifString = "null", elsetext = "NA";

                                                           // "Added by" and "last visit by" rows are only shown for person node type 1180
                                                           if (dbengine.getUserData().getPersonNodeType() != 1180) {
                                                               dialog.findViewById(R.id.lastVisitByLL).setVisibility(View.GONE);
                                                               dialog.findViewById(R.id.outletAddedByLL).setVisibility(View.GONE);
                                                           }

                                                           if (storeListMaster.getLastVisitBy() != null) {
                                                               lastVisitBy_txt.setText(storeListMaster.getLastVisitBy());
                                                           }
                                                           if (storeListMaster.getOutletAddedBy() != null) {
                                                               outletAddedBy_txt.setText(storeListMaster.getOutletAddedBy());
                                                           }
                                                           storeTypeTV.setText(dbengine.getStoreType(storeListMaster.getStoreTypeID()));
                                                           storeName_txt.setText(storeListMaster.getStorename());
                                                           ownerName_txt.setText(storeListMaster.getOwnerName() + "(" + storeListMaster.getMobileNumber() + ")");
                                                           lastVisitDate_txt.setText(storeListMaster.getLastVisitDate());
                                                           // Shows the date and value joined by a slash, or
                                                           // "NA" when there is no date; the order row below
                                                           // follows the same rule.
                                                           if (storeListMaster.getLastBillDate() != null)
                                                               lastBillingDate_txt.setText(storeListMaster.getLastBillDate() + "/" + storeListMaster.getLastBillValue());
                                                           else
                                                               lastBillingDate_txt.setText(elsetext);
                                                           if (storeListMaster.getLastOrderDate() != null)
                                                               lastOrderDate_txt.setText(storeListMaster.getLastOrderDate() + "/" + storeListMaster.getLastOrderValue());
                                                           else
                                                               lastOrderDate_txt.setText(elsetext);


                                                           // Builds the address from the non-empty parts, each
                                                           // followed by a comma except the pincode; for
                                                           // example address A, city B, state "NULL" and an
                                                           // empty pincode give "A,B,".
                                                           String addressval = "";

                                                           if (storeListMaster.getAddress() != null && storeListMaster.getAddress().length() > 0)
                                                               addressval = storeListMaster.getAddress().trim() + ",";
                                                           if (storeListMaster.getCity() != null && storeListMaster.getCity().length() > 0)
                                                               addressval = addressval + storeListMaster.getCity().trim() + ",";
                                                           // A state stored as the text "null", in any letter
                                                           // case, is treated as missing.
                                                           if (storeListMaster.getState() != null && storeListMaster.getState().length() > 0 && !storeListMaster.getState().equalsIgnoreCase(ifString))
                                                               addressval = addressval + storeListMaster.getState().trim() + ",";
                                                           if (storeListMaster.getPincode() != null && storeListMaster.getPincode().length() > 0)
                                                               addressval = addressval + storeListMaster.getPincode().trim();

                                                           if (addressval != null && addressval.length() > 0)
                                                               addressval = addressval.substring(0, addressval.length());

                                                           AddressValue.setText(addressval);


                                                           back_store_dialog.setOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   dialog.dismiss();
                                                               }
                                                           });


                                                           // With both cancel paths off, the dialog closes only
                                                           // through the back button's dismiss.
                                                           dialog.setCancelable(false);
                                                           dialog.setCanceledOnTouchOutside(false);
                                                           dialog.show();

                                                       }
                                                   }
            );


            // Views are recycled, so colour and weight are reset first; otherwise a row would keep
            // the styling of the store it showed before.
            holder.rg1StoreName.setTextColor(ctx.getResources().getColor(R.color.black));
            holder.rg1StoreName.setTypeface(null, Typeface.NORMAL);
            // Parsed before the branches; a non-numeric value throws, and the catch below leaves
            // the row with only the styling set so far.
            int beatTagging = Integer.parseInt(store.get(6));
            // Status outside 3 to 6 gives plain black; otherwise a completed visit gives bold
            // green, and else beat tag 1 gives bold primary colour. For example, status "4", not
            // in the visit-done map, with beat tag 1 is drawn bold in colorPrimary.
            if (!(visitstatus.equals("3") || visitstatus.equals("5") || visitstatus.equals("6") || visitstatus.equals("4"))) {
                holder.rg1StoreName.setTextColor(ctx.getResources().getColor(R.color.black));
            } else if (hmapStoreListWithVisitDone.containsKey(storeId)) {
                holder.rg1StoreName.setTypeface(null, Typeface.BOLD);
                holder.rg1StoreName.setTextColor(ctx.getResources().getColor(R.color.green_submitted));
            } else {
                if (beatTagging == 1) {
                    holder.rg1StoreName.setTypeface(null, Typeface.BOLD);
                    holder.rg1StoreName.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.rg1StoreName.setTextColor(ctx.getResources().getColor(R.color.black));
                }
            }

            // Status "1" is checked last, so it overrides every colour chosen above with bold red.
            if (visitstatus.equals("1")) {
                holder.rg1StoreName.setTypeface(null, Typeface.BOLD);
                holder.rg1StoreName.setTextColor(Color.RED);
            }

            // Flag stores that already have an order today
            if (hmapStoreWithTodaysOrder.containsKey(storeId))
                holder.tv_TodaysSalesFlg.setVisibility(View.VISIBLE);
            else
                holder.tv_TodaysSalesFlg.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            // Any failure while binding is only logged, and the row keeps whatever values were set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the stores passing the current filter.
        return listStoreIDsFilteredDetails.length;
    }

    @Override
    public Filter getFilter() {

        // A new Filter is built on each call; it reads the adapter's full arrays and writes back
        // the shown ID array.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This local shadows the field, so the shown IDs change only in publishResults;
                // the names array assigned below is the adapter field itself.
                String[] listStoreIDsFilteredDetails;

                if (!charString.isEmpty()) {
                    ArrayList<String> listStoreNames = new ArrayList<String>();
                    ArrayList<String> listStoreIDs = new ArrayList<String>();

                    for (int i = 0; i < StoreListAdapter.this.listStoreNames.length; i++) {
                        String data = StoreListAdapter.this.listStoreNames[i];

                        // Case-insensitive substring match; for example, with "ram" the name "Ram
                        // Stores" matches and "Shyam Kirana" does not, so only the first store's
                        // ID is kept.
                        if (data.toLowerCase().contains(charString.toLowerCase())) {

                            listStoreNames.add(StoreListAdapter.this.listStoreNames[i]);
                            listStoreIDs.add(StoreListAdapter.this.listStoreIDs[i]);
                        }
                    }

                    Object arrOb[] = listStoreNames.toArray();

                    listStoreNamesFilteredDetails = new String[listStoreNames.size()];
                    listStoreNamesFilteredDetails = listStoreNames.toArray(listStoreNamesFilteredDetails);

                    listStoreIDsFilteredDetails = new String[listStoreIDs.size()];
                    listStoreIDsFilteredDetails = listStoreIDs.toArray(listStoreIDsFilteredDetails);

                } else {
                    // An empty constraint restores the full, unfiltered arrays.
                    listStoreNamesFilteredDetails = StoreListAdapter.this.listStoreNames;
                    listStoreIDsFilteredDetails = StoreListAdapter.this.listStoreIDs;
                }

                FilterResults filterResults = new FilterResults();
                // Only IDs are returned, because binding takes each row's name from hmapStoreList
                // by ID.
                filterResults.values = listStoreIDsFilteredDetails;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so the shown ID array is swapped and the list redrawn
                // there.
                listStoreIDsFilteredDetails = (String[]) results.values;

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's views; its radio click handler updates the adapter's selection fields
     * directly, because this is an inner class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_TodaysSalesFlg;
        RadioButton rg1StoreName;
        ImageButton visit_outlet;

        public ViewHolder(View itemView) {
            super(itemView);
            // The tag set during binding carries the store ID, which the click handler reads back.
            rg1StoreName = (RadioButton) itemView.findViewById(R.id.rg1StoreName);
            ImageView edit_store = (ImageView) itemView.findViewById(R.id.edit_store);
            visit_outlet = (ImageButton) itemView.findViewById(R.id.visit_outlet);
            tv_TodaysSalesFlg = (TextView) itemView.findViewById(R.id.tv_TodaysSalesFlg);

            rg1StoreName.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    RadioButton rb = (RadioButton) v;
                    // Checking stores this row's ID as the current choice; unchecking clears the
                    // choice to "-1".
                    if (rb.isChecked()) {
                        StoreIdForRadioButton = rb.getTag().toString();
                        hmapStoreSelected.put(StoreIdForRadioButton, 1);
                    }
                    else
                        StoreIdForRadioButton = "-1";
                    // Rebinds every row so the previously checked row clears, since binding checks
                    // only the row whose ID matches the current choice.
                    notifyDataSetChanged();
                    ((InterFaceCallStoreSelection) ctx).fnstoreSelectedFromAdapter(StoreIdForRadioButton, flgfilterlength);
                    // Runs after the host callback and also when the choice is "-1", so that key
                    // is marked with 1 as well.
                    hmapStoreSelected.put(StoreIdForRadioButton, 1);

                }
            });

        }
    }

}
