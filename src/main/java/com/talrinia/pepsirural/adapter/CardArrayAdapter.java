/*
 * Backs a searchable list of store names with a parallel list of outlet ids, and passes a tapped
 * row back to the hosting screen. The adapter shows and changes the caller's two lists in place.
 * Copies of both lists, taken at construction, keep the full set, so every filter starts from all
 * stores. The filter picks matching names and their ids by index and swaps them into the shown
 * lists. getView binds each row and sends clicks to the context, which must implement
 * SearchListCommunicator.
 */
package com.talrinia.pepsirural.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.pepsirural.Interface.SearchListCommunicator;
import com.talrinia.pepsirural.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardArrayAdapter extends BaseAdapter implements Filterable {

	private Context context;
	private LayoutInflater inflater;
	private List<String> listStore = null;
	private List<String> listOutletId;
	/**
	 * Full copies made once in the constructor. Index i of the id copy belongs to index i of the
	 * store copy, and only these copies are searched.
	 */
	private ArrayList<String> listStoreIDOrigin;
	private ArrayList<String> listStoreOrigin;
	SearchListCommunicator communicator;
	ListView listViewOption;

	/**
	 * storelist and listOutletId must have equal length, since ids are read at the same index as
	 * names. Both lists are kept by reference and rewritten by filtering.
	 */
	public CardArrayAdapter(Context context, List<String> storelist,
			List<String> listOutletId, ListView listViewOption) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listStore = storelist;
		this.listOutletId = listOutletId;
		this.listViewOption = listViewOption;

		listStoreOrigin = new ArrayList<String>();
		listStoreIDOrigin = new ArrayList<String>();

		listStoreIDOrigin.addAll(listOutletId);
		listStoreOrigin.addAll(listStore);
	}

	@Override
	public Filter getFilter() {

		Filter filter = new Filter() {

			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Both the query and each name are lowered, which makes the match
				// case-insensitive.
				constraint = constraint.toString().toLowerCase(Locale.getDefault());

				// Matches are collected into new lists here; both shown lists are replaced
				// together in publishResults so that they stay parallel.
				List<String> filteredStore = new ArrayList<String>();
				List<String> filteredIds = new ArrayList<String>();
				if (constraint.length() == 0) {

					filteredStore.addAll(listStoreOrigin);
					filteredIds.addAll(listStoreIDOrigin);

				} else {
					// cnt tracks the index in the origin list so each matching name takes its own
					// id. For names ["Ram Store", "Shyam Mart"] with ids ["11", "12"] and query
					// "MART", only index 1 matches, giving ["Shyam Mart"] and ["12"].
					int cnt = 0;
					for (String store : listStoreOrigin) {
						if (store.toLowerCase().contains(constraint)) {
							filteredStore.add(store);
							filteredIds.add(listStoreIDOrigin.get(cnt));
						}
						cnt++;
					}

				}
				FilterResults filterResults = new FilterResults();
				// Both lists travel in one value, with names at index 0 and ids at index 1, which
				// is the order publishResults reads them in.
				List<List<String>> values = new ArrayList<List<String>>();
				values.add(filteredStore);
				values.add(filteredIds);
				filterResults.values = values;
				filterResults.count = filteredStore.size();
				return filterResults;

			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// The list contents are replaced here on the UI thread, then the list is redrawn. A
				// filtering that failed, as for the null constraint of a cleared box, has no values.
				@SuppressWarnings("unchecked")
				List<List<String>> values = (List<List<String>>) results.values;
				if (values != null) {
					listStore.clear();
					listStore.addAll(values.get(0));
					listOutletId.clear();
					listOutletId.addAll(values.get(1));
				}
				notifyDataSetChanged();
			}

		};

		return filter;
	}

	@Override
	public int getCount() {

		return listStore.size();
	}

	@Override
	public Object getItem(int position) {
		return listStore.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes whenever filtering changes
		// its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.custom_listview, null);

			holder.txt_store = (TextView) convertView
					.findViewById(R.id.txt_store);
			holder.ll_listChild = (LinearLayout) convertView
					.findViewById(R.id.ll_listChild);

			holder.txt_store.setTag(listOutletId.get(position));
			// The context is cast here, so a context that does not implement
			// SearchListCommunicator fails with ClassCastException on the first newly inflated
			// row.
			communicator = (SearchListCommunicator) context;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Tag and text are set on every bind, including recycled rows, so a click reads the id of
		// the row now shown.
		holder.ll_listChild.setTag(listOutletId.get(position));
		holder.txt_store.setText(listStore.get(position));

		holder.ll_listChild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the outlet id from the row tag, the shown name, the list view and the full
				// unfiltered id list.
				communicator.selectedOption(v.getTag().toString(),
						holder.txt_store.getText().toString(), listViewOption,
						listStoreIDOrigin);

			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView txt_store;
		LinearLayout ll_listChild;
	}
}
