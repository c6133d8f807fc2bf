/*
 * Shows a two-column staggered grid of products fetched from the server and lets the user open a
 * product or add it to the wishlist. onCreateView inflates a RecyclerView, registers this fragment
 * with a GetPrizeName1 loader and starts it. When the loader reports back, onXMLDataReady stores
 * the lists and setupRecyclerView builds an adapter over them. Tapping an item starts Cat1 with
 * its details; tapping the heart stores ids in fields that addwishwish then posts in the
 * background. Connectivity checks only show a message and never block an action.
 */
package com.synovex.ecom.fragments;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synovex.ecom.ActivityE.Cat1;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.MainActivity;
import com.synovex.ecom.startup.RequestHandler;
import com.synovex.ecom.startup.TinyDB;
import com.synovex.ecom.utility.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class ImageListFragment extends Fragment implements GetPrizeName1.OnXMLLoadFinishedListener {

    /**
     * Static, so every instance shares the activity last set in onCreate; the item click uses it
     * to start Cat1.
     */
    private static MainActivity mActivity;
    /**
     * Written by the wishlist click just before addwishwish starts, then read by its background
     * task as the request parameters.
     */
    private String customerKey, productId;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file from which the wishlist click reads "customerkey", with
     * an empty string as the default.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    TinyDB tinydb;
    String nameText;
    String priceText;
    ArrayList<String> wish;
    String id;
    String[] values;
    String[] array_value;
    /**
     * Replaced by the loader's lists in onXMLDataReady; until then they are empty and no adapter
     * is set.
     */
    ArrayList<Integer> priceList;
    ArrayList<String> nameList;
    ArrayList<String> idList;
    ArrayList<String> imageList;
    String highlightLabel;
    String stringImageUri;
    private Context context;

    public ImageListFragment() {
    }

    /**
     * Intent extra keys for the image URL and the adapter position passed to Cat1.
     */
    public static final String STRING_IMAGE_URI = "ImageUri";
    public static final String STRING_IMAGE_POSITION = "ImagePosition";

    /**
     * The item click sends price, name and id under literal keys with the same text as these
     * constants.
     */
    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String ID = "id";


    RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows a toast when offline; the fragment is set up the same way either way.
        checkInternetConenction();
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        mActivity = ((MainActivity) getActivity());
        wish = new ArrayList<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String customer = sharedPreferences.getString("customerkey", "");
        sharedpreferences = getActivity().getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        priceList = new ArrayList<>();
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        imageList = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        GetPrizeName1 xml = new GetPrizeName1();
        // The layout's root view is itself the RecyclerView, so it is cast and returned directly;
        // it stays empty until the loader answers.
        rv = (RecyclerView) inflater.inflate(
                R.layout.fragment_recylerview, container, false);



        // The listener must be registered before execute, because onPostExecute calls it directly.
        // A new loader runs each time the view is recreated.
        xml.setOnXMLLoadFinishedListener(this);
        xml.execute();



        return rv;
    }


    private void setupRecyclerView(RecyclerView recyclerView, ArrayList<Integer> priceList, ArrayList<String> nameList,ArrayList<String> idList, ArrayList<String> imageList) {

        // Turns the lists into arrays for the adapter; the copies typed as String[].class need
        // every element to be a String.
        Integer[] price = priceList.toArray(new Integer[priceList.size()]);

        //name
        Object[] name = nameList.toArray();
        String[] nameString = Arrays.copyOf(name, name.length, String[].class);

        //id
        Object[] pid = idList.toArray();
        String[] idString = Arrays.copyOf(pid, pid.length, String[].class);

        //image
        Object[] image = imageList.toArray();
        String[] imageString = Arrays.copyOf(image, image.length, String[].class);

        for (int i =0;i<price.length;i++){
        }

        // Needs an arguments bundle, because getArguments() returns null when none was set and the
        // lookup then throws. A missing "type" key reads as 0 and takes the last branch.
        if (getArguments().getInt("type") == 1) {

           String[] imgUrls = ImageUrlUtils.getOffersUrls();
        } else if (getArguments().getInt("type") == 2) {
            String[] imgUrls = ImageUrlUtils.getElectronicsUrls();
        } else if (getArguments().getInt("type") == 3) {
           String[] imgUrls = ImageUrlUtils.getLifeStyleUrls();
        } else if (getArguments().getInt("type") == 4) {
           String[] imgUrls = ImageUrlUtils.getHomeApplianceUrls();
        } else if (getArguments().getInt("type") == 5) {
           String[] imgUrls = ImageUrlUtils.getBooksUrls();
        } else {
           String[] imgUrls = ImageUrlUtils.getImageUrls();
        }

        //use of stagger layout option
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


        recyclerView.setLayoutManager(layoutManager);
        // The image URLs become the adapter's items, so their count sets the row count, and the
        // price, name and id arrays are read at the same positions.
        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, imageString, price, nameString, idString));
    }


    /**
     * Runs on the UI thread from the loader's onPostExecute, so it may touch the RecyclerView. It
     * keeps the loader's lists by reference and rebuilds the adapter from them.
     */
    @Override
    public void onXMLDataReady(ArrayList<Integer> prices,ArrayList<String> names, ArrayList<String> ids, ArrayList<String> images) {

        priceList = new ArrayList<>();
        priceList = prices;
        //Get name
        nameList = new ArrayList<>();
        nameList = names;
        //Get id
        idList = new ArrayList<>();
        idList = ids;
        //Get image
        imageList = new ArrayList<>();
        imageList = images;

        returnResult();

    }

    /**
     * rv is already inflated here, because the loader starts only in onCreateView after the
     * inflate.
     */
    public void returnResult() {

        setupRecyclerView(rv, priceList, nameList,idList, imageList);
    }

    /**
     * Binds parallel arrays by position: mValues holds image URLs, mPrice the rounded prices,
     * mName the names and mPid the product ids.
     */
    public class SimpleStringRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private String[] mValues,mPid, mName;
        private Integer[] mPrice;
        private RecyclerView mRecyclerView;

        public SimpleStringRecyclerViewAdapter(RecyclerView recyclerView,
                                               String[] items, Integer[] price, String[] name,String[] id) {
            mPrice = price;
            mPid = id;
            mName = name;
            mValues = items;

            mRecyclerView = recyclerView;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final SimpleDraweeView mImageView;
            public final TextView name_price;
            public final TextView name_gold;
            public final LinearLayout mLayoutItem;
            public final ImageView mImageViewWishlist;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                name_gold = (TextView) view.findViewById(R.id.name_gold);
                name_price = (TextView) view.findViewById(R.id.name_price);
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image1);

                mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
                mImageViewWishlist = (ImageView) view.findViewById(R.id.ic_wishlist);
            }
        }

        @Override
        public SimpleStringRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Detaches the drawee controller and clears the drawable callback when a row is recycled,
         * so the old image is released before the holder is reused.
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.mImageView.getController() != null)
                holder.mImageView.getController().onDetach();
            if (holder.mImageView.getTopLevelDrawable() != null)
                holder.mImageView.getTopLevelDrawable().setCallback(null);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Runs the connectivity check for every bound row, so an offline user can see the
            // toast again and again while scrolling.
            checkInternetConenction();
            Uri uri = Uri.parse(mValues[position]);
            holder.mImageView.setImageURI(uri);


                  // Shows the rounded integer price after a fixed symbol and a space, e.g. 150
                  // appears as the symbol followed by " 150".
                  holder.name_price.setText("\u20b9 " + mPrice[position]);


            holder.name_gold.setText(mName[position]);


            holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager connec = (ConnectivityManager) getActivity().getApplicationContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The snackbar appears only when neither transport is connected or connecting
                    // and at least one reports DISCONNECTED. The check does not return, so the
                    // intent below still starts when offline.
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED) {

                        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

                            Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();

                        }
                    }

                    Intent i = new Intent(mActivity, Cat1.class);
                    i.putExtra(STRING_IMAGE_URI, mValues[position]);
                    i.putExtra(STRING_IMAGE_POSITION, position);
                    // The price is sent as text, e.g. the Integer 150 becomes "150".
                    i.putExtra("price", mPrice[position].toString());
                    i.putExtra("name", mName[position]);
                    i.putExtra("id", mPid[position]);

                    mActivity.startActivity(i);


                }
            });
            holder.mImageViewWishlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager connec = (ConnectivityManager) getActivity().getApplicationContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                            && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED) {

                        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

                            Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();

                        }
                    }
                    // Stores the tapped product id and the saved customer key in fields, because
                    // addwishwish reads them from its background task rather than taking them as
                    // arguments.
                    productId = mPid[position];
                    sharedpreferences = getActivity().getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                    customerKey = sharedpreferences.getString("customerkey", "");
                    // The filled heart is shown at once, before the server answers, and the reply
                    // does not change it.
                    holder.mImageViewWishlist.setImageResource(R.drawable.favorite);
                    addwishwish();


                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from the image URL array alone.
            return mValues.length;
        }
    }
    /**
     * Posts customerKey and productId as customer_id and product_id to the wishlist script through
     * RequestHandler, off the UI thread. It then shows the server's raw reply text as a long
     * toast.
     */
    private void addwishwish() {

        class AddEmployee extends AsyncTask<Void, Void, String> {

            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // getActivity() is called only when the request finishes, so the fragment must
                // still be attached at that point.
                Toast.makeText(getActivity().getApplicationContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(Void... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id", customerKey);
                params.put("product_id", productId);


                RequestHandler rh = new RequestHandler();

                String res = rh.sendPostRequest("http://www.shop.example/MobileApp/addwish.php", params);
                return res;
            }
        }

        AddEmployee ae = new AddEmployee();
        ae.execute();
    }

    /**
     * Returns true when mobile or wifi is connected or connecting. Otherwise it shows a toast and
     * returns false if either reports DISCONNECTED, and returns false silently for any other mix.
     * For example, mobile DISCONNECTED with wifi CONNECTED returns true with no toast.
     */
    private boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getActivity().getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            return true;

        } else if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(getActivity().getApplicationContext(), "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();

            return false;
        }
        return false;
    }


}
