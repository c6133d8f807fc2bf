package com.synovex.selling.Activity.AdapterClass;

import android.content.Context;

import java.util.ArrayList;

/**
 * The gallery pager of the details screen: the same pages as Flipper_Adapter.
 */
public class Flipper_Adapter_details extends Flipper_Adapter {

    public Flipper_Adapter_details(Context c, ArrayList<String> urls) {
        super(c, urls);
    }
}
