/*
 * Each button opens one part of the app through the open helper. The cart button first makes sure
 * the counter row exists and loads it into ActivityMenuList.count1, then opens CartListActivity1.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.synovex.ecom.ActivityE.ActivityMenuList;
import com.synovex.ecom.R;
import com.synovex.ecom.options.CartListActivity1;
import com.synovex.ecom.options.OrderListActivity;
import com.synovex.ecom.options.WishlistActivity;
import com.synovex.selling.Activity.MainActivity_Selling;

/**
 * The hub after the splash: one button for each part of the app.
 */
public class Connect_Activity extends AppCompatActivity {
    /**
     * Kept as a field, but a new adapter is created and opened on every cart tap.
     */
    DBADapterr db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        open(R.id.btn_shop, Login.class);
        open(R.id.btn_coins, MainActivity.class);
        open(R.id.btn_wish, WishlistActivity.class);
        open(R.id.btn_orders, OrderListActivity.class);
        open(R.id.btn_profile, ProfileActivity.class);
        open(R.id.btn_chit, CHIT_Login.class);
        open(R.id.btn_directory, MainActivity_Selling.class);

        Button cart = (Button) findViewById(R.id.btn_cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart picks its layout from count1, the cart count kept in row "1".
                db = new DBADapterr(Connect_Activity.this);
                db = db.open();
                // Must run before the read: INSERT OR IGNORE creates row "1" as "0" on first use,
                // so getSinlgeEntry returns a number rather than null, which parseInt would reject
                // with an exception.
                db.insertEntry();
                ActivityMenuList.count1 = Integer.parseInt(db.getSinlgeEntry("1"));
                startActivity(new Intent(Connect_Activity.this, CartListActivity1.class));
            }
        });
    }

    /**
     * Binds a button id to a plain start of the given activity class; screen is final so the
     * listener can capture it.
     */
    private void open(int id, final Class<?> screen) {
        Button b = (Button) findViewById(id);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Connect_Activity.this, screen));
            }
        });
    }
}
