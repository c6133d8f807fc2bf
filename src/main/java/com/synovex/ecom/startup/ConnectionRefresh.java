/*
 * A single retry button starts SplashActivity again, so the network check runs anew.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.synovex.ecom.R;

/**
 * Shown when the splash finds no network; retry goes back through the splash's check.
 */
public class ConnectionRefresh extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_refresh);
        Button retry = (Button) findViewById(R.id.btn_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                // Finishing removes this screen, so Back from the splash cannot return to it.
                finish();
            }
        });
    }
}
