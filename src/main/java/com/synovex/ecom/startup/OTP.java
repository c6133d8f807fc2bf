/*
 * Uses the selling module's Retrofit API and base URL for both of its calls. The code request goes
 * out once, as the screen is created. Each Verify tap then sends the typed code. Any result other
 * than exactly "Verified" shows "Wrong OTP" and keeps the screen.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.otp;
import com.synovex.ecom.RETROFIT.verify_otp;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends a code to the number from Mobile_Num ("email_id" extra) and checks the typed one. A match
 * ({"result":"Verified"}) saves the number and opens the hub.
 */
public class OTP extends AppCompatActivity {
    EditText code;
    Button verify;
    /**
     * Read once in onCreate and used for both the send and the verify call.
     */
    String mobile;
    RetrofitArrayAPI service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        code = (EditText) findViewById(R.id.et_otp);
        verify = (Button) findViewById(R.id.btn_verify);
        mobile = getIntent().getStringExtra("email_id");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Kept in a field so the Verify listener reuses this service instead of building another.
        service = retrofit.create(RetrofitArrayAPI.class);
        service.sent_mob_num_OTP(mobile).enqueue(new Callback<otp>() {
            @Override
            public void onResponse(Call<otp> call, Response<otp> response) {
                // Shown for any HTTP reply, whatever its status or body; only transport failures
                // skip it.
                Toast.makeText(OTP.this, "OTP sent to " + mobile, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<otp> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code is trimmed, and each tap sends a fresh verify request, so
                // repeated taps send several.
                service.verify_OTP(mobile, code.getText().toString().trim()).enqueue(new Callback<verify_otp>() {
                    @Override
                    public void onResponse(Call<verify_otp> call, Response<verify_otp> response) {
                        try {
                            verify_otp userData = response.body();
                            // An exact, case-sensitive match; a null body or result throws and is
                            // only logged.
                            if (userData.getResult().equals("Verified")) {
                                SharedPreferences sp_mob = getApplicationContext().getSharedPreferences("PREF_MOBILE_NUMBER", MODE_PRIVATE);
                                // commit writes synchronously, so the number is saved before the
                                // next screen starts.
                                sp_mob.edit().putString("MOBILE_NUMBER", mobile).commit();
                                startActivity(new Intent(getApplicationContext(), Connect_Activity.class));
                                // Closing this screen keeps Back from returning to code entry.
                                finish();
                            } else {
                                Toast.makeText(OTP.this, "Wrong OTP", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<verify_otp> call, Throwable t) {
                        Log.d("onFailure", t.toString());
                    }
                });
            }
        });
    }
}
