/*
 * Login screen that, on a button tap, checks the email and password fields and the network state.
 * It warns with a toast when fields are empty, or with a snackbar when Wi-Fi or mobile reports
 * DISCONNECTED. checkLogin compares the entered credentials with stored ones, saves the profile
 * into the "MyPrefs" file and opens Category1 with id and first-name extras. getCustomerREF looks
 * a customer up by telephone on a background task and hands the JSON to showCustomerREF, and md5
 * hashes a string. Pressing back goes to the home screen.
 */
package com.synovex.ecom.Login;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.Customer_Register;
import com.synovex.ecom.startup.RequestHandler;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginT extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mRootView;
    int[] img = {R.drawable.imm};
    private Button login;
    private EditText Etemail;
    private EditText Etpassword;
    /**
     * A different preference file from the "my_prefs" used by Log1 and CartActivity, so values
     * saved here are not seen by those screens' reads.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String EMAIL = "email";
    /**
     * UserName and UserPhone share the key "nameKey", so a write through either name replaces the
     * same entry.
     */
    public static final String UserName = "nameKey";
    public static final String UserPhone = "nameKey";
    public static final String Number = "numberkey";
    public static final String Customer = "customerkey";
    public static final String Customer1 = "fnkey";
    SharedPreferences sharedpreferences;
    String pendingValue, phoneNum, customer_id, cus_id, profileFn, email, password, uname, passs, phone;

    String enteredPassword, storedPassword;
    TextView new_user;
    public static final String URL_GET_PASS = "http://www.store-backend.example/MobileApp/getidpass.php?email=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar while keeping the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.log1);

        mRootView = (LinearLayout) findViewById(R.id.login);
        new_user = (TextView)findViewById(R.id.textView32);
        // This value is later sent by getCustomerREF as the telephone parameter. It is null if the
        // launching intent had no "customer_id" extra.
        phone = getIntent().getStringExtra("customer_id");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        login = (Button) findViewById(R.id.button);
        Etemail = (EditText) findViewById(R.id.editText3);
        Etpassword = (EditText) findViewById(R.id.editText2);

        login.setOnClickListener(this);
        new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getApplicationContext(),Customer_Register.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void onClick(View v) {



        enteredPassword = Etpassword.getText().toString();
        email = Etemail.getText().toString();

        // The checks run from most to least specific: both empty, then email, then password. Only
        // one toast shows per tap.
        if (enteredPassword.equals("") && email.equals("")) {
            Toast.makeText(getApplicationContext(), "email & password fields are empty!", Toast.LENGTH_SHORT).show();

        } else if (email.equals("")) {
            Toast.makeText(getApplicationContext(), "email field is empty!", Toast.LENGTH_SHORT).show();

        } else if (enteredPassword.equals("")) {
            Toast.makeText(getApplicationContext(), "password field is empty!", Toast.LENGTH_SHORT).show();

        } else {
            ConnectivityManager connec = (ConnectivityManager)
                    getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
            // CONNECTED or CONNECTING on either network counts as online. Nothing further runs in
            // this method for that case.
            if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

            } else if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

                // Shown only when neither network is online and at least one reports DISCONNECTED.
                // The snackbar is anchored to the tapped view.
                Snackbar snackbar = Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null);
                snackbar.show();
            }
        }
    }

    /**
     * Hashes input's bytes in the platform default encoding and prints the 128-bit digest as 32
     * lowercase hex digits. Signum 1 keeps the BigInteger positive, and %032x restores leading
     * zeros, so a digest starting with byte 0x0a prints as "0a..." rather than "a...". Returns
     * input unchanged if MD5 is unavailable.
     */
    public String md5(String input) {
        String md5 = null;

        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.reset();
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            BigInteger bigInt = new BigInteger(1, messageDigest);
            md5 = String.format("%032x", bigInt);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = input;
        }
        return md5;
    }


    /**
     * Succeeds only when the typed email equals uname and the typed password equals storedPassword
     * exactly, with no hashing. If either stored value was never set, the comparison is against
     * null and fails.
     */
    private void checkLogin() {
        password = enteredPassword;

        if (email.equals(uname) && password.equals(storedPassword)) {
            String enteredEmail = Etemail.getText().toString();
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The next put to the same key replaces this one, so "nameKey" ends up holding
            // phoneNum rather than the entered email.
            editor.putString(UserName, enteredEmail);
            editor.putString(UserName, phoneNum);
            editor.putString(Number, phoneNum);
            editor.putString(Customer, customer_id);
            editor.putString(EMAIL, enteredEmail);
            editor.putString(Customer1, profileFn);

            // commit writes synchronously, so the values are saved before Category1 starts.
            editor.commit();
            Etemail.setText("");
            Etpassword.setText("");
            Intent in = new Intent(getApplicationContext(), Category1.class);
            in.putExtra(Customer, customer_id);
            in.putExtra(Customer1, profileFn);

            startActivity(in);
        } else {
            Toast.makeText(getApplicationContext(), "Email or Password Incorrect", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the telephone lookup off the main thread. doInBackground sends the request through
     * RequestHandler with phone as the parameter. onPostExecute then passes the body to
     * showCustomerREF on the main thread, and the only state that changes is cus_id.
     */
    private void getCustomerREF() {
        //Creating a AsyncTask object
        class GetEmployee extends AsyncTask<Void, Void, String> {
            //Creating a progress dialog
            ProgressDialog loading;

            // endpoint that looks a customer up by telephone
            String reference = "http://192.168.1.20/ecomT/recus.php?telephone=";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The dialog is dismissed right after it is shown, so no progress UI stays up
                // during the request.
                loading = ProgressDialog.show(getApplicationContext(), "Fetching...", "Wait...", false, false);
                loading.dismiss();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                showCustomerREF(s);
            }

            @Override
            protected String doInBackground(Void... voids) {
                RequestHandler rh = new RequestHandler();
                String s = rh.sendGetRequestParam(reference, phone);
                return s;
            }
        }
        GetEmployee ge = new GetEmployee();
        ge.execute();
    }


    /**
     * Reads only the first element of "result". A missing or empty array, or a missing key, throws
     * JSONException and leaves cus_id unchanged.
     */
    private void showCustomerREF(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);
            JSONArray result = jsonObject.getJSONArray("result");

            JSONObject c = result.getJSONObject(0);
            cus_id = c.getString("customer_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and takes a View, the signature Android needs for a handler named in a layout's
     * android:onClick.
     */
    public void user(View view) {
        Intent in = new Intent(getApplicationContext(), Customer_Register.class);
        startActivity(in);
    }

    /**
     * Uses the same online rule as onClick. It returns false without a toast when no network is
     * online and none reports DISCONNECTED.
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
            Toast.makeText(this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();
        }
        return connected;

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The HOME intent then brings the launcher to
        // the front in a new task.
        super.onBackPressed();
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
