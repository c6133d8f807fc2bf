/*
 * Signs a customer in against a remote endpoint. On a login tap, the trimmed email and password
 * are posted as form fields with Volley, and any body other than the fixed failure text goes to
 * parseJsonFeed. parseJsonFeed reads the customer records, copies the last record's fields into
 * public static values, and stores id, name and mail in the shared "my_prefs" file, which
 * CartActivity reads back. When the stored email and password are non-empty, it then opens
 * Category1. Empty input fields get inline errors through validation instead, and both register
 * links open Customer_Register.
 */
package com.synovex.ecom.Login;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.Adapter.Hero;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.Customer_Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Log1 extends AppCompatActivity {
    TextView forgot;
    EditText uname, pword;
    /**
     * Same file name as CartActivity.MY_PREFS, so both screens read and write one preference
     * store.
     */
    public static final String MY_PREFS = "my_prefs";
    public static final String get_UID = "";
    public static String get_Uname;
    public static String get_Pword;
    List<Hero> heroList;
    SharedPreferences shared;
    /**
     * These key names are public, static and non-final. parseJsonFeed overwrites LU_ID, LU_NAME,
     * LU_EMAIL, LU_PASSWORD and LU_USERNAME with response values, so CartActivity's lookup through
     * LU_EMAIL uses whatever value the last login left there.
     */
    public static String LU_ID = "customer_id";
    public static String LU_NAME = "firstname";
    public static String LU_MOBILE = "phone";
    public static String LU_PASSWORD = "password";
    public static String LU_EMAIL = "email";
    public static String LU_BGROUP = "bgrp";
    public static String LU_DOB = "dob";
    public static String LU_ADDRESS = "addr";
    public static String LU_STATUS = "status";
    public static String LU_USERNAME = "uname";

    /**
     * Filled by parseJsonFeed from the last record of the response. Being static, they keep their
     * values across instances of this activity within the process.
     */
    public static String id_value = "";
    public static String passw_value = "";
    public static String fname_value = "";
    public static String mobile_value = "";
    public static String email_value = "";
    public static String bg_value = "";
    public static String dob_value = "";
    public static String addr_value = "";
    public static String lname_value = "";
    public static String uname_value = "firstname";
    TextView tamil_new_members;
    TextView text_register;
    String email;
    String phone;
    String customer_id;

    String profileFn;
    public static final String getUNAME = "";
    Button B_Login;

    String pendingValue;
    public static String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log1);

        // The returned flag is not used. With no connection the toast appears, but the screen
        // still loads and the login button still sends requests.
        checkInternetConenction();

        shared = getApplicationContext().getSharedPreferences(MY_PREFS, MODE_PRIVATE);
        heroList = new ArrayList<>();
        uname = (EditText) findViewById(R.id.login_uname);
        pword = (EditText) findViewById(R.id.login_pword);
        forgot = (TextView) findViewById(R.id.forgot);
        text_register = (TextView) findViewById(R.id.tregister);
        tamil_new_members = (TextView) findViewById(R.id.tamil_new_member);
        // Prefills the username field, so get_Uname is non-empty unless the user clears it.
        uname.setText("user@mail.example");

        String version = "";

        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        // Both register links start Customer_Register and finish this activity, so going back from
        // registration does not return to this screen.
        tamil_new_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Customer_Register.class);
                startActivity(i);
                finish();


            }
        });
        text_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Customer_Register.class);
                startActivity(i);
                finish();


            }
        });
        B_Login = (Button) findViewById(R.id.loginsss);
        B_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                uname.setCursorVisible(false);
                pword.setCursorVisible(false);
                forgot.setCursorVisible(false);

                // Stored in statics so that getParams and validation, which run later, see the
                // values from this tap.
                get_Uname = uname.getText().toString().trim();
                get_Pword = pword.getText().toString().trim();

                // A request is sent only when both fields are non-empty. Otherwise validation puts
                // an error on each empty field.
                if (!get_Uname.equals("") && !get_Pword.equals("")) {
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.POST,
                            "https://www.shop-backend.example/onlineshop/MobileApp/getCustomer.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // the body carries the customer's password, so only its size is logged
                                    Log.d("Response: ", "length " + response.length());

                                    // The server reports a failed login with this exact plain-text
                                    // body. Any other non-null body, including a different error
                                    // text, goes to parseJsonFeed, where JSON parsing fails and
                                    // the 'Please Check mail or password' toast shows.
                                    if (response.equals("Invaild Login Please check email or password")) {
                                        Toast.makeText(Log1.this, "Invaild Login Please check email or password", Toast.LENGTH_SHORT).show();

                                    } else if (response != null) {
                                        parseJsonFeed(response);

                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only written to the Volley log, so the user sees no
                            // message when the request fails.
                            VolleyLog.d("Error: ", error.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("email", get_Uname);
                            params.put("passw", get_Pword);
                            return params;
                        }
                    };


                    RequestQueue requestQueue = Volley.newRequestQueue(Log1.this);
                    requestQueue.add(stringRequest);
                } else {
                    if (validation().equals("0")) {
                    }
                }

            }
        });

    }


    /**
     * Each pass over "data" overwrites the static value fields. With two records, the second
     * record's id, name, mail and password are the ones kept, while heroList gets one Hero per
     * record.
     */
    private void parseJsonFeed(String response) {
        if (response != null) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            JSONArray jsonArray = jsonobject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonobject1 = jsonArray.getJSONObject(i);

                Hero hero = new Hero();

                fname_value = jsonobject1.getString("firstname");
                hero.setFirstName(fname_value);
                email_value = jsonobject1.getString("email");
                hero.setEmail(email_value);
                id_value = jsonobject1.getString("customer_id");
                hero.setCustomer_id(id_value);
                passw_value = jsonobject1.getString("password");
                hero.setPass(passw_value);
                heroList.add(hero);

                // Rereads the same four keys into the same statics, so these values match the ones
                // set just above.
                email_value = jsonobject1.getString("email");
                passw_value = jsonobject1.getString("password");
                id_value = jsonobject1.getString("customer_id");
                fname_value = jsonobject1.getString("firstname");

            }
            // From here on, the key-name statics hold response values. LU_USERNAME receives
            // uname_value, which is the string "firstname".
            LU_ID = id_value;
            LU_NAME = fname_value;
            LU_EMAIL = email_value;
            LU_PASSWORD = passw_value;
            LU_USERNAME = uname_value;

            // Each put is committed on its own, synchronously. With an empty array the values are
            // whatever earlier logins left, which are empty strings on the first login in a
            // process.
            shared.edit().putString("customer_id", id_value).commit();
            shared.edit().putString("name", fname_value).commit();
            shared.edit().putString("mail", email_value).commit();

            // An empty array on the first login therefore ends here: both values are still empty
            // strings, so the 'Email is incorrect!' toast shows and the screen does not change.
            if (passw_value.equals("") || email_value.equals("")) {
                Toast.makeText(getApplicationContext(), "Email is incorrect!", Toast.LENGTH_SHORT).show();

            } else {

                // LU_PASSWORD was set to passw_value just above, so this comparison holds whenever
                // this branch is reached.
                if (LU_PASSWORD.equals(passw_value)) {
                    String enteredEmail = uname.getText().toString();

                    // The keys used here are the response values assigned above, not the original
                    // key names. The firstname value becomes a key holding the entered email. The
                    // customer_id field is never assigned in this class, so null is stored under
                    // the id-valued key.
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString(LU_NAME, enteredEmail);
                    editor.putString(LU_ID, customer_id);
                    editor.putString(LU_EMAIL, enteredEmail);
                    editor.commit();
                    uname.setText("");
                    pword.setText("");
                    Intent i = new Intent(getApplicationContext(), Category1.class);
                    // The extra's key and its value are both the customer id string.
                    i.putExtra(LU_ID, LU_ID);
                    startActivity(i);
                    finish();
                } else {

                    Toast.makeText(getApplicationContext(), "Password is incorrect!", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            // Reached for a malformed body or for a record missing any of the four keys read
            // above.
            e.printStackTrace();
            Toast.makeText(Log1.this, "Please Check mail or password", Toast.LENGTH_SHORT).show();
        }
    }else{
            // Reached only when a null response is passed in.
            Toast.makeText(Log1.this, "Email or Password Incorrect", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns "0" when either static is empty and an empty string when both are filled, setting an
     * error on each empty field. It reads get_Uname and get_Pword, so it must run after the click
     * handler has assigned them.
     */
    public String validation() {
        String return_data = "";
        if (get_Uname.length() == 0) {
            uname.setError("Enter your valid username!");
            return_data = "0";
        }
        if (get_Pword.length() == 0) {
            pword.setError("Enter your password!");
            return_data = "0";
        }
        return return_data;
    }




    /**
     * Wi-Fi or mobile in CONNECTED or CONNECTING counts as online. The toast shows only when
     * neither is online and at least one network reports DISCONNECTED. Any other mix of states
     * returns false without a message.
     */
    private boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        boolean connected = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        if ((ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI)) == NetworkInfo.State.CONNECTED || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI)) == NetworkInfo.State.CONNECTING
                || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE)) == NetworkInfo.State.CONNECTING || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE)) == NetworkInfo.State.CONNECTED) {

            // if connected with internet
            connected = true;


        } else if ((ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI)) == NetworkInfo.State.DISCONNECTED || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE)) == NetworkInfo.State.DISCONNECTED) {

            connected = false;
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_LONG).show();
        }
        return connected;

    }
}
