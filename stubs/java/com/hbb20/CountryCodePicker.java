// Stand-in for com.hbb20 CountryCodePicker (the served com.hbb20:ccp needs AndroidX): a fixed
// picker for the default country, India, whose calling code comes from libphonenumber-android.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class CountryCodePicker extends TextView {
    private static final String DEFAULT_REGION = "IN";

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + getDefaultCountryCode());
    }

    public void setCcpClickable(boolean clickable) {
        setClickable(clickable);
    }

    /**
     * The default country's calling code as text, e.g. "91".
     */
    public String getDefaultCountryCode() {
        return String.valueOf(PhoneNumberUtil.createInstance(getContext()).getCountryCodeForRegion(DEFAULT_REGION));
    }
}
