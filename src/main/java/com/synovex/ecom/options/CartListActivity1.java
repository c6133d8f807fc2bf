/*
 * Shows the cart of the customer whose id is stored in preferences. It fetches the cart lines from
 * the server and keeps them in parallel lists. It then works out each line's total, the subtotal
 * and an 18% tax, and lists the lines through the inner RecyclerView adapter. onCreate reads the
 * customer id and calls getCart, whose callback fills the lists, calls total() to store the totals
 * and wire Buy Now, and then sets the adapter. Each row's remove and quantity controls call
 * deleteCart or updateEmp, and both restart the activity with the same intent once the server
 * answers, so a fresh instance starts with empty lists. Totals and counts are also written to two
 * SharedPreferences files and to a local database row.
 */
package com.synovex.ecom.options;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.synovex.ecom.ActivityE.ActivityMenuList;
import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.DeleteCart;
import com.synovex.ecom.RETROFIT.GetCart;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.RETROFIT.UpdateCart;
import com.synovex.ecom.startup.CheckActivity;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.startup.RequestHandler;
import com.synovex.ecom.utility.Config;
import com.synovex.ecom.utility.ImageUrlUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Per-line cart data lives in parallel ArrayList fields. getCart or showGrid append to them, and
 * the adapter reads them by position. No method in this class clears them, so a second fill on the
 * same instance would add to the first one.
 */
public class CartListActivity1 extends AppCompatActivity {
    private Context mContext;
    TextView cartTotal;
    TextView vatTot;
    TextView mainTotal;
    public int[] array = new int[200];
    private double sum= 0;
    Bundle bundle;
    String customerId;
    DBADapterr db;


    /**
     * Subtotal as a whole number. It is reset to 0 and summed again from total_price_quantity
     * before each use.
     */
    int totalPrice;
    /**
     * This one field is pointed at the "MyPrefs" file or the "PREF" file by several methods. Each
     * write goes to whichever file it was last pointed at.
     */
    SharedPreferences sharedpreferences;
    /**
     * price holds the "0"-prefixed price string of the line being parsed. product_id is set by the
     * quantity picker just before updateEmp, and updateEmployee also reads it.
     */
    String price,product_id;
    /**
     * Preference file name and the keys read in onCreate, in the private "MyPrefs" file.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String Customer = "customerkey";
    public static final String Number = "numberkey";
    public static final String UserName = "nameKey";

    /**
     * Keys that total() uses to write the subtotal and the grand total into MyPrefs.
     */
    public static String Tot_Price = "price";
    public static String Mtot = "maintotal";


    private ArrayList<String> images;
    private ArrayList<String> model;
    private ArrayList<String> weights;
    private ArrayList<String> ml;
    private ArrayList<String> prices;
    /**
     * Unit prices rounded to whole numbers, one per cart line, in the same order as prices.
     */
    private ArrayList<Integer> priceValues;

    /**
     * Quantities parsed from quan. Index i matches index i of priceValues.
     */
    private ArrayList<Integer> quantityValues;
    /**
     * Line totals equal to rounded unit price times quantity. The adapter shows these as row
     * prices, and the subtotal sums them.
     */
    private ArrayList<Integer> total_price_quantity;


    private ArrayList<String> imageUrls;
    /**
     * ptid, quan and count are handed to the adapter by reference. ptid supplies the product id
     * for remove and update calls, and quan supplies the shown quantity.
     */
    private ArrayList<String> ptid;
    private ArrayList<String> quan;
    private ArrayList<Integer> count;


    private ArrayList<Integer> makingCharges;
    private ArrayList<Integer> getMake;

    private GridView gridView;

    /**
     * quantity is the string picked in the quantity dialog. counts ends as the last parsed index
     * as text, for example "2" after three lines.
     */
    String quantity,counts;
    String data;
    String amt,key;

    JSONArray response;


    AlertDialog alertDialog1;
    CharSequence[] values = {"1","2","3","4","5","6","7","8","9","10"};
    int index;
    String subTotalText,gstText,onlineTranText,mainTotalText,shippingText,cgstText;



    TextView onlineTranTot;
    TextView t,t1;

    long tempLong;
    long defaulValue;
    RecyclerView recyclerView;
    int[] tempIds;
    String pidToDelete;


    String otherText;
    /**
     * vatvalue is the tax amount and onlinetransvalue the online-transaction amount. Both are
     * doubles that keep 0.0 until a branch in getCart assigns them.
     */
    double vatvalue,onlinetransvalue;
    double maintotal;
    public static final String PT_ID =  "emp_id";
    public static final String TAG_ID = "product_id";
    public static final String IMG = "emp";
    public static final String TAG_QUANTITY = "quantity";
    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_PRICE = "price";
    public static final String TAG_GRAM = "gram";

    public static final String TotalPricee= "totpri";

    /**
     * Key "tax" under which getCart stores the computed tax in MyPrefs.
     */
    public static  String GTax= "tax";
    public TextView BuyNow;
    TextView otherTextView;
    TextView cgst;

    Button startShoppingButton;

    /**
     * Email read from MyPrefs and passed to the checkout screen as the "email" extra.
     */
    String email;

    /**
     * Currency formatter for the en-IN locale, used for the tax, online-transaction and
     * grand-total texts.
     */
    NumberFormat indiacurrency;
    TextView shipping_charges;
    String online_shopping;

    /**
     * Percentage strings. getCart parses them only when the subtotal at that point is non-zero.
     */
    String vat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // Shows a connection-failed toast when offline. The returned flag is not checked, so
        // loading carries on either way.
        checkInternetConenction();
        mContext = this;
        tempIds = new int[1000];
        indiacurrency = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        total_price_quantity = new ArrayList<Integer>();
        images = new ArrayList<String>();
        quantityValues = new ArrayList<Integer>();
        prices = new ArrayList<String>();
        priceValues = new ArrayList<Integer>();
        imageUrls = new ArrayList<>();
        ptid = new ArrayList<>();
        quan = new ArrayList<>();
        count = new ArrayList<>();
        model = new ArrayList<>();
        makingCharges = new ArrayList<>();
        getMake = new ArrayList<>();
        BuyNow = (TextView) findViewById(R.id.buyNowC);
        otherTextView = (TextView)findViewById(R.id.ot);
        cgst= (TextView)findViewById(R.id.cgst);
        cartTotal = (TextView) findViewById(R.id.text_action_bottom1);
        vatTot = (TextView) findViewById(R.id.vat);
        onlineTranTot = (TextView) findViewById(R.id.online_transaction);
        mainTotal = (TextView) findViewById(R.id.mainTotal);
        shipping_charges = (TextView)findViewById(R.id.shipping_charges);

        // customerId comes from MyPrefs and falls back to "" when no customer is stored. getCart
        // sends this id to the server.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        customerId=sharedpreferences.getString(Customer, "");
        email = sharedpreferences.getString("email","");



        db=new DBADapterr(this);
        // open() returns the adapter that is kept here. deleteCart and deleteData later use it to
        // keep the stored cart count.
        db=db.open();




        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        email = sharedpreferences.getString("email","");
        customerId=sharedpreferences.getString(Customer, "");
        System.out.println("Audio---------------------------->"+ customerId);

        // Sets a first layout from the count held in ActivityMenuList.count1. The server's reply
        // in getCart decides the layout again once it arrives.
        setCartLayout(ActivityMenuList.count1);//Layout based on count

        //Cart List
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager recylerViewLayoutManager = new LinearLayoutManager(mContext);
        // RecyclerView needs a layout manager before it can lay out any rows. Without one, the
        // adapter set later shows nothing.
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        checkInternetConenction();
        // The request is asynchronous, so the list, totals and Buy Now wiring only appear when its
        // callback runs.
        getCart(customerId);


        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        ImageUrlUtils imageUrlUtils = new ImageUrlUtils();


        ArrayList<String> names = imageUrlUtils.getCartListName();


    }

    /**
     * Shows a 1–10 picker that only toasts the choice. Unlike the row quantity listener, it sends
     * nothing to the server.
     */
    public void alert()
    {
        final CharSequence commandList[] = new CharSequence[] {"1","2","3","4","5","6","7","8","9","10"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Quantity");
        builder.setItems(commandList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(CartListActivity1.this, String.valueOf(commandList[which]) + " Selected", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // setLayout takes pixel sizes, so the dialog is 650×1000 pixels on every screen density.
        alert.getWindow().setLayout(650, 1000);

    }






    /**
     * Sends the new quantity for one product through Retrofit's updateCart call. When the server
     * answers, it toasts the result and restarts this activity so the cart is fetched again.
     */
    public void updateEmp(String customerId, String product_id, String quantity){

        // A lenient Gson accepts loosely formed JSON in the reply instead of failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<UpdateCart> call = service.updateCart(customerId,product_id,quantity);
        System.out.println("Cartss----------------------->"+quantity);
        System.out.println("Cartss----------------------->"+product_id);
        System.out.println("Cartss----------------------->"+customerId);
        // enqueue runs the call on a background thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the toasts and restart can touch the UI directly.
        call.enqueue(new Callback<UpdateCart>() {
            @Override
            public void onResponse(Call<UpdateCart> call, Response<UpdateCart> response) {
                UpdateCart userData = response.body();

                Log.d("update----->",""+(userData == null ? null : userData.getInsert()));
                // Success is recognised only by the exact server text "Updated Successfully"; an
                // error reply (null body) is not.
                if(userData != null && "Updated Successfully".equals(userData.getInsert())){
                    Toast.makeText(CartListActivity1.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(CartListActivity1.this, "Could not Update", Toast.LENGTH_SHORT).show();
                }
                // Reload with the same intent once the server has answered.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }


            @Override
            public void onFailure(Call<UpdateCart> call, Throwable t) {
                System.out.println("Error-------------------->"+t.getMessage());

            }
        });

    }

    /**
     * Posts customer_id, product_id and quantity as form fields to Config.Update through
     * RequestHandler, then toasts the reply. The fields are read when doInBackground runs, so
     * product_id and quantity must be set before execute().
     */
    public void updateEmployee(){
        class UpdateEmployee extends AsyncTask<Void,Void,String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Shows the raw reply string from the server as the toast text.
                Toast.makeText(CartListActivity1.this.getApplicationContext(),s,Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("customer_id",customerId);
                hashMap.put("product_id",product_id);
                hashMap.put("quantity",quantity);
                RequestHandler rh = new RequestHandler();
                String s = rh.sendPostRequest(Config.Update,hashMap);
                System.out.println("Ssss------------------------------>"+s);
                return s;
            }
        }

        UpdateEmployee ue = new UpdateEmployee();
        ue.execute();
    }

    //Show the cart items or the empty-cart layout depending on the item count
    protected void setCartLayout(int itemCount){

        LinearLayout layoutCartItems = (LinearLayout) findViewById(R.id.layout_items);
        LinearLayout layoutCartPayments = (LinearLayout) findViewById(R.id.layout_payment);
        LinearLayout layoutCartNoItems = (LinearLayout) findViewById(R.id.layout_cart_empty);


        // onCreate passes ActivityMenuList.count1; getCart passes the number of lines the server
        // returned, so the server's answer decides.
        if (itemCount > 0) {
            layoutCartNoItems.setVisibility(View.GONE);
            layoutCartItems.setVisibility(View.VISIBLE);
            layoutCartPayments.setVisibility(View.VISIBLE);
        } else {
            layoutCartNoItems.setVisibility(View.VISIBLE);
            layoutCartItems.setVisibility(View.GONE);
            layoutCartPayments.setVisibility(View.GONE);
            // In this branch the start-shopping button only closes the screen. When getCart finds
            // an empty cart, it replaces this listener with one that opens Category1.
            Button bStartShopping = (Button) findViewById(R.id.bAddNew);
            bStartShopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Fetches the cart lines for customerId and fills the parallel lists from them. It then
     * computes the line totals, subtotal, tax and grand total, shows them, stores some of them in
     * MyPrefs and sets the row adapter.
     */
    private void getCart(String customerId){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        // The server reply is deserialized into a list of GetCart objects, one per cart line.
        Call<List<GetCart>> call = service.getCart(customerId);
        call.enqueue(new Callback<List<GetCart>>() {
            @Override
            public void onResponse(Call<List<GetCart>> call, Response<List<GetCart>> response) {
                List<GetCart> userData = response.body();
                // An error reply has no body: nothing to show, as when the call fails.
                if (userData == null) return;
                int itemCount = userData.size();
                // With zero lines, the empty layout is shown as in setCartLayout, but start
                // shopping opens Category1 and then finishes.
                if(itemCount==0){

                    LinearLayout layoutCartItems = (LinearLayout) findViewById(R.id.layout_items);
                    LinearLayout layoutCartPayments = (LinearLayout) findViewById(R.id.layout_payment);
                    LinearLayout layoutCartNoItems = (LinearLayout) findViewById(R.id.layout_cart_empty);

                        layoutCartNoItems.setVisibility(View.VISIBLE);
                        layoutCartItems.setVisibility(View.GONE);
                        layoutCartPayments.setVisibility(View.GONE);
                        Button bStartShopping = (Button) findViewById(R.id.bAddNew);
                    bStartShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent (CartListActivity1.this, Category1.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    Toast.makeText(CartListActivity1.this, "No Data", Toast.LENGTH_SHORT).show();
                }else{
                    setCartLayout(itemCount);


                    // Appends each line's fields to the parallel lists, so index i of ptid,
                    // imageUrls, prices, quan and model all describe the same line.
                    for(int i=0;i<userData.size();i++) {
                        String product_id = userData.get(i).getProduct_id();
                        String image = userData.get(i).getImage();
                        String itemPrice = userData.get(i).getPrice();
                        String modelName = userData.get(i).getModel();
                        String itemQuantity = userData.get(i).getQuantity();

                        ptid.add(product_id);
                        imageUrls.add(image);
                        prices.add(itemPrice);
                        quan.add(itemQuantity);
                        model.add(modelName);


                        // Prefixing "0" keeps a numeric value the same, for example "250" becomes
                        // "0250", which parses to 250.0. prices.get(i) is the entry just added
                        // only while the lists started empty.
                        price = "0"+prices.get(i);

                        float priceValue = Float.parseFloat(price);
                        // sum adds up unit prices without multiplying by quantity, and it is not
                        // reset between calls.
                        sum = sum + priceValue;
                        counts = Integer.toString(i);//Converting int to String


                    }

                    // On a fresh instance total_price_quantity is still empty here. So totalPrice
                    // is 0, both percentage branches below are skipped, and vatvalue and
                    // onlinetransvalue stay 0.0.
                    totalPrice = 0;

                    for(int j=0;j<total_price_quantity.size();j++){
                        int lineTotal = total_price_quantity.get(j);
                        totalPrice = totalPrice+lineTotal;
                    }
                    String result = indiacurrency.format(totalPrice);

                    if(totalPrice!=0){
                        vatvalue=totalPrice*(Double.parseDouble(vat)/100);
                    }

                    vatTot.setText(indiacurrency.format(vatvalue));

                    if(totalPrice!=0){
                        onlinetransvalue = (totalPrice)*(Double.parseDouble(online_shopping)/100);
                    }

                    onlineTranTot.setText(indiacurrency.format(onlinetransvalue));
                    System.out.println("onlineTranTot-------------------------->"+onlinetransvalue);
                    System.out.println("onlineTranTot-------------------------->"+vatvalue);

                    // On a fresh instance this gives 0.0 + 0 = 0.0. The value is replaced further
                    // down once the line totals exist.
                    maintotal = vatvalue+totalPrice;


                    cartTotal.setText(result);
                    subTotalText = String.valueOf(totalPrice);
                    gstText = String.valueOf(vatvalue);
                    onlineTranText = String.valueOf(onlinetransvalue);
                    mainTotalText = String.valueOf(maintotal);
                    shippingText = String.valueOf(0);

                    index = 0;

                    // Convert to Int for Cart Level
                    while(index<prices.size()) {
                        // Rounds each unit price to the nearest whole number, for example "249.6"
                        // gives 250. Unlike the sum loop above, there is no "0" prefix, so every
                        // price must be a parsable number.
                        float f = Float.valueOf(prices.get(index)).floatValue();
                        priceValues.add(Math.round(f));
                        index++;

                    }
                    for(int j=0;j<quan.size();j++){
                        // Each quantity string must be a plain integer such as "3". This loop has
                        // no try, so another format throws out of onResponse.
                        quantityValues.add(Integer.valueOf(quan.get(j)));
                        System.out.println("Quantity1----------------------------------->"+String.valueOf(quantityValues.get(j)));
                    }

                    // Each line total is the rounded unit price times the quantity at the same
                    // index, e.g. 250 × 3 = 750. If quantityValues is shorter than priceValues,
                    // the exception is logged and that line gets no total, leaving
                    // total_price_quantity shorter than the other lists.
                    index=0;
                    while(index<priceValues.size())
                    {
                        try {
                            int unitPrice = priceValues.get(index);
                            int qty = quantityValues.get(index);
                            int total = unitPrice*qty;
                            total_price_quantity.add(total);
                        }catch (Exception e){
                            System.out.println("Error---------------->"+e);
                        }

                        index++;
                    }

                    // Sums the line totals computed just above, for example 750 + 400 = 1150.
                    totalPrice = 0;
                    for(int j=0;j<total_price_quantity.size();j++){
                        int lineTotal = total_price_quantity.get(j);
                        totalPrice = totalPrice+lineTotal;
                    }

                    // total() runs here, before the 18% tax below is worked out. It therefore
                    // stores maintotal as set earlier under Mtot. The Buy Now listener it wires
                    // reads maintotal only when clicked, so it gets the value set below.
                    total();

                    // The subtotal is shown as "₹ " followed by the bare integer, without the
                    // currency formatter used for the other totals.
                    cartTotal.setText("₹ "+totalPrice);

                    //Vattax Addition
                    vatvalue = totalPrice*18/100.0;
                    // The tax is written under "tax" in MyPrefs. commit() writes synchronously on
                    // the main thread.
                    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                    editor1.putString(GTax,String.valueOf(vatvalue));
                    editor1.commit();

                    vatTot.setText(indiacurrency.format(vatvalue));

                    System.out.println("SAmple Value----------------------->"+onlinetransvalue);
                    // onlinetransvalue is shown but not included in maintotal below.
                    onlineTranTot.setText(indiacurrency.format(onlinetransvalue));
                    //Total Calculate

                    maintotal = vatvalue+totalPrice;

                    String result1 = indiacurrency.format(maintotal);
                    System.out.print("MainTotoal------------->"+result1);
                    System.out.print("vatvalue------------->"+vatvalue);
                    System.out.print("Online------------->"+onlinetransvalue);
                    System.out.print("total------------->"+totalPrice);

                    mainTotal.setText(result1);

                    // Text copies of the totals. shippingText is always "0".
                    subTotalText = String.valueOf(totalPrice);
                    gstText = String.valueOf(vatvalue);


                    onlineTranText = String.valueOf(onlinetransvalue);
                    mainTotalText = String.valueOf(maintotal);
                    shippingText = String.valueOf(0);



                    System.out.println("Total Price------------------>"+totalPrice);


                    // Arguments map by position: images goes to mCartlistImageUri, imageUrls to
                    // mImageUrls (the loaded image), and total_price_quantity to mLineTotals (the
                    // shown price). Rows are counted by prices.size() and indexed by position into
                    // every list, so all lists need one entry per cart line.
                    recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter1(recyclerView,images, imageUrls,total_price_quantity,ptid,quan,count,model));

                }
            }

            @Override
            public void onFailure(Call<List<GetCart>> call, Throwable t) {
                System.out.println("Error Cart Get New------------->"+t.getMessage());
            }
        });
    }

    /**
     * Loads the cart through Volley as a raw string by GET from Config.Get_Cart with the customer
     * id appended, and hands the reply to showGrid.
     */
    public void getData(){
        // The progress dialog is dismissed on the next line, so it is not shown while the request
        // runs.
        ProgressDialog loading = ProgressDialog.show(this, "Please wait...Please wait..","Fetching data...", false, false);
        loading.dismiss();
        System.out.println("a4------------------------------->"+customerId);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Config.Get_Cart+customerId,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.print("Responsessssssss-------------------------->"+response);


                        showGrid(response);

                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Toasts the Volley error message and logs the error. The lists are left
                        // unchanged.
                        Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                        System.out.println("Error------------------------->"+error);
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(CartListActivity1.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Parses a JSON object whose "data" array holds image, product_id, price, quantity and model
     * per line. It then runs the same pricing steps as getCart and sets the adapter.
     */
    private void showGrid(String response){
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // getString and getJSONArray throw JSONException when a key is missing, and the catch
            // below stops the loop at that item. The adds run in order, so a missing "model"
            // leaves that item in the four lists before it but not in model.
            JSONArray jsonArray = obj.getJSONArray("data");

            HashMap<String, String> item;
            for(int k=0; k<jsonArray.length();k++) {
                JSONObject object = jsonArray.getJSONObject(k);
                String image = object.getString("image");
                String product_id = object.getString("product_id");
                String itemPrice = object.getString("price");
                String quantity = object.getString("quantity");

                item = new HashMap<>();
                item.put("image", image);
                item.put("product_id", product_id);
                item.put("name", itemPrice);
                item.put("quantity", quantity);
                ptid.add(object.getString("product_id"));
                imageUrls.add(object.getString("image"));
                prices.add(object.getString("price"));
                quan.add(object.getString("quantity"));
                model.add(object.getString("model"));

                // Same "0" prefix as in getCart, so "250" parses to 250.0.
                price = "0"+prices.get(k);

                System.out.println("images--------------------------------------->"+imageUrls.get(k));
                System.out.println("product--------------------------------------->"+prices.get(k));
                System.out.println("names--------------------------------------->"+ptid.get(k));
                System.out.println("names-s-------------------------------------->"+model.get(k));

                float priceValue = Float.parseFloat(price);
                sum = sum + priceValue;
                counts = Integer.toString(k);//Converting int to String

                System.out.println("Sum------------------------------->"+sum);
                System.out.println("a------------------------------->"+priceValue);
                System.out.println("counts------------------------------->"+counts);
            }

        } catch (Exception e) {
            System.out.println("Error------------------>"+e);
        }

        // Writes c under "count" in the "PREF" file. The adapter constructor at the end of this
        // method writes "count" in the same file again.
        int c=5;
        sharedpreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedpreferences.edit();
        editor1.putInt("count", c);
        editor1.commit();

        // The rounding, line-total and summing steps below match getCart's. For example, prices
        // "99.5" and "200" with quantities "2" and "1" give line totals 200 and 200, and a
        // subtotal of 400.
        index = 0;

        // Convert to Int for Cart Level
        while(index<prices.size()) {
            float f = Float.valueOf(prices.get(index)).floatValue();
            priceValues.add(Math.round(f));
            index++;
        }

        for(int j=0;j<quan.size();j++){
            quantityValues.add(Integer.valueOf(quan.get(j)));
            System.out.println("Quantity1----------------------------------->"+String.valueOf(quantityValues.get(j)));
        }

        index=0;
        while(index<priceValues.size())
        {
            try {
                int unitPrice = priceValues.get(index);
                int qty = quantityValues.get(index);
                int total = unitPrice*qty;
                total_price_quantity.add(total);
            }catch (Exception e){
                System.out.println("Error---------------->"+e);
            }

            index++;
        }



        totalPrice = 0;

        for(int j=0;j<total_price_quantity.size();j++){
            int lineTotal = total_price_quantity.get(j);
            totalPrice = totalPrice+lineTotal;
        }

        // total() points sharedpreferences at MyPrefs and stores the totals. Buy Now is wired
        // here.
        total();

        System.out.println("TOtal Price------------------->"+totalPrice);
        cartTotal.setText("₹ "+totalPrice);

        // sharedpreferences now refers to MyPrefs because total() reassigned it. So "total" and
        // "tax" go to MyPrefs, not "PREF".
        SharedPreferences.Editor editor2 = sharedpreferences.edit();
        editor2.putString("total", String.valueOf(totalPrice));
        editor2.putString("tax",String.valueOf(vatvalue));
        editor2.commit();

        // The adapter keeps references to these lists, so later changes to them show up on the
        // next rebind.
        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter1(recyclerView,this.images, imageUrls,total_price_quantity,ptid,quan,count,model));
    }

    /**
     * Asks the server through Retrofit to remove one product from the customer's cart. On a reply
     * it adjusts the local stored count and restarts this activity to refetch the cart.
     */
    public void deleteCart(String customerId, String product_id){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<DeleteCart> call = service.deletecart(customerId,product_id);
        call.enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                DeleteCart userdata = response.body();
                // Only the exact text "Deleted Successfully" counts as success and lowers the
                // local count; an error reply (null body) does not.
                if(userdata != null && "Deleted Successfully".equals(userdata.getInsert())){
                    int c=0;
                    // insertEntry runs before the read of row "1". The stored value must parse as
                    // an integer, or parseInt throws.
                    db.insertEntry();
                    String id_value = "1";
                    String r = db.getSinlgeEntry(id_value);

                    Toast.makeText(CartListActivity1.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    int i=Integer.parseInt(r);
                    if(i>0){
                        // The count drops by one and never goes below zero, for example 3 becomes
                        // 2 and 0 stays 0.
                        c=i-1;
                    }
                    String newCount=Integer.toString(c);
                    db.updateEntry(id_value,newCount);
                }else{
                    Toast.makeText(CartListActivity1.this, "Could not deleted", Toast.LENGTH_SHORT).show();
                }
                // The same reload as in updateEmp.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable t) {
                // On a network failure nothing is reloaded, and the removed row stays on screen.
                System.out.println("Error DELETE----------->"+t.getMessage());
            }
        });
    }

    /**
     * Deletes pidToDelete with a GET request through RequestHandler, toasts the reply, and lowers
     * the local count the same way deleteCart does.
     */
    public void deleteData(){
        class DeleteEmployee extends AsyncTask<Void,Void,String>{
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The "Deleting..." dialog is created on the main thread before the background
                // request starts.
                loading = ProgressDialog.show(CartListActivity1.this,"Deleting...","Wait...",false,false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Toast.makeText(CartListActivity1.this,s,Toast.LENGTH_LONG).show();
                int c=0;
                // The count update runs whatever text the server replied, since s is not checked
                // before it.
                db.insertEntry();
                String id_value = "1";
                String r = db.getSinlgeEntry(id_value);


                int i=Integer.parseInt(r);
                if(i>0){
                    c=i-1;
                }
                String newCount=Integer.toString(c);
                db.updateEntry(id_value,newCount);
            }

            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                // The URL is the customer id followed by "&product_id=", with pidToDelete passed
                // separately to sendGetRequestParam.
                String s = rh.sendGetRequestParam(Config.DELETECART+customerId+"&product_id=",pidToDelete);
                System.out.println("Sss------------------------------>"+s);
                return s;
            }
        }

        DeleteEmployee de = new DeleteEmployee();
        de.execute();
    }


    /** Adapter listing the cart items. */
    public class SimpleStringRecyclerViewAdapter1 extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter1.ViewHolder> {

        /**
         * Row data lists kept by reference. getItemCount uses the activity's prices list, so each
         * of these must have at least prices.size() entries.
         */
        private ArrayList<String> mImageUrls;
        private ArrayList<Integer> mLineTotals;
        private ArrayList<Integer> mCount;
        private ArrayList<String> mQuantity;
        private ArrayList<String> mCartlistImageUri;
        private ArrayList<String> mModel;
        private ArrayList<String> mPid;
        public static final String COUNT = "count";
        public static final int totalPric = 1;
        public static final String COUNT1 = "count";
        private RecyclerView mRecyclerView;
        /**
         * imageUrls holds the URLs that onBindViewHolder loads. lineTotals holds line totals
         * (rounded unit price × quantity), not unit prices.
         */
        public SimpleStringRecyclerViewAdapter1(RecyclerView recyclerView, ArrayList<String> cartlistImageUri,
                                                ArrayList<String> imageUrls, ArrayList<Integer> lineTotals,ArrayList<String> productId, ArrayList<String> qty,ArrayList<Integer> count, ArrayList<String> model) {
            mPid=productId;
            mCount=count;
            mQuantity=qty;
            mImageUrls = imageUrls;
            mLineTotals = lineTotals;
            mCartlistImageUri = cartlistImageUri;
            mModel = model;

            mRecyclerView = recyclerView;
            // Points the activity's shared preference field at "PREF" and stores the first count
            // entry under "count", or 0 when count is empty.
            sharedpreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            if(mCount.size()>0){
                editor1.putInt("count", mCount.get(0));
                editor1.commit();
            }
            else{
                editor1.putInt("count",0);
                editor1.commit();
            }

        }

        @Override
        public SimpleStringRecyclerViewAdapter1.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cartlist_item1, parent, false);
            return new SimpleStringRecyclerViewAdapter1.ViewHolder(view);
        }
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Detaches the Fresco controller and clears the drawable callback. This stops a
            // recycled row from still receiving updates from its previous image.
            if (holder.mImageView.getController() != null) {
                holder.mImageView.getController().onDetach();
            }
            if (holder.mImageView.getTopLevelDrawable() != null) {
                holder.mImageView.getTopLevelDrawable().setCallback(null);
            }
        }

        @Override
        public void onBindViewHolder(final SimpleStringRecyclerViewAdapter1.ViewHolder holder, final int position) {
            // Loads the image URL with a half-size thumbnail first and all sizes cached on disk.
            Glide.with(mContext).load(mImageUrls
                    .get((position))).asBitmap().thumbnail(0.5f).placeholder(R.drawable.loadse).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImageView);
            // Row text comes from model, line totals and quantity at the same position.
            holder.nameT.setText(mModel.get(position));
            holder.priceT.setText("₹ "+String.valueOf(mLineTotals.get(position)));
            holder.qtyDown.setText(mQuantity.get(position));

            holder.mLayoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager connec =
                            (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                    // Counts as offline only when neither mobile nor wifi is connected or
                    // connecting, and at least one of them reports DISCONNECTED.
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED
                            && (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                            || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
                        // The snackbar only warns. The delete request below is still sent when
                        // offline.
                        Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }
                    ImageUrlUtils imageUrlUtils = new ImageUrlUtils();
                    // pidToDelete is a field that deleteData also reads, so it is set before the
                    // call.
                    pidToDelete=mPid.get(position);
                    deleteCart(customerId,pidToDelete);
                }
            });


            holder.mLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)  {

                }
            });
            // Tapping the quantity text opens a 1–10 picker. The choice is sent to the server and
            // shown in the row right away.
            holder.qtyDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ConnectivityManager connec =
                            (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED
                            && (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                            || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
                        Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }
                    //Let the user pick a quantity and update the cart on the server
                    final String[] commandList = new String[] {"1","2","3","4","5","6","7","8","9","10"};

                    final AlertDialog.Builder builder = new AlertDialog.Builder(CartListActivity1.this);
                    builder.setTitle("Select Quantity");
                    builder.setItems(commandList, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets the product_id and quantity fields before updateEmp, so they
                            // match what was sent.
                            product_id = mPid.get(position);
                            quantity=commandList[which];

                            updateEmp(customerId,product_id,quantity);
                            // The row shows the new quantity before the server answers. On a
                            // reply, the activity restarts with the server's data.
                            holder.qtyDown.setText(commandList[which]);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Pixel size again, 500×1000, set after show() because the window is laid out
                    // only when the dialog is shown.
                    alert.getWindow().setLayout(500, 1000);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Rows are counted from the activity's prices list, not from the adapter's own lists.
            prices.size();
            return prices.size();
        }



        /**
         * Holds the views of one row, looked up once per inflated layout_cartlist_item1.
         */
        public  class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final SimpleDraweeView mImageView;
            public final TextView nameT;
            public final TextView priceT;
            public TextView qtyDown;
            public final LinearLayout mLayoutRemove;
            public final LinearLayout mLayoutEdit;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                nameT = (TextView) view.findViewById(R.id.gold_name);
                qtyDown = (TextView) view.findViewById(R.id.text_action2);
                priceT = (TextView) view.findViewById(R.id.gold_price);
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image_cartlist);
                // layout_action1 is the remove control and layout_action2 the edit control. The
                // edit control's listener does nothing.
                mLayoutRemove = (LinearLayout) view.findViewById(R.id.layout_action1);
                mLayoutEdit = (LinearLayout) view.findViewById(R.id.layout_action2);



            }
        }
    }
    /**
     * Returns true when mobile or wifi is connected or connecting. Otherwise it toasts when either
     * one reports DISCONNECTED, and returns false with no toast for any other states.
     */
    private boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        boolean isConnected = false;
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                android.net.NetworkInfo.State.CONNECTED ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                        android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                        android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                        android.net.NetworkInfo.State.CONNECTED) {

            isConnected = true;

        } else if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                        android.net.NetworkInfo.State.DISCONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                                android.net.NetworkInfo.State.DISCONNECTED) {

            // Show Error Toast
            Toast.makeText(this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();

        }
        return isConnected;

    }




    // Store the totals and wire the Buy Now button to the checkout screen.
    public int total() {
        // Points the shared field at MyPrefs, so later writes through sharedpreferences go to that
        // file until another method switches it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedpreferences.edit();
        // Stores the subtotal and the current maintotal as strings under "price" and "maintotal".
        editor1.putString(Tot_Price, String.valueOf(totalPrice));
        editor1.putString(Mtot, String.valueOf(maintotal));
        editor1.commit();

        System.out.println("Total Price------------------->"+vatvalue);
        // Replaces any earlier Buy Now listener. Each call to total() wires it again with the same
        // behaviour.
        BuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ConnectivityManager connec =
                        (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                        && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                        && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                        && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED
                        && (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                        || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
                    // This is only a warning. The checkout screen is still opened below when
                    // offline.
                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }

                final Intent i = new Intent(CartListActivity1.this, CheckActivity.class);

                // The amount is read when the button is clicked, so it reflects the latest
                // maintotal, not the one stored in preferences above.
                final String amount = String.valueOf(maintotal);

                // The ArrayList extras are passed through the Serializable putExtra overload.
                // priceValues holds rounded unit prices, not line totals.
                i.putExtra("product_id", ptid);
                i.putExtra("quantity", quan);
                i.putExtra("model", model);
                i.putExtra("price", priceValues);
                i.putExtra("Amt", amount);
                i.putExtra("email", email);


                startActivity(i);
            }
        });
        // The subtotal is returned, but the calls shown here ignore it.
        return totalPrice;
    }

    @Override
    public void onBackPressed() {
        // Opens Category1 without calling super. So this activity is not finished by Back and
        // stays in the back stack.
        Intent intent = new Intent(this, Category1.class);
        startActivity(intent);
    }
}
