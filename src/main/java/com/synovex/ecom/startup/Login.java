/*
 * Signs a customer in from an email and password screen and opens the category screen on success.
 * onCreate binds the views and wires the buttons; the login button checks that both fields are
 * non-empty and hands them to customer_login. customer_login sends the values through Retrofit,
 * and when the returned record's password equals its pass field, it saves the profile to MyPrefs
 * and the email and password to a second preferences file. Two AsyncTask helpers fetch customer
 * records through RequestHandler and parse the JSON replies into this activity's fields. Back, the
 * forget link and the register link each start another activity and finish this one.
 */
package com.synovex.ecom.startup;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.LoginDetails;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.utility.Config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Login extends AppCompatActivity implements View.OnClickListener {
    private Button login;
    private EditText Etemail, Etpassword;
    TextView new_user;
    /**
     * Name of the preferences file where customer_login saves the customer's email, phone, id and
     * first name under the key constants that follow.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String UserPhone = "nameKey";
    public static final String Number = "numberkey";
    public static final String Customer = "customerkey";
    public static final String EMAIL = "email";
    public static final String Customer1 = "fnkey";

    /**
     * Keys for the separate PREFS_LOGIN file, which customer_login fills with the email and the
     * password returned by the server.
     */
    public static final String EMAIL_LOGIN = "email";
    public static final String URL_GET_PASS = "http://www.shop-host.example/MobileApp/getidpass.php?email=";
    public static final String PASSWORD_LOGIN = "password";
    SharedPreferences sharedpreferences;
    public static final String UserName = "nameKey";
    /**
     * Shared working fields: the JSON parsers write them, getCustomerId's request reads pass and
     * email, and getCustomerREF's request reads phone.
     */
    String phoneNum, password, email, cus_id, customer_id, uname, typedPassword, typedPasswordMd5, profileFn, phone, cmp,pass;
    private LinearLayout mRootView;
    TextView forget;
    SharedPreferences sp;
    public static final String PREFS_LOGIN = "com.synovex.com";

    int[] img = {
            R.drawable.imm
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.log1);
        new_user = (TextView) findViewById(R.id.textView32);
        forget = (TextView)findViewById(R.id.btn_forget);
        // The customer_id extra is kept in phone, which getCustomerREF later sends as the
        // telephone query value.
        phone = getIntent().getStringExtra("customer_id");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        login = (Button) findViewById(R.id.button);
        Etemail = (EditText) findViewById(R.id.editText3);
        Etpassword = (EditText) findViewById(R.id.editText2);

        // Second preferences file, separate from MyPrefs, written in this class only with the
        // login email and password.
        sp=getApplicationContext().getSharedPreferences(PREFS_LOGIN,MODE_PRIVATE);
        forget.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Login.this,Forget.class);
                startActivity(i);
                finish();
            }
        } );
        login.setOnClickListener(this);

        // A view holds one click listener, so this one replaces the listener set just above and
        // handles every tap on the login button.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email_ = Etemail.getText().toString();
                String pswd_ = Etpassword.getText().toString();
                // Only emptiness is checked here. If either field is empty, a toast is shown and
                // no request is sent.
                if (!email_.equals("") && !pswd_.equals("")) {
                    customer_login(email_,pswd_);
                } else {
                    // Prompt user to enter credentials
                    Toast.makeText(Login.this, "Email or Password Incorrect", Toast.LENGTH_LONG).show();
                }
            }
        });
        new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Customer_Register.class);
                startActivity(in);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts pass and email as form fields to Config.GET_Customer on a background thread, then
     * hands the raw reply to showCustomerId on the UI thread. Because the task is a local class,
     * doInBackground can read this activity's fields directly.
     */
    private void getCustomerId() {
        class GetEmployee extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Login.this, "Fetching...", "Wait...", false, false);
                loading.dismiss();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                showCustomerId(s);
            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                HashMap<String, String> form = new HashMap<>();
                form.put("pass", pass);
                form.put("email", email);
                return rh.sendPostRequest(Config.GET_Customer, form);
            }
        }
        GetEmployee ge = new GetEmployee();
        ge.execute();
    }

    /**
     * A reply of exactly "Failed<br />" prompts registration. Any other reply is parsed as an
     * object whose "result" array supplies its first element, and the typed password is hashed
     * with md5 beside the returned fields. A parse error is printed, and the fields after the
     * failing key are left unassigned.
     */
    private void showCustomerId(String json) {
        if (json.equals("Failed<br />")) {
            Toast.makeText(this, "Please Register...", Toast.LENGTH_SHORT).show();
        } else {
            try {
                System.out.print("json----------------------->" + json);
                JSONObject c = new JSONObject(json);
                JSONArray result = c.getJSONArray("result");
                JSONObject jobj = result.getJSONObject(0);
                uname = jobj.getString("email");
                password = jobj.getString("password");
                cmp = jobj.getString("pass");
                phoneNum = jobj.getString("telephone");
                typedPassword = Etpassword.getText().toString().trim();
                typedPasswordMd5 = md5(typedPassword);
                customer_id = jobj.getString("customer_id");
                profileFn = jobj.getString("firstname");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hashes the string's bytes in the default charset. BigInteger(1, ...) reads the digest as
     * positive, and %032x pads it to 32 lowercase hex digits, so a digest whose first byte is 0x0f
     * still starts with "0f". If MD5 is unavailable, the input itself is returned.
     */
    public String md5(String s) {
        String digest = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");

            m.reset();
            m.update(s.getBytes());
            byte[] bytes = m.digest();
            BigInteger bi = new BigInteger(1, bytes);
            digest = String.format("%032x", bi);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = s;
        }
        return digest;
    }

    /**
     * Sends phone as the telephone query value in a GET request on a background thread and passes
     * the reply to showCustomerREF.
     */
    private void getCustomerREF() {
        class GetEmployee extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(Login.this, "Fetching...", "Wait...", false, false);
                loading.dismiss();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                showCustomerREF(s);
            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                return rh.sendGetRequestParam("http://192.168.1.20/ecomT/recus.php?telephone=", phone);
            }
        }
        GetEmployee ge = new GetEmployee();
        ge.execute();
    }

    /**
     * Stores customer_id from the first element of the result array in cus_id. A malformed reply
     * is only printed, and cus_id keeps its previous value.
     */
    private void showCustomerREF(String json) {
        try {
            JSONObject chk = new JSONObject(json);
            JSONArray result = chk.getJSONArray("result");
            JSONObject jobj = result.getJSONObject(0);

            cus_id = jobj.getString("customer_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens registration without finishing this activity, unlike the new_user link, so Back
     * returns here.
     */
    public void user(View v) {
        Intent in = new Intent(getApplicationContext(), Customer_Register.class);
        startActivity(in);
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. Otherwise it returns false,
     * and it shows a toast only when either network reports disconnected.
     */
    private boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        boolean isConnected = false;
        ConnectivityManager connec
                = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);


        // Check for network connections
        if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

            // if connected with internet
            isConnected = true;

        } else if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED
                        ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();

            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Back starts Connect_Activity, and finish removes this screen from the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(this,Connect_Activity.class);
        startActivity(i);
        finish();
    }

    /**
     * Retrofit delivers these callbacks on the Android main thread, so the dialog, the toasts and
     * the view updates are all handled there. The dialog is dismissed in both callbacks.
     */
    private void customer_login(String email_,  String pass_) {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Logging in...");
        pd.setIndeterminate(true);
        pd.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        // The typed credentials are sent exactly as entered; nothing is hashed on this path.
        Call<List<LoginDetails>> call = service.getLoginDetails(email_,pass_);
        call.enqueue(new Callback<List<LoginDetails>>() {

            @Override
            public void onResponse(Call<List<LoginDetails>> call, Response<List<LoginDetails>> response) {
                pd.dismiss();
                try {
                    // A null body, as with a non-2xx reply, makes size() throw; the catch below
                    // only logs the exception.
                    List<LoginDetails> userData = response.body();
                    if (userData.size() == 0) {
                        Toast.makeText(Login.this, "Login Failed!", Toast.LENGTH_SHORT).show();

                    } else {

                        String email = userData.get(0).getEmail();
                        String password = userData.get(0).getPassword();
                        String customer_id = userData.get(0).getCustomer_id();
                        String pass = userData.get(0).getPass();
                        String firstname = userData.get(0).getFirstname();
                        String telephone = userData.get(0).getTelephone();

                        Log.d("Login---->", email + "," + customer_id + "," + firstname + "," + telephone);

                        // This compares two fields of the returned record, not the typed password.
                        // A match stores the session; a mismatch shows a toast and leaves the
                        // fields filled.
                        if (password.equals(pass)) {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(UserName, email);
                            editor.putString(UserPhone, telephone);
                            editor.putString(Number, telephone);
                            editor.putString(Customer, customer_id);
                            editor.putString(EMAIL, email);
                            editor.putString(Customer1, firstname);
                            // commit writes synchronously, so the profile is stored before
                            // Category1 starts.
                            editor.commit();

                            Etemail.setText("");
                            Etpassword.setText("");
                            // Each line opens its own editor and commits one key to the
                            // PREFS_LOGIN file.
                            sp.edit().putString(EMAIL_LOGIN, email).commit();
                            sp.edit().putString(PASSWORD_LOGIN, password).commit();
                            startActivity(new Intent(getApplicationContext(), Category1.class));

                            finish();

                        } else {

                            Toast.makeText(Login.this, "Check your email & password", Toast.LENGTH_SHORT).show();
                        }

                        // Logged on both the match and the mismatch path.
                        Log.d("Login---", "login" + email + "," + customer_id + "," + firstname + "," + telephone);

                    }
                } catch (Exception e) {
                    Log.d("Excep", "Excep" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<LoginDetails>> call, Throwable t) {
                System.out.println("Error----------------->" + t.getMessage());
                pd.dismiss();
                Toast.makeText(Login.this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
