// Stand-in for the HeaderListView library (not served by a registry): an adapter over sections
// of rows, flattened for a ListView as [header of section 0] rows of 0 [header of 1] rows of 1 ...
package com.applidium.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class SectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public Object getSectionHeaderItem(int section) {
        return null;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    public int getRowItemViewType(int section, int row) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    public boolean isRowEnabled(int section, int row) {
        return true;
    }

    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
    }

    /** True when the flat position is a section header. */
    public boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    /** The section of a flat position. */
    public int getSection(int position) {
        return locate(position)[0];
    }

    /** The row of a flat position within its section, or -1 for a header. */
    public int getRowInSection(int position) {
        return locate(position)[1];
    }

    /** {section, row}, with row -1 for a section header. */
    private int[] locate(int position) {
        int start = 0;
        int sections = numberOfSections();
        for (int section = 0; section < sections; section++) {
            if (hasSectionHeaderView(section)) {
                if (position == start) {
                    return new int[]{section, -1};
                }
                start++;
            }
            int rows = numberOfRows(section);
            if (position < start + rows) {
                return new int[]{section, position - start};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getCount() {
        int count = 0;
        int sections = numberOfSections();
        for (int section = 0; section < sections; section++) {
            count += numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderItem(at[0]) : getRowItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
                : getRowView(at[0], at[1], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, Math.max(0, getRowViewTypeCount())
                + Math.max(0, getSectionHeaderViewTypeCount()));
    }

    /**
     * Rows use types 0 .. row types - 1 and headers follow; headers of an adapter declaring no
     * header types are not recycled.
     */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] >= 0) {
            return getRowViewTypeCount() > 0 ? getRowItemViewType(at[0], at[1]) : IGNORE_ITEM_VIEW_TYPE;
        }
        return getSectionHeaderViewTypeCount() > 0
                ? Math.max(0, getRowViewTypeCount()) + getSectionHeaderItemViewType(at[0])
                : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = locate(position);
        return at[1] >= 0 && isRowEnabled(at[0], at[1]);
    }

    /** Routes a ListView click on a row to onRowItemClick; header clicks are dropped. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] at = locate(position);
        if (at[1] >= 0) {
            onRowItemClick(parent, view, at[0], at[1], id);
        }
    }
}
