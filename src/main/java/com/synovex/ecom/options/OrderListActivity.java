/*
 * Shows the signed-in customer's orders as a scrolling list and opens a product screen when a row
 * is tapped. onCreate reads the customer id from the "MyPrefs" preferences, sets up the
 * RecyclerView and opens the local database, then calls getData. getData fetches a JSON array from
 * Config.getOrder plus that id through Volley, and showGrid turns it into parallel lists that the
 * nested adapter binds row by row. deleteData sends a background GET built from
 * Config.Delete_Wish, the customer id and the static pidToDelete, then lowers a counter stored in
 * the database entry "1". Both connectivity checks treat mobile or wifi that is connected or
 * connecting as online.
 */
package com.synovex.ecom.options;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.synovex.ecom.ActivityE.Cat1;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.startup.RequestHandler;
import com.synovex.ecom.utility.Config;
import com.synovex.ecom.utility.ImageUrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ArrayList fields are parallel: index i of images, ptid, names, prices, gram, quantities and
 * payment all come from the i-th object of the order response, and roundedPrices and
 * quantityValues are derived from them at the same index.
 */
public class OrderListActivity extends AppCompatActivity {
    /**
     * Name of the preferences file and the keys read from it in onCreate; only the value under
     * Customer is kept in a field.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String UserName = "nameKey";
    public static final String Number = "numberkey";
    public static final String Customer = "customerkey";

    RecyclerView recyclerView;
    /**
     * Static so the background task in deleteData can read it; it must hold the product id before
     * deleteData runs.
     */
    static String pidToDelete;
    String data;
    DBADapterr db;
    long timeStamp;
    int index;
    public int[] array = new int[200];
    private ArrayList<String> images;
    private ArrayList<String> prices;
    private ArrayList<String> names;
    private ArrayList<String> weights;
    private ArrayList<String> volumes;
    private ArrayList<String> payment;
    private ArrayList<Integer> quantityValues;
    private ArrayList<String> ptid;
    private GridView gridView;
    /**
     * Holds the "0"-prefixed price text of the last object parsed in showGrid.
     */
    static String price;
    private ArrayList<String> gram;
    private ArrayList<String> quantities;
    private ArrayList<Integer> roundedPrices;
    private Context mContext;

    JSONArray response;
    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_QUANTITY = "quantity";
    public static final String TAG_PRICE = "price";
    public static final String IMG = "emp";
    public static final String PT_ID = "emp_id";
    public static final String TAG_GRAM = "gram";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String STRING_IMAGE_URI = "image";
    public static final String TAG_ID = "product_id";
    long defaulValue;
    String key;
    String imagee;
    String customerId;
    TextView totalText, statusText;
    String count;
    SharedPreferences sharedpreferences;
    Button actionButton;
    Bundle bundle;
    /**
     * Running total of every parsed price; showGrid adds to it and nothing shown resets it, so a
     * second call would add to the first total.
     */
    private double sum = 0.00;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recylerview_list);
        checkInternetConenction();
        mContext=this;
        payment = new ArrayList<String>();
        gram = new ArrayList<String>();
        quantityValues = new ArrayList<Integer>();
        quantities = new ArrayList<String>();
        images = new ArrayList<String>();
        prices = new ArrayList<String>();
        roundedPrices = new ArrayList<Integer>();
        names = new ArrayList<String>();
        ptid = new ArrayList<String>();

        // A missing customer key yields "", in which case the order request goes to
        // Config.getOrder with nothing appended.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String name = sharedpreferences.getString(UserName, "");
        String number = sharedpreferences.getString(Number, "");
        customerId = sharedpreferences.getString(Customer, "");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A linear manager lays out one order per row, top to bottom.
        RecyclerView.LayoutManager  recylerViewLayoutManager = new LinearLayoutManager(mContext); // Setting the LayoutManager
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        db = new DBADapterr(this);
        // The adapter returned by open() replaces the field, and onPostExecute in deleteData later
        // uses it for the counter.
        db = db.open();

        ImageUrlUtils imageUrlUtils = new ImageUrlUtils();

        String[] imageWishlist = imageUrlUtils.getWishlistImageUri();
        String[] wishListName = imageUrlUtils.getWishlistName();
        String[] wishListPrice = imageUrlUtils.getWishlistPrice();

        checkInternetConenction();
        getData();
    }

        /**
         * Volley runs the request off the main thread and delivers the parsed array to onResponse
         * on the main thread, where showGrid fills the list. The error listener has an empty body,
         * so on failure no adapter is set.
         */
        public void getData() {
            final ProgressDialog loading = ProgressDialog.show(this, "Please wait...Please wait..", "Fetching data...", false, false);
            loading.dismiss();


            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Config.getOrder+customerId,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            showGrid(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

            // A fresh request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(jsonArrayRequest);
        }


        /**
         * Parses each order object into parallel lists, then builds the adapter from them. A
         * missing field reads as "", so every object adds one entry to every list.
         */
        private void showGrid(JSONArray jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = null;
                try {
                    // getJSONObject throws JSONException when element i is not an object; the
                    // catch then skips that element and the loop continues with the next one.
                    obj = jsonArray.getJSONObject(i);

                    images.add(obj.optString(TAG_IMAGE_URL));
                    ptid.add(obj.optString(TAG_ID));
                    names.add(obj.optString(NAME));
                    prices.add(obj.optString(PRICE));
                    gram.add(obj.optString(TAG_GRAM));
                    quantities.add(obj.optString(TAG_QUANTITY));
                    payment.add(obj.optString("payment"));

                    // Prefixing "0" lets an empty or missing price parse as zero: "" becomes "0"
                    // and gives 0.0, while "12.5" becomes "012.5" and gives 12.5. Prices must be
                    // empty or non-negative decimal text, because "-5" becomes "0-5" and throws
                    // NumberFormatException, which this catch does not handle.
                    price="0"+prices.get(i);
                    float priceValue=Float.parseFloat(price);
                    sum+=priceValue;
                    // After the loop this holds the last index as text, one less than the number
                    // of orders parsed.
                    count=Integer.toString(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Math.round on a float gives an int rounded half up, so 12.5 is stored as 13 and
            // 12.49 as 12.
            for(index=0;index<prices.size();index++) {
                float f= Float.valueOf("0"+prices.get(index));
                roundedPrices.add(Math.round(f));
            }

            // The adapter is given the quantities strings, not these ints.
            for(index=0;index<quantities.size();index++) {
                // Same "0" prefix trick: "3" becomes "03" and gives 3, and "" gives 0; a decimal
                // such as "2.5" throws NumberFormatException.
                quantityValues.add(Integer.valueOf("0"+quantities.get(index)));
            }

            // The adapter keeps references to these very lists rather than copies, so it reads
            // whatever they hold at bind time.
            recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, images,names,roundedPrices,ptid,gram,payment,quantities));
        }

    /**
     * Binds one order per row from the parallel lists it is given, and starts Cat1 for the tapped
     * row.
     */
    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private ArrayList<String> mImageUri;
        private ArrayList<String> mName;
        private ArrayList<Integer> mPrice;
        private ArrayList<String> mPid;
        private ArrayList<String> mGram;
        private ArrayList<String> mQty;
        private ArrayList<String> mPayment;

        private RecyclerView mRecyclerView = null;
        /**
         * Every list must be at least as long as prices, since getItemCount uses that outer list
         * and onBindViewHolder reads each list at the row's position.
         */
        public SimpleStringRecyclerViewAdapter(RecyclerView recyclerView, ArrayList<String> imageUri, ArrayList<String> name, ArrayList<Integer> price,ArrayList<String> pid,ArrayList<String> gram, ArrayList<String> payment, ArrayList<String> qty) {


            mPid =pid;
            mName = name;
            mPrice = price;
            mImageUri = imageUri;
            mRecyclerView = recyclerView;
            mGram = gram;
            mPayment = payment;
            mQty = qty;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.model, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Detaching the Fresco controller and clearing the drawable callback stops an image load
         * started for the old row from drawing into the recycled view.
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.mImageView.getController() != null) {
                holder.mImageView.getController().onDetach();
            }
            if (holder.mImageView.getTopLevelDrawable() != null) {
                holder.mImageView.getTopLevelDrawable().setCallback(null);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            Uri uri = Uri.parse(mImageUri.get(position));
            holder.mImageViewWishName.setText(mName.get(position));
            holder.mImageViewWishPrice.setText("\u20b9 " + String.valueOf(mPrice.get(position)));
            holder.mImageView.setImageURI(uri);
            holder.textGram.setText(mGram.get(position)+" g");
            holder.textQty.setText(mQty.get(position));
            holder.textPayment.setText("Payment :"+mPayment.get(position));





            // position is captured at bind time, so the listener uses the row index the view was
            // bound with.
            holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a snackbar when offline; the intent below is built and started
                    // whatever the result.
                    boolean con=checkInternetConenction(v);

                    Intent itemDetails = new Intent(mContext, Cat1.class);
                    itemDetails.putExtra("image", mImageUri.get(position));
                    itemDetails.putExtra("ImagePosition", position);

                    // The detail screen receives the rounded integer as text, for example "13" for
                    // a listed price of 12.5.
                    int roundedPrice=mPrice.get(position);          //Passing price to Item Details Page
                    itemDetails.putExtra("price", String.valueOf(roundedPrice));
                    itemDetails.putExtra("name", mName.get(position));          //Passing name to Item Details Page
                    // The id comes from the object's "product_id" field.
                    itemDetails.putExtra("id", mPid.get(position));                        //Passing Id to Item Details Page

                    mContext.startActivity(itemDetails);
                }

                // Shows a snackbar on the clicked view when both mobile and wifi are down
                private boolean checkInternetConenction(View v) {
                boolean check = false;
                ConnectivityManager connec;
                getBaseContext();
                // getSystemService is called on the enclosing activity, not on the clicked view's
                // context.
                connec = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Online if either network reports CONNECTED or CONNECTING; each call to
                // ConnectivityReceiver.state queries one network type.
                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                        android.net.NetworkInfo.State.CONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                                android.net.NetworkInfo.State.CONNECTING ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                                android.net.NetworkInfo.State.CONNECTING ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                                android.net.NetworkInfo.State.CONNECTED) {
                    check = true;
                } else if (
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                                android.net.NetworkInfo.State.DISCONNECTED ||
                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                                        android.net.NetworkInfo.State.DISCONNECTED) {
                    // Reached only when neither network is up and at least one reports
                    // DISCONNECTED; any other state combination returns false without a message.
                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    check = false;
                }
                return check;
            }
            });

        }

        @Override
        public int getItemCount() {
            // Uses the activity's prices list, which has the same length as mPrice because
            // showGrid rounds one value per price.
            return prices.size();
        }

        /**
         * Looks up the row's views once, so binding only sets their contents.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final SimpleDraweeView mImageView;
            public final TextView mImageViewWishName;
            public final TextView mImageViewWishPrice,textQty,textGram,textPayment;
            public final LinearLayout mLayoutItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image_wishlist);
                mImageViewWishName = (TextView) view.findViewById(R.id.wish_name);
                mImageViewWishPrice = (TextView) view.findViewById(R.id.wish_price);
                mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item_desc);
                textGram = (TextView) view.findViewById(R.id.gram);
                textPayment = (TextView) view.findViewById(R.id.payment);
                textQty = (TextView) view.findViewById(R.id.qty);


            }
        }
    }
    /**
     * Runs the delete request on a background thread and updates the local counter after the
     * server replies; pidToDelete and customerId must be set before calling.
     */
    public void deleteData()
    {
        class DeleteEmployee extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            //this method will be called before execution
            //so that user can understand that he should wait
            //as network operation may take some time
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last two arguments make the dialog non-indeterminate and non-cancelable, so
                // the user cannot dismiss it until onPostExecute does.
                loading = ProgressDialog.show(OrderListActivity.this, "Deleting...", "Wait...", false, false);
            }

            //this method will be called after execution
            //so here we are displaying a toast with the response string
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // Shows the raw server response text as the toast message.
                Toast.makeText(OrderListActivity.this, s, Toast.LENGTH_LONG).show();
                int c=0;
                db.insertEntry();
                String id_value="1";
                // Reads the counter stored under entry id "1" as text.
                String r= db.getSinlgeEntry(id_value);

                // Integer.parseInt throws NumberFormatException if the stored entry is not integer
                // text.
                int i=Integer.parseInt(r);
                if (i>0)
                {
                    // Lowers the count by one but never below zero: "3" becomes "2", and "0" stays
                    // "0".
                    c=i-1;
                }
                String newCount=Integer.toString(c);
                // Writes the new count back to the same entry id "1".
                db.updateEntry(id_value,newCount);
            }

            //in this method we will do the request handling operation
            @Override
            protected String doInBackground(Void... params) {
                RequestHandler rh = new RequestHandler();
                // The base URL ends in "&pid=" and the product id is passed separately, so the
                // request targets this customer's record for that product.
                String s = rh.sendGetRequestParam(Config.Delete_Wish+customerId+"&pid=", OrderListActivity.pidToDelete);
                return s;
            }
        }


            // An AsyncTask instance can be executed only once, so each deleteData call creates a
            // new one.
            DeleteEmployee de = new DeleteEmployee();
            de.execute();

    }

    /**
     * Activity-level variant of the row check: with no view to anchor a snackbar it shows a toast,
     * and its result is not used by onCreate.
     */
    private boolean checkInternetConenction() {
        boolean check = false;
        ConnectivityManager connec;
        getBaseContext();
        connec = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                android.net.NetworkInfo.State.CONNECTED ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                        android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                        android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                        android.net.NetworkInfo.State.CONNECTED) {
            check = true;
        } else if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) ==
                        android.net.NetworkInfo.State.DISCONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) ==
                                android.net.NetworkInfo.State.DISCONNECTED) {
            // Shown only when neither network is up and at least one reports DISCONNECTED; other
            // state combinations return false silently.
            Toast.makeText(this, "Connection Failed!." +
                    "Please check your network settings.", Toast.LENGTH_LONG).show();
            check = false;
        }
        return check;
    }
}
