/*
 * Adapts a letter-to-cities ArrayMap to an ExpandableListView: each map entry is a group titled by
 * its key, and its city list gives the children. Groups and children are looked up by position
 * with keyAt and valueAt, so they follow the map's own index order. No observers are kept and
 * every id is 0, so the list is never told of changes; new data needs a new adapter.
 */
package com.dortatec.app.parks.city;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.dortatec.api.service.city.objects.City;
import com.dortatec.app.R;

import java.util.List;

/**
 * ArrayMap orders entries by key hash; for one-character String keys that is character order,
 * which lines up with the presenter's sorted letters list.
 */
class CityListAdapter implements ExpandableListAdapter {

    /**
     * The caller's map itself is held, not a copy.
     */
    private ArrayMap<String, List<City>> groups;
    private LayoutInflater inflater;

    CityListAdapter(Context context, ArrayMap<String, List<City>> dataList) {
        this.groups = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.valueAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.keyAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.valueAt(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list tracks rows by position only.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled view when given one; the layout's root must be a TextView for the cast
        // below.
        convertView = (convertView != null) ? convertView : inflater.inflate(R.layout.item_city_group, null);
        ((TextView) convertView).setText(groups.keyAt(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows show only the city name, from item_city_child.
        convertView = (convertView != null) ? convertView : inflater.inflate(R.layout.item_city_child, null);

        final City city = groups.valueAt(groupPosition).get(childPosition);
        ((TextView) convertView).setText(city.name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, which the activity's child click listener relies on.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return groups.isEmpty();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
