/*
 * Takes an email, a phone number and a new password and sends them with updatePass. A reply whose
 * update text equals "Updated Successfully" leads to Login. Any other text shows "Could not
 * Update" and keeps the form. A null body or a transport error is only logged.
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
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.RETROFIT.UpdatePassword;
import com.synovex.ecom.utility.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets a new password for the customer with this email and phone, then opens Login.
 */
public class Forget extends AppCompatActivity {
    EditText email, phone, pass;
    Button update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        email = (EditText) findViewById(R.id.et_email);
        phone = (EditText) findViewById(R.id.et_phone);
        pass = (EditText) findViewById(R.id.et_pass);
        update = (Button) findViewById(R.id.btn_update);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from Config.BASEURL with the Gson converter.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Config.BASEURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
                // Email and phone are trimmed; the new password is sent as typed.
                Call<UpdatePassword> call = service.updatePass(email.getText().toString().trim(),
                        phone.getText().toString().trim(), pass.getText().toString());
                call.enqueue(new Callback<UpdatePassword>() {
                    @Override
                    public void onResponse(Call<UpdatePassword> call, Response<UpdatePassword> response) {
                        try {
                            UpdatePassword userData = response.body();
                            // The comparison is exact and case-sensitive, so "updated
                            // successfully" or trailing spaces count as failure; a null update
                            // field throws and is caught below.
                            if (userData.getUpdate().equals("Updated Successfully")) {
                                Toast.makeText(Forget.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), Login.class));
                                // Finishing removes this screen, so Back from Login does not
                                // return here.
                                finish();
                            } else {
                                // The form keeps its text, so the user can correct it and tap
                                // again.
                                Toast.makeText(Forget.this, "Could not Update", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Catches a null body or field; the user sees nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdatePassword> call, Throwable t) {
                        // Transport failures are only logged.
                        Log.d("onFailure", t.toString());
                    }
                });
            }
        });
    }
}
