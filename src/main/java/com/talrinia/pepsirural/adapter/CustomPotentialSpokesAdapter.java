/*
 * Shows spoke appointments in a RecyclerView, with one line of text and a date per row and an info
 * icon that opens a detail dialog. Rows read from a list the adapter keeps by reference;
 * updateList swaps in a new list and redraws all rows. The dialog is built at click time from the
 * record at the row's current position. It hides the sales and stock sections and fills in store,
 * owner, contact and a comma-joined address.
 */
package com.talrinia.pepsirural.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.models.TblSpokeAppointment;

import java.util.List;

public class CustomPotentialSpokesAdapter extends RecyclerView.Adapter<CustomPotentialSpokesAdapter.ViewHolder> {

    private Context mContext;
    private List<TblSpokeAppointment> tblSpokeAppointments;

    public CustomPotentialSpokesAdapter(Context context, List<TblSpokeAppointment> tblSpokeAppointments) {
        this.mContext = context;
        this.tblSpokeAppointments = tblSpokeAppointments;
    }

    /**
     * Replaces the whole list reference. The full redraw is needed because no per-item change is
     * reported.
     */
    public void updateList(List<TblSpokeAppointment> list) {
        this.tblSpokeAppointments = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomPotentialSpokesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_text_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomPotentialSpokesAdapter.ViewHolder viewHolder, int i) {

        TblSpokeAppointment tblSpokeAppointment = tblSpokeAppointments.get(viewHolder.getAdapterPosition());

        // Builds "Village - SPOKE NAME (Owner : Mobile)". Only the spoke name is upper-cased, so a
        // null spoke name throws, while a null owner or mobile prints as "null".
        viewHolder.spokeNameTv.setText(tblSpokeAppointment.getVillageName()+" - "+tblSpokeAppointment.getSpokeName().toUpperCase()+" ("+tblSpokeAppointment.getOwnerName()+" : "+tblSpokeAppointment.getMobileNumber()+")");
        viewHolder.dateTv.setText(tblSpokeAppointment.getStoreAddTime());

        viewHolder.infoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again when the icon is tapped, so the dialog shows the
                // row's record at that moment. A row no longer in the adapter does nothing.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                final Dialog mDialog = new Dialog(mContext);
                mDialog.setContentView(R.layout.spoke_view_dialog);
                LinearLayout secondarySalesLL=mDialog.findViewById(R.id.secSalesLL);
                LinearLayout openingHourSaleLL=mDialog.findViewById(R.id.openingSalesLL);
                LinearLayout closingHourStockLL=mDialog.findViewById(R.id.closingStockLL);
                // The sales and stock sections of the dialog layout are hidden, so only identity,
                // contact and address show.
                secondarySalesLL.setVisibility(View.GONE);
                openingHourSaleLL.setVisibility(View.GONE);
                closingHourStockLL.setVisibility(View.GONE);
                TextView storeNameTV = mDialog.findViewById(R.id.storeName_txt);
                TextView ownerNameTV = mDialog.findViewById(R.id.ownerName_txt);
                TextView contactNumberTV = mDialog.findViewById(R.id.contactNumber_txt);
                TextView txtviewAdd=mDialog.findViewById(R.id.AddressValue);
                Button backBTN = mDialog.findViewById(R.id.back_store_dialog);
                TblSpokeAppointment tblSpokeAppointment=tblSpokeAppointments.get(position);
                storeNameTV.setText(tblSpokeAppointment.getSpokeName().toUpperCase());
                // A missing owner or mobile shows "NA" here, unlike the row text above.
                if (tblSpokeAppointment.getOwnerName() != null) {
                    ownerNameTV.setText(tblSpokeAppointment.getOwnerName());
                } else {
                    ownerNameTV.setText("NA");
                }
                if (tblSpokeAppointment.getMobileNumber() != null) {
                    contactNumberTV.setText(tblSpokeAppointment.getMobileNumber());
                } else {
                    contactNumberTV.setText("NA");
                }
                // Each non-empty part is trimmed and followed by a comma, and a state equal to the
                // text "null" in any case is skipped. Address " 12 Main Rd ", city "Rampur", an
                // empty state and pincode "123456" give "12 Main Rd,Rampur,123456". Without a
                // pincode the text ends in a comma.
                String addres = "";
                if (tblSpokeAppointment.getAddress() != null) {
                    if (tblSpokeAppointment.getAddress().length() > 0)
                        addres = tblSpokeAppointment.getAddress().trim() + ",";
                }
                if (tblSpokeAppointment.getCity() != null) {
                    if (tblSpokeAppointment.getCity().length() > 0)
                        addres = addres + tblSpokeAppointment.getCity().trim() + ",";
                }
                if (tblSpokeAppointment.getState() != null) {
                    if (tblSpokeAppointment.getState().length() > 0 && !tblSpokeAppointment.getState().equalsIgnoreCase("null"))
                        addres = addres + tblSpokeAppointment.getState().trim() + ",";
                }
                if (tblSpokeAppointment.getPincode() != null) {
                    if (tblSpokeAppointment.getPincode().length() > 0)
                        addres = addres + tblSpokeAppointment.getPincode().trim();
                    txtviewAdd.setText(addres);
                } else {
                    txtviewAdd.setText(addres);
                }
                backBTN.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                // Back presses and outside taps do not close the dialog, so the back button is the
                // only way to dismiss it.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return tblSpokeAppointments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor through
         * CustomPotentialSpokesAdapter$ViewHolder_ViewBinding.
         */
        @BindView(R.id.textView)
        TextView spokeNameTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.infoIV)
        ImageView infoIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
