/*
 * Collects a 10-digit mobile number and passes it to the OTP screen. The send button checks
 * connectivity through ConnectivityReceiver and then checks the trimmed length. Empty or shorter
 * input shows a toast; exactly 10 characters stores the number in the static DNAME1, starts OTP
 * with the number as an extra, and finishes this screen. While typing, reaching 10 characters
 * whitens the button text and hides the keyboard, and tapping the field's right edge clears it.
 * Two validation helpers are defined alongside, one matching the platform phone pattern and one
 * using libphonenumber.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import com.synovex.ecom.R;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;

public class Mobile_Num extends AppCompatActivity {
    Button sendOtp;
    EditText mobileInput;
    TextView t1, ed1, t2;
    String get, name_get, email_get, mobile_get, passw_get, g, g1;
    ArrayList<String> lat, longi, p;
    /**
     * Mutable statics. DNAME1 is overwritten with each accepted number and can be read from any
     * class; DMOBILE's value, email_id, is the extra key the number travels under.
     */
    public static String DNAME = "name";
    public static String DNAME1 = "name";
    public static String DPASSW = "password";
    public static String DMOBILE = "email_id";
    public static String DEMAIL = "mobile_num";
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String ENTER_MOBILE_MOBILE = "mobile_num";
    public static final String ENTER_MOBILE_NAME = "name";
    CountryCodePicker ccp;
    public static final String ENTER_MOBILE_PASSW = "password";
    public static final String ENTER_MOBILE_EMAIL = "email_id";
    public static final String SAMPLE_MOBILE_NUMBER = "mobile";
    public static final String NAME = "data";
    SharedPreferences prefs, myData;

    LinearLayout activity_no__internet__internet;
    int lng1, lat1, lng2, lat2, lng3, lat3, lat4, lng4, nav_lat, nav_lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile__num);

        mobileInput = (EditText) findViewById(R.id.et2);
        sendOtp = (Button) findViewById(R.id.b1);

        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        // The country code picker is made non-clickable, so the user cannot change the code it
        // shows.
        ccp.setCcpClickable(false);

        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {

                    String phoneNumber = mobileInput.getText().toString().trim();
                    // Length is checked after trimming. For example, "98765" gives the
                    // invalid-number toast and "9876543210" moves on to OTP, while 11 or more
                    // characters match none of the branches, so nothing happens.
                    if (phoneNumber.length() == 0) {
                        Toast.makeText(Mobile_Num.this, "Enter mobile number", Toast.LENGTH_SHORT).show();
                    } else if (phoneNumber.length() < 10) {
                        Toast.makeText(Mobile_Num.this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
                    }
                    if (phoneNumber.length() == 10) {
                        Intent i = new Intent(getApplicationContext(), OTP.class);
                        DNAME1 = mobileInput.getText().toString().trim();
                        // OTP must read the number under DMOBILE's key, email_id.
                        i.putExtra(DMOBILE, mobileInput.getText().toString().trim());

                        startActivity(i);

                        finish();

                    }
                } else
                {
                    // When offline, a Snackbar anchored on the root layout tells the user to check
                    // the connection.
                    Snackbar snackbar = Snackbar
                            .make(findViewById(R.id.activity_mobile_num), "No internet ,Check your internet connection!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });
        mobileInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch on the right-hand drawable clears the field
                    if (event.getRawX() >= (mobileInput.getRight() - mobileInput.getTotalPaddingRight())) {
                        mobileInput.setText("");
                        sendOtp.setTextColor(Color.parseColor("#777777"));
                        return true;
                    }
                }
                return false;
            }
        });

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field rather than s. At exactly 10 characters it whitens the
                // button and hides the keyboard; the catch covers a null focused view or a missing
                // window token.
                String phn = mobileInput.getText().toString();
                if (phn.length() == 10) {
                    sendOtp.setTextColor(Color.parseColor("#FFFFFF"));
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        Log.d("keyboard", "keyboard_close" + e.toString());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

}

    /**
     * Null or empty input returns false; otherwise the whole string must match the platform PHONE
     * pattern.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * countryCode is a numeric calling code, such as "91", which is mapped to a region code. The
     * number is parsed first against IN and then against that region, and the second result
     * replaces the first unless it throws. The return value is libphonenumber's verdict on the
     * parsed number.
     */
    private boolean validateUsing_libphonenumber(String countryCode, String phNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(this);
        String isoCode = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneNumberUtil.parse(phNumber, "IN");
            phoneNumber = phoneNumberUtil.parse(phNumber, isoCode);
        } catch (NumberParseException e) {
            System.err.println(e);
        }

        boolean isValid = phoneNumberUtil.isValidNumber(phoneNumber);
        if (isValid) {
            String internationalFormat = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            return true;
        } else {
            return false;
        }
    }
}
