/*
 * Spinner adapter over two parallel lists, where position i pairs ids[i] with names[i]. The count
 * and each row's text come from names, and the item id is the position itself, so a selection maps
 * back to its id by the same index into ids. The closed spinner and its dropdown share row() and
 * differ only in the platform layout they inflate.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner over parallel lists: index i of ids and names is one entry; only the names are shown.
 */
public class SpinnerAdapter_City extends BaseAdapter implements SpinnerAdapter {
    private Context mContext;
    ArrayList<String> ids, names;

    public SpinnerAdapter_City(Context c, ArrayList<String> ids, ArrayList<String> names) {
        mContext = c;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position, not the string id; the matching id sits at the same index of ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given, otherwise inflates without attaching because the
     * spinner adds the row itself; the cast holds because both platform layouts are a single
     * TextView.
     */
    private View row(int layout, int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layout, parent, false));
        text.setText(names.get(position));
        return text;
    }
}
