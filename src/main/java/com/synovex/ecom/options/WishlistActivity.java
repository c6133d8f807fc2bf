/*
 * Shows the signed-in customer's wishlist as a scrolling list and lets them open or delete its
 * items. The customer key is read from shared preferences, and getWish fetches the items through
 * Retrofit. The reply fills the parallel lists images, ptid, wishNames and prices in the same
 * order, and roundedPrices is built from prices. The adapter keeps references to those lists and
 * reads each one at the same position, so a row's image, name, price and id stay matched. Tapping
 * a row opens Cat1 with that item's details. Tapping its wishlist icon calls deleteWish, which
 * lowers a stored count in DBADapterr and then restarts this screen so getWish runs again.
 */
package com.synovex.ecom.options;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.synovex.ecom.ActivityE.Cat1;
import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.AddWish;
import com.synovex.ecom.RETROFIT.GetWish;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.startup.TinyDB;
import com.synovex.ecom.utility.Config;
import com.synovex.ecom.utility.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WishlistActivity extends AppCompatActivity {
    private GridView gridView;
    /**
     * images, prices, wishNames and ptid are parallel lists. Entry i of each comes from the same
     * server item, and they are only appended to in getWish's reply handler.
     */
    private ArrayList<String> images;
    private ArrayList<String> prices;
    private ArrayList<String> wishNames;
    private ArrayList<String> ptid;
    SharedPreferences sharedpreferences;
    private Context mContext;
    RecyclerView recyclerView;
    TinyDB tinydb;
    TextView subLabel;
    TextView label;
    private ArrayList<String> quantities;
    static String pidToDelete;
    /**
     * One whole-number price for each entry in prices, in the same order. It is filled after
     * prices is complete and is what the rows display.
     */
    private ArrayList<Integer> roundedPrices;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String UserName = "nameKey";
    public static final String Number = "numberkey";
    public static final String Customer = "customerkey";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String STRING_IMAGE_URI = "image";

    public static final String PT_ID = "emp_id";
    public static final String IMG = "emp";
    public static final String PRICE = "price";
    public static final String TAG_QUANTITY = "quantity";
    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_PRICE = "price";
    JSONArray response;
    String key;
    long defaulValue;
    Bundle bundle;
    String data;
    long counter;
    String customerKey;
    Button button;
    TextView textEmptyWish;
    private ArrayList<String> weights;
    private double sum = 0.0;
    public int array[] = new int[200];
    int index;
    public static final String TAG_GRAM = "gram";
    static String price;
    public static final String TAG_ID = "product_id";
    DBADapterr db;
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recylerview_list);
        checkInternetConenction();
        mContext = this;
        tinydb = new TinyDB(this);
        images = new ArrayList<String>();
        prices = new ArrayList<String>();
        roundedPrices = new ArrayList<Integer>();
        wishNames = new ArrayList<String>();
        ptid = new ArrayList<String>();
        textEmptyWish = findViewById(R.id.text_empty_wish);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences.getString("customerkey", "");
        sharedpreferences.getString("email", "");
        // Falls back to an empty key when no customer key has been saved, and that empty key is
        // still sent to the server by getWish.
        customerKey = sharedpreferences.getString("customerkey", "");
        System.out.println("A4 Value-------------------->"+customerKey);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager recylerViewLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        db = new DBADapterr(this);
        // open() returns the adapter that later calls use, so db is reassigned to that result
        // before deleteWish touches it.
        db = db.open();
        ImageUrlUtils imageUrlUtils = new ImageUrlUtils();
        imageUrlUtils.getWishlistImageUri();
        imageUrlUtils.getWishlistName();
        imageUrlUtils.getWishlistPrice();
        checkInternetConenction();
        getWish(customerKey);
    }



    /**
     * Builds a Retrofit client and asks the server for this customer's wishlist. The reply is
     * handled asynchronously, and on Android Retrofit delivers it on the main thread, so the
     * handler can touch views directly.
     */
    private void getWish(final String customerKey){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<GetWish>> call = service.getWish(customerKey);
        call.enqueue(new Callback<List<GetWish>>() {
            @Override
            public void onResponse(Call<List<GetWish>> call, Response<List<GetWish>> response) {
                List<GetWish> userData = response.body();
                // An error reply has no body: nothing to show, as when the call fails.
                if (userData == null) return;
                int itemCount=userData.size();
                // For an empty list, only the empty-wishlist text and a toast are shown, and no
                // adapter is attached.
                if (itemCount==0) {
                    Toast.makeText(WishlistActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                    textEmptyWish.setVisibility(View.VISIBLE);
                }else {
                    textEmptyWish.setVisibility(View.GONE);

                    // Appends rather than replaces, so the lists hold exactly one reply only
                    // because each screen instance calls getWish once from onCreate.
                    for (int i = 0; i < userData.size(); i++) {

                        String product_id = userData.get(i).getProduct_id();
                        String image = userData.get(i).getImage();
                        String price = userData.get(i).getPrice();
                        String model = userData.get(i).getModel();
                        images.add(image);
                        ptid.add(product_id);
                        wishNames.add(model);
                        prices.add(price);
                        System.out.println("WishName------->" + model);
                        System.out.println("poduct_id------->" + product_id);
                        System.out.println("Image------->" + image);
                        System.out.println("Price------->" + price);

                        // Ends as the index of the last item, for example "2" for three items.
                        count = Integer.toString(i);
                    }
                    index = 0;
                    // Each price string must parse as a float. Rounding is half-up, so "199.50"
                    // becomes 199.5f and then 200, while "199.49" becomes 199.
                    while (index < prices.size()) {
                        float f = Float.valueOf(prices.get(index).trim()).floatValue();
                        roundedPrices.add(Math.round(f));
                        index++;
                    }
                    // Attached only after roundedPrices is complete, because getItemCount counts
                    // prices and each bound row reads roundedPrices at the same position.
                    recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, images, wishNames, roundedPrices,ptid));
                }
            }

            @Override
            public void onFailure(Call<List<GetWish>> call, Throwable t) {
                // A network or conversion failure is only logged, and the list stays empty with
                // the empty-wishlist text unchanged.
                System.out.println("Error---------------------->" + t.getMessage());
            }
        });
    }




    /**
     * Asks the server to remove one product from this customer's wishlist. When the reply arrives,
     * it updates the stored count and reloads the screen.
     */
    private void deleteWish(final String customerKey,String product_id){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<AddWish> call = service.DeleteWish(customerKey,product_id);
        System.out.print("Product----------->"+product_id+"Customer----------------->" + customerKey);
        call.enqueue(new Callback<AddWish>() {
            @Override
            public void onResponse(Call<AddWish> call, Response<AddWish> response) {
                AddWish userdata = response.body();
                // Only this exact reply text counts as success; any other text, including
                // different letter case, or an error reply (null body), shows the failure toast
                // and leaves the stored count unchanged.
                if (userdata != null && "Deleted Successfully".equals(userdata.getInsert())){
                    // The stored count sits under id "1" and must be a numeric string. It drops by
                    // one but never goes below zero, so "3" becomes 2 and "0" stays 0.
                    int c = 0;
                    db.insertEntry();
                    String  id_value = "1";
                    String r = db.getSinlgeEntry(id_value);
                    int i = Integer.parseInt(r);
                    if (i > 0) {
                        c = i - 1;
                    }
                    String newCount = Integer.toString(c);
                    db.updateEntry(id_value, newCount);
                    Toast.makeText(WishlistActivity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(), "Could not deleted!", Toast.LENGTH_SHORT).show();
                }
                // Reload this screen once the server has answered
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<AddWish> call, Throwable t) {
                System.out.println("Error----------------->" + t.getMessage());
            }
        });
    }




    /*
     * Returns whether the mobile or wifi network is connected or connecting;
     * shows a toast when a network is disconnected.
     * */
    private boolean checkInternetConenction() {
        // The return value is true when either mobile or wifi is connected or connecting. If
        // neither is, and neither reports DISCONNECTED, it returns false without showing a toast.
        boolean isInternet = false;
        ConnectivityManager connec = (ConnectivityManager) getBaseContext()
                .getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED
                ||

                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING
                ||

                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING
                ||

                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            isInternet = true;

        } else if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                ||

                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(
                    WishlistActivity.this,
                    "Connection Failed!.Please check your network settings.",
                    Toast.LENGTH_LONG).show();

        }

        return isInternet;
    }
    /**
     * Binds one row for each wishlist entry, using the lists passed in by reference and indexing
     * all of them with the same position.
     */
    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private ArrayList<String> mWishlistImageUri;
        private ArrayList<String> mWishlistName;
        private ArrayList<Integer> mWishlistPrice;
        private ArrayList<String> mPid;
        private RecyclerView mRecyclerView;

        public SimpleStringRecyclerViewAdapter(RecyclerView recyclerView, ArrayList<String> wishlistImageUri, ArrayList<String> wishlistName, ArrayList<Integer> wishlistPrice,ArrayList<String> pid) {

            mPid = pid;
            mWishlistImageUri = wishlistImageUri;
            mWishlistName = wishlistName;
            mWishlistPrice = wishlistPrice;
            mRecyclerView = recyclerView;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_wishlist_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Before a row is reused, this detaches the Fresco controller and clears the top
            // drawable's callback, so the old drawable no longer invalidates the reused view.
            if (holder.mImageView.getController() != null) {
                holder.mImageView.getController().onDetach();
            }
            if (holder.mImageView.getTopLevelDrawable() != null) {
                holder.mImageView.getTopLevelDrawable().setCallback(null);
            }

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mImageViewWishName.setText(mWishlistName.get(position));
            // The rounded price is shown after a rupee sign, so 200 appears as "₹ 200".
            holder.mImageViewWishPrice.setText("\u20B9 " + String.valueOf(mWishlistPrice.get(position)));

            // Loads the image as a bitmap and first shows a half-size thumbnail with a
            // placeholder. Both the source and the resized result are cached on disk.
            Glide.with(mContext)
                    .load(mWishlistImageUri.get(position))
                    .asBitmap()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.loadse)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImageView);
            System.out.print("s--------------------->"+ mWishlistImageUri.get(position));

            holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Check for internet connection
                    ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The network check only warns with a snackbar. The detail screen opens
                    // whether or not the device is connected.
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
                        // connected

                    } else if (
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                        //not connected
                        Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    Intent intent = new Intent(mContext, Cat1.class);
                    // Pass the item's image, position, price, name and product id
                    intent.putExtra("image", mWishlistImageUri.get(position));
                    intent.putExtra("ImagePosition", position);
                    // Cat1 receives the rounded price as a string, for example "200" rather than
                    // the server's "199.50".
                    int roundedPrice = mWishlistPrice.get(position);
                    intent.putExtra("price", String.valueOf(roundedPrice));
                    intent.putExtra("name", mWishlistName.get(position));
                    intent.putExtra("id", mPid.get(position));
                    mContext.startActivity(intent);
                }
            });
            holder.mImageViewWishlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // As with the row tap, a missing network only produces a warning, and the
                    // delete request is still sent.
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
                        // connected

                    } else if (
                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                        //not connected
                        Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }

                    new ImageUrlUtils();

                   // pidToDelete is static, so every instance of this screen shares the last product
                   // id chosen for deletion.
                   pidToDelete=mPid.get(position);
                    // Reuses the activity's customer key, so the delete goes to the same account
                    // whose list is shown.
                    deleteWish(customerKey,pidToDelete);
                }
            });
        }


        @Override
        public int getItemCount() {
            // This counts the activity's prices list rather than the adapter's own lists. It
            // matches the row data only because roundedPrices gets one entry for each price before
            // the adapter is set.
            return prices.size();
        }

        /**
         * Holds the row's image, name, price, the clickable description area that opens details,
         * and the icon that deletes.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final SimpleDraweeView mImageView;
            public final TextView mImageViewWishName;
            public final TextView mImageViewWishPrice;
            public final LinearLayout mLayoutItem;
            public final ImageView mImageViewWishlist;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image_wishlist);
                mImageViewWishName =  view.findViewById(R.id.wish_name);
                mImageViewWishPrice =  view.findViewById(R.id.wish_price);
                mLayoutItem = view.findViewById(R.id.layout_item_desc);
                mImageViewWishlist = (ImageView) view.findViewById(R.id.ic_wishlist);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Opens Category1 instead of calling super.onBackPressed(), so this screen is not finished
        // by the back key and stays in the task beneath the new one.
        Intent intent = new Intent(this, Category1.class);
        startActivity(intent);
    }
}
