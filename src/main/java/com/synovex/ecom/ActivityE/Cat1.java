/*
 * Shows one product's details and lets the user add it to a cart or wishlist, or go straight to
 * checkout. onCreate reads the customer key and email from the MyPrefs preferences, opens the
 * DBADapterr database, wires the three buttons and then calls getProductDetails, whose Retrofit
 * callback fills the name, price, description and image views. A successful cart reply in addcart
 * adds one to a counter kept in database row "1" and copies it to the "ccc" preference. The
 * AsyncTask helpers addWish and addcard do the same when the server text is "Added Successfully to
 * cart". The customer key, email and last reply text s1 are static fields, so every instance of
 * this activity shares them.
 */
package com.synovex.ecom.ActivityE;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synovex.ecom.Adapter.AdapterMenuListDetails;
import com.synovex.ecom.Adapter.Heros;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.AddCart;
import com.synovex.ecom.RETROFIT.AddWish;
import com.synovex.ecom.RETROFIT.GetMenuDescription;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.product.AsyncResponse;
import com.synovex.ecom.startup.CheckActivity;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.startup.RequestHandler;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("WrongConstant")
public class Cat1 extends Activity  implements AsyncResponse {
    AdapterMenuListDetails aml;
    DBADapterr db;
    TextView name, description, price;
    ImageView imageView;
    String productId;
    ArrayList<String> Rename, Reimage, ReDescription, Reprice;
    /**
     * Reassigned in onCreate from MyPrefs to MY_PREFS, so every edit made after onCreate, such as
     * the "ccc" counter, lands in MY_PREFS.
     */
    SharedPreferences sharedpreferences;
    private String getId;
    public static final String MyPREFERENCES = "MyPrefs" ;
    GridView listView;
    long Category_ID;
    /**
     * Static lists, so their contents are shared by all instances of this activity and outlive any
     * single screen.
     */
    public static ArrayList<Long> Menu_id_details = new ArrayList<>();
    public static ArrayList<String> Menu_name_details = new ArrayList<>();
    Heros hero;
    List<Heros> heroList;
    String su;
    ImageView wish;
    String CategoryAPI;
    public static Intent sss;

    public static final String MY_PREFS ="my_prefs";
    SharedPreferences shared;
    /**
     * Static, so the values read by the latest onCreate are the ones every listener and callback
     * of any Cat1 instance sends to the server.
     */
    public static String customerKey,email;
    /**
     * Holds the most recent reply text written by an AsyncTask helper or by processFinish; being
     * static, it is shared across instances.
     */
    public static String s1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat1);
        listView = (GridView) findViewById(R.id.listView);
        heroList = new ArrayList<>();
        imageView = (ImageView) findViewById(R.id.image1);
        TextView buyNow = (TextView) findViewById(R.id.buyNow);
        TextView add_cart = (TextView) findViewById(R.id.text_action_bottom1);
        wish = (ImageView) findViewById(R.id.imageH);
        name = (TextView) findViewById(R.id.nameM);
        price = (TextView) findViewById(R.id.priceM);
        description = (TextView) findViewById(R.id.text_ratings);
        // The "id" extra is passed unchanged to every request on this screen; if the extra is
        // absent it is null.
        productId = getIntent().getStringExtra("id");
        Rename = new ArrayList<>();
        Reimage = new ArrayList<>();
        ReDescription = new ArrayList<>();
        Reprice = new ArrayList<>();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // A missing login key reads as the empty string, and that empty string is then sent as the
        // customer id.
        customerKey = sharedpreferences.getString("customerkey", "");
        email=sharedpreferences.getString("email", "");
        db = new DBADapterr(this);
        // open() returns the adapter to use, and the opened instance kept here is the one the
        // cart-counter code later reads and updates.
        db = db.open();
        // from here on the cart counter is stored in MY_PREFS
        sharedpreferences = getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);
        sharedpreferences.getString("customerkey", "");
        sharedpreferences.getString("email", "");
        // For example, productId = "12" gives Config.Details + "?product_id=12". A missing extra
        // appends "null" instead.
        CategoryAPI = Config.Details + "?product_id=" + productId;



        add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Wi-Fi and mobile states come from ConnectivityReceiver.state. The empty
                // first branch means nothing is shown while either network is connected or
                // connecting. The Snackbar appears only when neither is, and at least one reports
                // DISCONNECTED. The cart request below is sent in every case.
                ConnectivityManager connec = (ConnectivityManager)
                        Cat1.this.getSystemService(Cat1.this.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo.State wifi = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI);
                android.net.NetworkInfo.State mobile = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE);
                if (wifi == android.net.NetworkInfo.State.CONNECTED ||
                        wifi == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTED) {
                } else if (wifi == android.net.NetworkInfo.State.DISCONNECTED ||
                        mobile == android.net.NetworkInfo.State.DISCONNECTED) {
                    Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

                addcart(customerKey,productId);
            }
        });
        wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filled heart is set at click time, before the request is sent and regardless
                // of the server reply.
                wish.setImageResource(R.drawable.heart_on);
                ConnectivityManager connec = (ConnectivityManager)
                        Cat1.this.getSystemService(Cat1.this.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo.State wifi = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI);
                android.net.NetworkInfo.State mobile = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE);
                if (wifi == android.net.NetworkInfo.State.CONNECTED ||
                        wifi == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTED) {
                } else if (wifi == android.net.NetworkInfo.State.DISCONNECTED ||
                        mobile == android.net.NetworkInfo.State.DISCONNECTED) {
                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

                System.out.println("!@#--------------------->"+customerKey);
                System.out.println("!@#--------------------->"+productId);
                // Runs whatever the network check above decided, since that check only controls
                // the Snackbar.
                wishadd(customerKey,productId);

            }
        });

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connec = (ConnectivityManager)
                        Cat1.this.getSystemService(Cat1.this.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo.State wifi = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI);
                android.net.NetworkInfo.State mobile = ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE);
                if (wifi == android.net.NetworkInfo.State.CONNECTED ||
                        wifi == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTING ||
                        mobile == android.net.NetworkInfo.State.CONNECTED) {
                } else if (wifi == android.net.NetworkInfo.State.DISCONNECTED ||
                        mobile == android.net.NetworkInfo.State.DISCONNECTED) {
                    Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                // The amount is the "price" extra this screen was started with, not the price
                // fetched from the server.
                Intent intent = new Intent(getApplicationContext(), CheckActivity.class);
                String pri = getIntent().getStringExtra("price");
                intent.putExtra("Amt", pri);
                // The email read from MyPrefs in onCreate goes to checkout along with the amount.
                intent.putExtra("email", email);
                startActivity(intent);
                // finish() closes this screen, so it does not stay underneath the checkout screen
                // in the back stack.
                finish();
            }
        });
        getProductDetails(productId);
    }

    private void wishadd(String customerKey, String productId) {
        // A new Retrofit client and service are built on every call. enqueue runs the request off
        // the main thread and delivers the callbacks on the main thread, so they can show Toasts
        // directly.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service=retrofit.create(RetrofitArrayAPI.class);
        Call<AddWish> call=service.Wish(customerKey,productId);

        call.enqueue(new Callback<AddWish>() {
            @Override
            public void onResponse(Call<AddWish> call, Response<AddWish> response) {


                try {
                    // A null body, such as from a non-2xx reply, or a null insert text makes the
                    // next lines throw NullPointerException. The catch below only prints it, so no
                    // Toast appears.
                    AddWish userData=response.body();
                    Log.d("wishadd----->",""+ userData.getInsert());
                    // Only the exact text "Added Successfully" counts as success. Every other
                    // reply text is reported to the user as "Already Added".
                    if(userData.getInsert().equals("Added Successfully"))
                    {
                        Toast.makeText(Cat1.this,"Added Successfully",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(Cat1.this,"Already Added",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e)
                {
                    System.out.println("Error---------------------->"+e);
                }
            }

            @Override
            public void onFailure(Call<AddWish> call, Throwable t) {
                // Network or parsing failures are only logged; the user sees no message.
                Log.d("onFailure", ""+t.getMessage());
                System.out.println("Error------------------------->"+t.getMessage());
            }
        });
    }

    /**
     * Fetches a list of descriptions for productId and shows only element 0; any further elements
     * are ignored.
     */
    private void getProductDetails(String productId) {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service=retrofit.create(RetrofitArrayAPI.class);
        Call<List<GetMenuDescription>> call=service.getDescription(productId);
        call.enqueue(new Callback<List<GetMenuDescription>>() {
            @Override
            public void onResponse(Call<List<GetMenuDescription>> call, Response<List<GetMenuDescription>> response) {


                try{

                    // A null body throws NullPointerException on size(), which the catch below
                    // only prints.
                    List<GetMenuDescription> userData=response.body();
                    Log.d("UserDetails", ""+userData.size());

                    int count=userData.size();
                    if(count==0)
                    {

                        Toast.makeText(Cat1.this, "No Product", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {


                        String DesName = userData.get(0).getName();
                        String DesImage = userData.get(0).getImage();
                        String DesPrice = userData.get(0).getPrice();
                        String DesDescrition = userData.get(0).getDescription();
                        Log.d("name---", "name :" + DesName);
                        Log.d("id---", "id :" + DesDescrition);
                        Log.d("image---", "image :" + DesImage);

                        name.setText(DesName);
                        // Prefixes the price with the rupee sign and a space, so a server price of
                        // "499" shows as "₹ 499".
                        price.setText("\u20B9 "+DesPrice);

                        // Decodes the image URL as a bitmap and shows a half-size thumbnail and
                        // the loadse placeholder first. DiskCacheStrategy.ALL keeps both the
                        // source and the resized image on disk, and dontAnimate skips the fade-in
                        // from the placeholder.
                        Glide.with(Cat1.this)
                                .load(DesImage)
                                .asBitmap()
                                .thumbnail(0.5f)
                                .placeholder(R.drawable.loadse)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);

                        description.setText(DesDescrition);
                        // setTextSize with one argument uses scaled pixels (sp).
                        description.setTextSize(15);



                    }
                }catch (Exception e){e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<GetMenuDescription>> call, Throwable t) {
                System.out.println("Error------------------>"+t);
                Log.d("onFailure", t.toString());
            }
        });

    }

    /**
     * Posts customer_id and product_id as form fields to Config.Add_Wish on a background thread
     * through RequestHandler, then handles the reply text on the main thread.
     */
    private void addWish() {


        // Copied into a final local so the local task class can read the customer key as it stood
        // when addWish was called.
        final String cid=customerKey;

        class AddEmployee extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;
            public AsyncResponse delegate = null;

            public void myAsyncTask(AsyncResponse delegate) {
                this.delegate = delegate;
            }

            @Override
            protected void onPostExecute(String s) {
                // Stored in the shared static s1 before anything else, so get() returns this reply
                // even if a later step throws.
                s1 = s;

                super.onPostExecute(s);

                // Any non-empty reply is shown as it is, and the comparison below decides whether
                // the counter changes.
                if (!s.equals("")) {
                    Toast.makeText(Cat1.this, "" + s, Toast.LENGTH_SHORT).show();
                }
                // Dismissed only here, after the reply arrives, because the dialog was created
                // non-cancelable in onPreExecute.
                loading.dismiss();
                if (s.equals("Added Successfully to cart")) {

                    // Example: if row "1" holds "3", i becomes 4 and both the row and "ccc" are
                    // set to "4". A negative stored value leaves c at 0, which resets the count to
                    // "0".
                    int c = 0;
                    db.insertEntry();
                    String id_value = "1";
                    String r = db.getSinlgeEntry(id_value);
                    // The stored value must be a decimal integer string, because Integer.parseInt
                    // throws NumberFormatException otherwise.
                    int i = Integer.parseInt(r);
                    if (i >= 0) {
                        i = i + 1;
                        c = i;
                    }

                    String a = Integer.toString(c);
                    db.updateEntry(id_value, a);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("ccc", Integer.toString(c));
                    editor.commit();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // With both flags false the dialog shows a progress bar that is not indeterminate,
                // and the user cannot cancel it.
                loading = ProgressDialog.show(Cat1.this, "Adding...", "Wait...", false, false);
            }

            @Override
            protected String doInBackground(Void... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id", cid);
                params.put("product_id", productId);
                RequestHandler rh = new RequestHandler();
                // Runs in doInBackground because RequestHandler makes the network call
                // synchronously.
                String res = rh.sendPostRequest(Config.Add_Wish, params);
                return res;
            }
        }

        AddEmployee ae = new AddEmployee();
        // Registers this activity as the task's delegate before execute() starts it.
        ae.myAsyncTask(Cat1.this);
        ae.execute();
    }

    /**
     * Sends the add-to-cart request through Retrofit. On success it increments the cart counter in
     * database row "1" and mirrors it to "ccc". Any other reply shows "Could not Added", and a
     * network failure is only printed.
     */
    public void addcart(String customerKey, String productId) {

        Retrofit retrofit=new Retrofit.Builder().baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service=retrofit.create(RetrofitArrayAPI.class);
        Call<AddCart> call=service.addcart(customerKey,productId);

        call.enqueue(new Callback<AddCart>() {
            @Override
            public void onResponse(Call<AddCart> call, Response<AddCart> response) {

                // A non-2xx reply gives a null body; it counts as not added.
                AddCart userData=response.body();
                Log.d("userdata----->",""+(userData == null ? null : userData.getInsert()));
                // The constant comes first in the comparison, so a null insert text reads as
                // failure instead of throwing.
                if(userData != null && "Added Successfully".equals(userData.getInsert()))
                {
                    Toast.makeText(Cat1.this, "Add cart Successfully", Toast.LENGTH_SHORT).show();
                    int c = 0;
                    // insertEntry runs before every read of row "1", so the row is in place when
                    // getSinlgeEntry looks it up.
                    db.insertEntry();
                    String id_value = "1";
                    String r = db.getSinlgeEntry(id_value);
                    // This call has no try block here, so a non-numeric stored value makes
                    // Integer.parseInt throw out of the callback.
                    int i = Integer.parseInt(r);
                    if (i >= 0) {
                        i = i + 1;
                        c = i;
                    }

                    String a = Integer.toString(c);
                    db.updateEntry(id_value, a);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("ccc", Integer.toString(c));
                    editor.commit();
                }
                else
                {
                    Toast.makeText(Cat1.this, "Could not Added", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<AddCart> call, Throwable t) {
                // Failures are printed without a newline and without any message to the user.
                System.out.print("Error Cart------------>"+t.getMessage());

            }
        });
    }

    /**
     * Same flow as addWish but posts to Config.Add_CART. The customer id is captured from
     * customerKey when this method is called.
     */
    private void addcard() {


        final String cid=customerKey;
        // Prints the customer id captured at call time, which is empty when no login key was
        // stored.
        System.out.println("AddCard id---------------------------------->"+cid);
        class AddEmployee extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;
            public AsyncResponse delegate = null;

            public void myAsyncTask(AsyncResponse delegate) {
                this.delegate = delegate;
            }


            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loading = ProgressDialog.show(Cat1.this, "Adding...", "Wait...", false, false);
            }
            @Override
            protected void onPostExecute(String s) {
                s1 = s;

                super.onPostExecute(s);

                if (!s.equals("")) {
                    Toast.makeText(Cat1.this, "" + s, Toast.LENGTH_SHORT).show();
                }
                loading.dismiss();
                // Only this exact reply text bumps the counter; every other reply, including a
                // bare "Added Successfully", changes nothing.
                if (s.equals("Added Successfully to cart")) {

                    int c = 0;
                    db.insertEntry();
                    String id_value = "1";
                    String r = db.getSinlgeEntry(id_value);
                    int i = Integer.parseInt(r);
                    if (i >= 0) {
                        i = i + 1;
                        c = i;
                    }

                    String a = Integer.toString(c);
                    db.updateEntry(id_value, a);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("ccc", Integer.toString(c));
                    editor.commit();
                }
            }
            @Override
            protected String doInBackground(Void... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id", cid);
                params.put("product_id", productId);
                RequestHandler rh = new RequestHandler();
                // Same form fields as addWish; only the endpoint differs.
                String res = rh.sendPostRequest(Config.Add_CART, params);
                return res;
            }
        }

        AddEmployee ae = new AddEmployee();
        ae.myAsyncTask(Cat1.this);
        ae.execute();

    }

    @Override
    public void processFinish(String output) {

        s1 = output;

        get();

        if (output.equals("Added Successfully")) {

        }

    }

    /**
     * Returns the last reply text set by processFinish or by an AsyncTask helper, or null if none
     * has arrived yet.
     */
    public String get() {
        return s1;
    }

}
