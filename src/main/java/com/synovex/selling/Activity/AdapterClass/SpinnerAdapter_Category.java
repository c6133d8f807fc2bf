package com.synovex.selling.Activity.AdapterClass;

import android.content.Context;

import java.util.ArrayList;

/**
 * Spinner over parallel category lists; only the titles are shown, the parents are not used.
 */
public class SpinnerAdapter_Category extends SpinnerAdapter_City {

    public SpinnerAdapter_Category(Context c, ArrayList<String> ids, ArrayList<String> titles, ArrayList<String> parents) {
        super(c, ids, titles);
    }
}
