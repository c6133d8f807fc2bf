package com.synovex.ecom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.synovex.ecom.R;

import java.util.List;

/**
 * Binds each Hero's name into a list_items row (its root is a layout, not a TextView, so
 * ArrayAdapter's default getView cannot fill it).
 */
public class AdapterMenuListDetails extends ArrayAdapter<Hero> {
    private List<Hero> heroList;
    private Context mCtx;

    public AdapterMenuListDetails(Context mCtx, List<Hero> heroList) {
        super(mCtx, R.layout.list_items, heroList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_items, parent, false);
        ((TextView) row.findViewById(R.id.textViewName)).setText(getItem(position).getName());
        return row;
    }

}
