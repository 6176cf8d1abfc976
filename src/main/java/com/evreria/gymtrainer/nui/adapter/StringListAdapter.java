/*
 * Shows each string as a single-line row and tints the row at selectedPosition with the
 * selectedRow colour.
 */
package com.evreria.gymtrainer.nui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evreria.gymtrainer.R;

/**
 * One text row per string; the selected row is drawn with a highlight.
 */
public class StringListAdapter extends ArrayAdapter<String> {
    /**
     * No row has position -1, because positions start at 0, so nothing is highlighted until a row
     * is chosen.
     */
    private int selectedPosition = -1;

    public StringListAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the change the next time they are drawn, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The background is set on every row, not only the selected one, because a recycled
        // convertView keeps its old colour.
        view.setBackgroundResource(position == selectedPosition ? R.color.selectedRow : android.R.color.transparent);
        return view;
    }
}
