/*
 * Lets the signed-in user change their account password and then moves on to the Category1 screen.
 * onCreate fills the email and phone fields from two SharedPreferences files and locks the phone
 * field. add validates the typed password and hands it to updateProfile, which sends it through
 * Retrofit and opens Category1 when the server confirms. getCustomer/showCustomer (fetch, then
 * fill the form from JSON) and updateCustomer (post the form, toast the reply) do similar work
 * with AsyncTask and RequestHandler. The email, telephone and password fields carry the form
 * values from add or onCreate to these requests.
 */
package com.synovex.ecom.startup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.RETROFIT.UpdatePassword;
import com.synovex.ecom.utility.Config;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileActivity extends AppCompatActivity {

    EditText editField1,editField2,editField5,
            editField6,editField8,editField9,
            editField10,editField11, editField12,editField13;

    /**
     * Bound in onCreate. showCustomer overwrites them and add reads them back, so they must exist
     * before either runs.
     */
    EditText emailField,phoneField,passwordField;

    String customer_id;
    /**
     * Keys showCustomer expects: an array under "result" whose first object holds email, telephone
     * and password.
     */
    public static final String TAG_JSON_ARRAY="result";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PHONE = "telephone";
    public static final String TAG_PASS = "password";
    /**
     * Static, so they keep the values from the most recent onCreate; add passes getCustomerId as
     * the second argument of updateProfile.
     */
    public static String getMobileNumber,getEmailAddress,getCustomerId;




    /**
     * sharedpreferences reads the MyPrefs file and sharedpreferences1 reads PREF_MOBILE_NUMBER,
     * which SplashActivity also reads to decide its route.
     */
    SharedPreferences sharedpreferences,sharedpreferences1;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String UserName = "nameKey";
    public static final String Customer = "customerkey";
    public static final String Number = "numberkey";

    /**
     * Snapshot of the form, not live field text: taken in onCreate and again in add, and read
     * later by updateCustomer's background task.
     */
    String email;
    String telephone;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_update);

        // Every lookup uses "" as the default, so a missing key gives an empty string, never null.
        sharedpreferences=getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        ActionBar ab=getSupportActionBar();
        // getSupportActionBar returns the bar from the activity theme; the theme must provide one
        // or ab is null here.
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ce3367")));
        String savedEmail=sharedpreferences.getString("email","");
        String savedNumber=sharedpreferences.getString("numberkey","");
        customer_id = sharedpreferences.getString("customerkey","");

        emailField = (EditText)findViewById(R.id.editText1);
        phoneField = (EditText)findViewById(R.id.editText4);
        passwordField=(EditText)findViewById(R.id.edit1);
        TextView tv=(TextView)findViewById(R.id.textView);


        sharedpreferences=getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // The phone number comes from PREF_MOBILE_NUMBER's MOBILE_NUMBER key, not from MyPrefs.
        sharedpreferences1=getSharedPreferences("PREF_MOBILE_NUMBER", Context.MODE_PRIVATE);
        getMobileNumber  = sharedpreferences1.getString("MOBILE_NUMBER", "");
        getEmailAddress  = sharedpreferences.getString("email", "");
        getCustomerId = sharedpreferences.getString("customerkey","");

        System.out.println("MOBILE NUMBER ADDED-------------------->"+getMobileNumber);
        System.out.println("MOBILE NUMBER ADDED-------------------->"+getEmailAddress);
        System.out.println("MOBILE NUMBER ADDED-------------------->"+savedEmail);

        phoneField.setText(getMobileNumber);
        emailField.setText(getEmailAddress);
        // The phone is shown but cannot be edited; only email and password stay editable.
        phoneField.setEnabled(false);

        email = emailField.getText().toString();
        telephone = phoneField.getText().toString();
        // Runs right after the prefill, so password is usually empty here; add re-reads all three
        // before sending.
        password = passwordField.getText().toString();
    }

    /**
     * The dialog is shown with indeterminate and cancelable both false, so the user cannot dismiss
     * it. It closes only in onPostExecute, just before showCustomer parses the reply.
     * doInBackground runs off the main thread and appends customer_id to the query string.
     */
    private void getCustomer(){
        class GetEmployee extends AsyncTask<Void,Void,String> {
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(ProfileActivity.this,"Fetching...","Wait...",false,false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                showCustomer(s);
            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                return rh.sendGetRequestParam("http://www.store-api.example/onlineshop/MobileApp/get_customer.php?customer_id=",customer_id);
            }
        }
        GetEmployee ge = new GetEmployee();
        ge.execute();
    }

    /**
     * Reads only the first element of the "result" array. On any JSONException (missing key, empty
     * array, non-JSON text) it prints the trace and leaves the fields as they were.
     */
    private void showCustomer(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray result = jsonObject.getJSONArray(TAG_JSON_ARRAY);
            JSONObject c = result.getJSONObject(0);
            String email = c.getString(TAG_EMAIL);
            String phone = c.getString(TAG_PHONE);
            String pass = c.getString(TAG_PASS);


            emailField.setText(email);
            phoneField.setText(phone);
            passwordField.setText(pass);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the current email, telephone and password snapshot as a form map, toasts whatever
     * string the server returns, then opens Category1 whatever that reply says.
     */
    private void updateCustomer(){
        class UpdateEmployee extends AsyncTask<Void,Void,String>{
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Toast.makeText(getApplicationContext(),s,Toast.LENGTH_LONG).show();
                Intent i=new Intent(ProfileActivity.this, Category1.class);
                startActivity(i);
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("email",email);
                hashMap.put("telephone",telephone);
                hashMap.put("password",password);

                RequestHandler rh = new RequestHandler();
                return rh.sendPostRequest("http://www.store-api.example/onlineshop/MobileApp/updatecustomer.php",hashMap);
            }
        }

        UpdateEmployee ue = new UpdateEmployee();
        ue.execute();
    }

    /**
     * Validation order matters: "" gives "Enter Password", and a length of 1 to 5 (e.g. "abc12")
     * gives the 6-letter message. Only 6 or more characters reach updateProfile, so at most one
     * toast is shown.
     */
    public void add(View v){
        email = emailField.getText().toString();
        telephone = phoneField.getText().toString();
        password = passwordField.getText().toString();

        if (password.equals("")) {
            Toast.makeText(ProfileActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(ProfileActivity.this, "Password must be 6 letters", Toast.LENGTH_SHORT).show();
        } else {
            updateProfile(email, getCustomerId, password);
        }
    }

    /**
     * Builds a fresh Retrofit client on every call, using Config.BASEURL and a Gson converter.
     * enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks on
     * the main thread, so the toasts and startActivity below are allowed.
     */
    private void updateProfile(final String email, final String telephone, final String password) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<UpdatePassword> call = service.updateCustomer(email, telephone, password);

        System.out.println("email---------------->"+email);
        System.out.println("email---------------->"+telephone);
        System.out.println("email---------------->"+"********");

        call.enqueue(new Callback<UpdatePassword>() {
            @Override
            public void onResponse(Call<UpdatePassword> call, Response<UpdatePassword> response) {

                UpdatePassword userData = response.body();

                // Success needs a non-null body and an exact, case-sensitive match of getUpdate().
                // An error response with no parsed body goes to the else branch.
                if (userData != null && userData.getUpdate().equals("Updated Successfully")) {
                    Toast.makeText(ProfileActivity.this, "Your Password has been Updated Successfully...", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ProfileActivity.this, Category1.class);
                    ProfileActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(ProfileActivity.this, "Please Check Your Phone Number", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatePassword> call, Throwable t) {
                // Network or parse failures are only printed; the user stays on the screen with no
                // toast.
                System.out.println("Error Update Profile------------------------------->" + t.getMessage());
            }
        });
    }
}
