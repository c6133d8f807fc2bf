/*
 * Reads the payer, amount, order lines and delivery details from the launching Intent and charges
 * the amount through PaymentGateway.pay. Placing an order is a chain of Retrofit calls. addCard
 * returns an order id, and then one addOrderData call plus one addorderProduct call per line all
 * run at once. The shared counter pending counts their replies. The last reply opens
 * Connect_Activity and closes this screen.
 */
package com.synovex.PayuMoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.payment.gateway.PaymentGateway;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.AddCard;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The payment screen. It asks the gateway for the amount; when paid and there are order lines (from
 * the cart's checkout) it places the shop order, otherwise (a chit due) it only says paid.
 */
public class PaymentCheck extends AppCompatActivity {
    TextView amount, status;
    String payer, amt, email, cid, name, lname, phone, address, city, country;
    /**
     * Parallel lists read together: entry j of ptid, model, quan and prices describes order line
     * j, so all four must have the same length.
     */
    ArrayList<String> ptid, quan, model;
    ArrayList<Integer> prices;
    SharedPreferences sharedpreferences;
    /**
     * Replies still outstanding for the current order; set in the addCard callback and decremented
     * by every placed() callback.
     */
    int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_check);
        amount = (TextView) findViewById(R.id.amount);
        status = (TextView) findViewById(R.id.status);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        Intent i = getIntent();
        payer = i.getStringExtra("FIRST_NAME");
        email = i.getStringExtra("EMAIL_ADDRESS");
        amt = i.getStringExtra("RECHARGE_AMT");
        ptid = (ArrayList<String>) i.getSerializableExtra("ptid");
        quan = (ArrayList<String>) i.getSerializableExtra("quan");
        prices = (ArrayList<Integer>) i.getSerializableExtra("price");
        model = (ArrayList<String>) i.getSerializableExtra("model");
        name = i.getStringExtra("name");
        lname = i.getStringExtra("lname");
        phone = i.getStringExtra("phone");
        address = i.getStringExtra("address");
        city = i.getStringExtra("city");
        country = i.getStringExtra("country");
        cid = i.getStringExtra("cid");
        amount.setText("\u20B9 " + amt);

        // Three outcomes. A failed charge only shows its message. A success with no "ptid" extra
        // only confirms the payment. A success that carries order lines goes on to placeOrder.
        if (!PaymentGateway.pay(payer, amt)) {
            show("Payment failed");
        } else if (ptid == null) {
            show("Payment Successful");
        } else {
            placeOrder();
        }
    }

    /**
     * Shows the outcome both in the status view and as a toast.
     */
    private void show(String text) {
        status.setText(text);
        Toast.makeText(PaymentCheck.this, text, Toast.LENGTH_SHORT).show();
    }

    private void placeOrder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        service.addCard(cid, email, name, lname, phone, address, country, "", city, amt).enqueue(new Callback<AddCard>() {
            @Override
            public void onResponse(Call<AddCard> call, Response<AddCard> response) {
                try {
                    String orderId = response.body().getOrder_id();
                    // One reply for addOrderData plus one per product, so three cart lines give 4.
                    // It is set before any call is enqueued, so the first reply already counts
                    // down from the full total.
                    pending = ptid.size() + 1;
                    // The cart stored its subtotal ("price") and GST ("tax") in MyPrefs.
                    service.addOrderData(orderId, sharedpreferences.getString("price", ""),
                            sharedpreferences.getString("tax", ""), amt, email).enqueue(placed());
                    // Each product line is sent as its own call, and every call shares the same
                    // orderId.
                    for (int j = 0; j < ptid.size(); j++) {
                        service.addorderProduct(orderId, ptid.get(j), model.get(j), quan.get(j), prices.get(j))
                                .enqueue(placed());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AddCard> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    // Counts the order's replies; after the last one the order is placed.
    private <T> Callback<T> placed() {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only the reply that brings the count to zero opens the hub; a call that ends in
                // onFailure does not count down.
                if (--pending == 0) {
                    Toast.makeText(PaymentCheck.this, "Order Placed Successfully", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), Connect_Activity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        };
    }
}
