/*
 * Shows the signed-in customer's cart in a grid. onCreate reads the customer id and mail from the
 * shared "my_prefs" store into static fields, and loadHeroList then sends a Volley GET for that
 * id. The response listener hides the progress bar and hands the body to parseJsonfeed.
 * parseJsonfeed turns each element of the "data" array into a Hero carrying image, price and
 * product id, and binds the growing list to the grid through a CartAdapter. Network errors show
 * the Volley message in a toast.
 */
package com.synovex.ecom.Cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synovex.ecom.Adapter.CartAdapter;
import com.synovex.ecom.Adapter.Hero;
import com.synovex.ecom.Login.Log1;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.DBADapterr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartActivity extends AppCompatActivity {
    List<Hero> heroList;
    GridView gridView;
    DBADapterr db;
    SharedPreferences sharedpreferences;
    Intent intent;

    public static final String MY_PREFS = "my_prefs";
    /**
     * Static, so the value read in onCreate stays readable as CartActivity.customerId after this
     * screen is created.
     */
    public static String customerId;
    public static String email;
    public static String name;
    public static String s1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        gridView = (GridView) findViewById(R.id.listView);
        heroList = new ArrayList<>();

        sharedpreferences = getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);
        // Defaults to an empty string when no login has stored "customer_id", and the request
        // below is then sent with an empty customer_id parameter.
        customerId = sharedpreferences.getString("customer_id", "");
        email = sharedpreferences.getString("mail", "");
        System.out.println("A FOUR----------------------->" + customerId);
        // the cart request needs the customer id read above
        loadHeroList();

        db = new DBADapterr(this);
        db = db.open();

        sharedpreferences = getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);
        String name = sharedpreferences.getString(Log1.LU_EMAIL, "");
        String id = sharedpreferences.getString("customer_id", "");
    }

    private void loadHeroList() {

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The id is appended to the query string without encoding. Volley calls both listeners on
        // the main thread, so they can touch views directly.
        StringRequest request = new StringRequest(Request.Method.GET,"http://192.168.1.20/ecomT/getCart.php?customer_id="+customerId,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Cart Response------------------------------------>"+response );
                // The progress bar is hidden only on this branch. It stays visible when a null
                // body reaches the else branch and when the error listener runs.
                if (response != null) {
                    progressBar.setVisibility(View.GONE);
                    parseJsonfeed(response);

                } else {
                    Toast.makeText(CartActivity.this, "No Data", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

        });

        // A new queue is created on every call and starts dispatching as soon as the request is
        // added.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    private void parseJsonfeed(String response) {
        System.out.println("Engeyo------------------------------------->" + response);
        try {
            JSONObject jsonobject = new JSONObject(response);
            // getJSONArray throws when "data" is missing or is not an array. That lands in the
            // catch below and leaves the grid without an adapter.
            JSONArray jsonArray = jsonobject.getJSONArray("data");


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonobject1 = jsonArray.getJSONObject(i);

                Hero hero = new Hero();

                String image = jsonobject1.getString("image");
                hero.setImageUrl(image);

                String price = jsonobject1.getString("price");
                hero.setPrice(price);

                String prod = jsonobject1.getString("product_id");
                hero.setProduct_id(prod);

                heroList.add(hero);
                System.out.print("Product_id------------------->" + hero.getProduct_id());

                // The adapter is rebuilt and reattached after each element. With three items the
                // grid is set three times and ends up showing all three; with an empty array no
                // adapter is set at all.
                CartAdapter adapter = new CartAdapter(heroList, getApplicationContext());
                gridView.setAdapter(adapter);
            }

        } catch (Exception e) {
            // A failure partway through keeps the Heroes already added and the adapter last set.
            // For example, a bad fourth element leaves three items shown.
            e.printStackTrace();
            System.out.print("ErrorCart---------------->" + e);
        }
    }

}
