/*
 * Builds an expandable list from a list of caret-joined group strings and a map of child lists.
 * Every group lookup splits its string on "^" and uses the first part as the map key. The shown
 * label is that key decrypted with AESUtils, followed by the second part as it stands. Rows use
 * the platform's simple list layouts, and no child can be selected.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrinia.pepsirural.utils.AESUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Spokes of one date with their stores. A group is "spokeKey^storeCount^0", where spokeKey is the
 * spoke name as stored (encrypted); its children, the store names, are listed under spokeKey.
 * A group shows the spoke's name and its count of stores.
 */
public class ExpandableSpokeStoreDateWiseVisitPJPStatusAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final List<String> mGroups;
    /**
     * The adapter keeps the caller's list and map as given, so it reads whatever they hold each
     * time the list asks for counts or views.
     */
    private final LinkedHashMap<String, List<String>> mChildren;

    public ExpandableSpokeStoreDateWiseVisitPJPStatusAdapter(Context context, List<String> groups,
                                                            LinkedHashMap<String, List<String>> children) {
        mContext = context;
        mGroups = groups;
        mChildren = children;
    }

    /**
     * Pattern.quote is needed because a bare "^" is the regex start anchor and would split
     * nothing. Only the part before the first caret is the key, so "abc^4^0" looks up "abc". A
     * group with no entry yields null, which getChildrenCount turns into 0.
     */
    private List<String> childrenOf(int groupPosition) {
        return mChildren.get(mGroups.get(groupPosition).split(Pattern.quote("^"))[0]);
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> children = childrenOf(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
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
        // Ids are plain positions, which shift whenever the lists change, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the casts to TextView hold because the root of each
        // platform layout used here is a TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        // The count shown is parts[1] from the group string, not the size of the child list;
        // "abc^4^0" shows the decrypted "abc" followed by " (4)".
        String[] parts = mGroups.get(groupPosition).split(Pattern.quote("^"));
        ((TextView) convertView).setText(AESUtils.decrypt(parts[0]) + " (" + parts[1] + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
