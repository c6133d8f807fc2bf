package com.synovex.ecom.startup;

import android.content.Context;

/**
 * Only constructed; nothing is stored through it.
 */
public class TinyDB {

    public TinyDB(Context context) {
    }
}
