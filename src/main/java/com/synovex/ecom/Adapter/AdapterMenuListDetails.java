package com.synovex.ecom.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.synovex.ecom.R;

import java.util.List;

/**
 * Adds no row binding of its own; rows come from ArrayAdapter's default getView using list_items.
 */
public class AdapterMenuListDetails extends ArrayAdapter<Hero> {
    private List<Hero> heroList;
    private Context mCtx;

    public AdapterMenuListDetails(Context mCtx, List<Hero> heroList) {
        super(mCtx, R.layout.list_items, heroList);
    }

}
