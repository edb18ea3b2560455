/*
 * Builds an expandable list in which each group string is used directly as the key into the child
 * map and is shown with that list's size. Each child row has two lines: the spoke name, and below
 * it the store names gathered from the mapping models whose route equals that name. The store text
 * is rebuilt by a full scan of the mapping each time a child row is bound, so it reflects the
 * mapping list as it is at that moment.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrinia.pepsirural.models.TblRouteBeatStoreMappingModel;
import com.talrinia.pepsirural.models.TblSpokeListForPJPPlan;
import com.talrinia.pepsirural.models.TblStoreListForPJPPlan;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Route plan of one date: each group is a route with its count of spokes, each child a spoke
 * planned on it, with the stores planned for that spoke on the date (from the route-plan mapping,
 * whose entries are keyed by spoke name).
 */
public class ExpandableSpokeWiseDateVisitValueAdapterRoutePlan extends BaseExpandableListAdapter {

    private final Context mContext;
    private final List<String> mGroups;
    private final LinkedHashMap<String, List<String>> mChildren;
    /**
     * May be null; plannedStores then returns "" and every second line stays empty.
     */
    private final List<TblRouteBeatStoreMappingModel> mMapping;

    public ExpandableSpokeWiseDateVisitValueAdapterRoutePlan(Context context, List<String> groups,
                                                             LinkedHashMap<String, List<String>> children,
                                                             List<TblRouteBeatStoreMappingModel> mapping) {
        mContext = context;
        mGroups = groups;
        mChildren = children;
        mMapping = mapping;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no entry in the map counts as 0 children, and its header then ends in "
        // (0)".
        List<String> children = mChildren.get(mGroups.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(mGroups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change with the lists.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) convertView).setText(mGroups.get(groupPosition) + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        String spokeName = (String) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(spokeName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(plannedStores(spokeName));
        return convertView;
    }

    /** The stores planned for the spoke, comma separated; "" when the mapping has none. */
    private String plannedStores(String spokeName) {
        StringBuilder stores = new StringBuilder();
        if (mMapping == null)
            return "";
        // A model matches when its route equals the spoke name. Every matching model adds the
        // stores of all its spoke entries, in list order, and null lists at either level are
        // skipped.
        for (TblRouteBeatStoreMappingModel model : mMapping) {
            if (!spokeName.equals(model.getRoute()) || model.getTblSpokeListForPJPPlanList() == null)
                continue;
            for (TblSpokeListForPJPPlan route : model.getTblSpokeListForPJPPlanList()) {
                if (route.getTblStoreListForPJPPlanList() == null)
                    continue;
                for (TblStoreListForPJPPlan store : route.getTblStoreListForPJPPlanList()) {
                    // The separator goes before every store but the first, so stores S1, S2 and S3
                    // give "S1, S2, S3".
                    if (stores.length() > 0)
                        stores.append(", ");
                    stores.append(store.getStoreName());
                }
            }
        }
        return stores.toString();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows only display; nothing in the list reacts to a child click.
        return false;
    }
}
