/*
 * Adds an ImageListFragment to R.id.container, passing the int argument "type" set to 1.
 */
package com.synovex.ecom.startup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.synovex.ecom.R;
import com.synovex.ecom.fragments.ImageListFragment;

/**
 * Gold coins: hosts the coin grid of ImageListFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_coins);
        ImageListFragment fragment = new ImageListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives this value through getArguments under the key "type".
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
