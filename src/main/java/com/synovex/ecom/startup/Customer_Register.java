/*
 * Collects the name, email, phone and password fields and sends them in one AddCustomer call when
 * Register is tapped. Whatever insert text the server returns is toasted. The screen then moves to
 * Login and finishes, whatever that text says. Failures are only logged and leave the form as it
 * was.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.AddCustomer;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.utility.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers a shop customer with addCustomer.php, then opens Login.
 */
public class Customer_Register extends AppCompatActivity {
    EditText fname, lname, email, phone, pass;
    Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
        fname = (EditText) findViewById(R.id.et_fname);
        lname = (EditText) findViewById(R.id.et_lname);
        email = (EditText) findViewById(R.id.et_email);
        phone = (EditText) findViewById(R.id.et_phone);
        pass = (EditText) findViewById(R.id.et_pass);
        register = (Button) findViewById(R.id.btn_register);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Retrofit instance and service are built on every tap; nothing is reused
                // between taps.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Config.BASEURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
                // Every field except the password is trimmed, so spaces typed in a password are
                // sent as typed.
                Call<AddCustomer> call = service.AddCustomer(fname.getText().toString().trim(),
                        lname.getText().toString().trim(), email.getText().toString().trim(),
                        phone.getText().toString().trim(), pass.getText().toString());
                call.enqueue(new Callback<AddCustomer>() {
                    @Override
                    public void onResponse(Call<AddCustomer> call, Response<AddCustomer> response) {
                        try {
                            AddCustomer userData = response.body();
                            // A null body throws here and the catch only logs it, so the screen
                            // stays open.
                            Toast.makeText(Customer_Register.this, userData.getInsert(), Toast.LENGTH_SHORT).show();
                            // Reached after any parsed reply, whether or not its text reports
                            // success.
                            startActivity(new Intent(getApplicationContext(), Login.class));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddCustomer> call, Throwable t) {
                        // Network or conversion errors are logged under "onFailure" and show the
                        // user no message.
                        Log.d("onFailure", t.toString());
                    }
                });
            }
        });
    }
}
