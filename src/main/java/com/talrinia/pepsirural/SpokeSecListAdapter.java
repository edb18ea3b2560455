/*
 * Shows a list of spoke profiles, each row pairing the spoke name with an editable value, and
 * writes what the user types back onto the matching model object. On bind, the row's field is
 * filled from the model (a value already entered for the date, or the last recorded value if it
 * was taken on selectedDate, otherwise empty), and then a fresh TextWatcher is attached. The
 * holder keeps that watcher so the next bind can detach it before refilling. Edits reach the list
 * through a posted Runnable that resolves the holder's position when it runs, so the elements of
 * the list given to the constructor are changed in place.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.pepsirural.models.TblSpokeProfile;

import java.util.List;

public class SpokeSecListAdapter extends RecyclerView.Adapter<SpokeSecListAdapter.MyViewHolder>{

    /**
     * The caller's list itself, not a copy; the values typed into the rows are stored on its
     * elements.
     */
    List<TblSpokeProfile> tblSpokeProfiles;
    /**
     * Matched by exact string equality against getLastSecondaryTaken, so both must use the same
     * date text format.
     */
    private String selectedDate;

    public SpokeSecListAdapter(Context context, List<TblSpokeProfile> tblSpokeProfiles, String selectedDate) {
        this.selectedDate = selectedDate;
        this.tblSpokeProfiles = tblSpokeProfiles;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.mTxtSpokeName.setText(tblSpokeProfiles.get(position).getSpokename());
        // The watcher of the row this holder showed before is taken off first, so that setting the
        // field below writes nothing into this row's model.
        if (holder.mValueWatcher != null) {
            holder.mEdtValue.removeTextChangedListener(holder.mValueWatcher);
        }
        // A value already entered for the date wins. Otherwise the last recorded value is shown
        // only when it was taken on exactly selectedDate, compared as plain strings. In every
        // other case the field is cleared here.
        if (tblSpokeProfiles.get(position).getDateWiseLastGRValue()!=null){
            holder.mEdtValue.setText(tblSpokeProfiles.get(position).getDateWiseLastGRValue());
        }else{
            if(tblSpokeProfiles.get(position).getLastSecondaryTaken()!=null && tblSpokeProfiles.get(position).getLastSecondaryTaken().equals(selectedDate)){
                holder.mEdtValue.setText(tblSpokeProfiles.get(position).getLastGRValue());
            }else{
                holder.mEdtValue.setText("");
            }
        }

        // A new watcher is created on each bind, and it captures the holder rather than position,
        // so it follows the row if items move.
        holder.mValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Store the entered value on the model; an empty field counts as "0"
                holder.mEdtValue.post(new Runnable() {
                    @Override
                    public void run() {
                        int pos = holder.getAdapterPosition();
                        // By the time the runnable runs, the row may have been removed or be
                        // waiting for layout; in that case nothing is written.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The text is trimmed before storing: "  12 " is saved as "12", and a
                        // field holding only spaces falls to the else branch and is saved as "0".
                        if (!TextUtils.isEmpty(holder.mEdtValue.getText().toString().trim())){
                            String val = holder.mEdtValue.getText().toString().trim();
                            tblSpokeProfiles.get(pos)
                                    .setDateWiseLastGRValue(val);
                        }else {
                            tblSpokeProfiles.get(pos)
                            .setDateWiseLastGRValue("0");
                        }
                    }
                });


            }
        };
        // The watcher is attached only after the setText calls above, so filling the field here
        // does not write "0" or a stale value into the model.
        holder.mEdtValue.addTextChangedListener(holder.mValueWatcher);


    }

    @Override
    public int getItemCount() {
        return tblSpokeProfiles.size();
    }

    /**
     * mValueWatcher holds the watcher currently attached to mEdtValue, so a recycled holder can
     * detach it before showing another row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtSpokeName;
        public EditText mEdtValue;
        TextWatcher mValueWatcher;

        public MyViewHolder(View view) {
            super(view);
            mTxtSpokeName = view.findViewById(R.id.item_spoke_name);
            mEdtValue = view.findViewById(R.id.item_spoke_value);
        }
    }
}
