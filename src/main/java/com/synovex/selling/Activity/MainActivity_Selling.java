/*
 * The screen is a search front page. onCreate checks connectivity, asks for fine-location
 * permission and reads a first GPS fix, then starts four independent Retrofit requests that fill
 * the banner pager, the city spinner, the category spinner and the main category grid. The spinner
 * listeners copy each selection into string fields, and the location icon switches a location
 * filter and the distance seek bar on and off. The search button combines these fields into one
 * get_search_categories request, whose results open CategoryItems_GridView. Every response handler
 * and the connectivity listener show or hide the no-internet layout, and onDestroy cancels the
 * banner auto-scroll timer.
 */
package com.synovex.selling.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import com.synovex.ConnectivityReceiver.MyApplication;
import com.synovex.ecom.R;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.selling.Activity.AdapterClass.Flipper_Adapter;
import com.synovex.selling.Activity.AdapterClass.MainCategory_GridViewAdapter;
import com.synovex.selling.Activity.AdapterClass.SpinnerAdapter_Category;
import com.synovex.selling.Activity.AdapterClass.SpinnerAdapter_City;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.GPSTrack.GPSTracker;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Banner;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Categories;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_items;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Cities;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Main_Category_items;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity_Selling extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {


    Button btnShowLocation;
    /**
     * Filled from GPSTracker in onCreate, and again on each search while the location filter is
     * on. When both are 0.0 the search treats it as having no fix.
     */
    double latitude;
    double longitude;
    String networkStatus;
    private Button button_search;
    private SeekBar seekBar;
    TextView txt_miles;
    /**
     * Holds the latest seek bar progress. Search never reads this field directly; it parses
     * txt_miles, which is only updated when the user releases the thumb.
     */
    int progressChangedValue = 0;

    /**
     * Request code for the fine-location permission request made in onCreate.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * True while the location filter is on. It decides whether a search sends fresh coordinates or
     * empty strings.
     */
    boolean location = false;
    int i = 0;

    ViewPager image_banner;
    Timer timer;
    /**
     * Index of the next banner page the auto-scroll will show. It returns to 0 when it reaches the
     * page count.
     */
    int currentPage = 0;
    /**
     * The banner timer fires first after DELAY_MS (1000 ms) and then every PERIOD_MS (10000 ms).
     */
    final long DELAY_MS = 1000;
    final long PERIOD_MS = 10000;
    /**
     * Text form of the first fix taken in onCreate. The location search builds its own local
     * copies from a fresh fix, so these fields keep the first values.
     */
    private String str_lat, str_lon;
    ImageView image_srch, imageView_location;
    Spinner spinner_city, spinner_cat;
    ProgressDialog progressDialog;

    GridView gridView_main;

    /**
     * Parallel lists: entries at the same index belong to one row. The cat_search_* lists hold one
     * search result per index, data_list_cat* one category spinner row, main_cat_* one grid cell,
     * and spinner_id/spinner_name one city row. banner_list is created in the banner response
     * rather than here.
     */
    ArrayList<String> data_list, banner_list, cat_search_title, cat_search_id,
            cat_search_img, cat_search_loc, cat_search_pid, cat_search_ph_no, data_list_cat, data_list_cat_id,
            data_list_cat_parent, main_cat_id, main_cat_count, main_cat_title, main_cat_img, spinner_id, spinner_name;

    /**
     * The spinner_* fields are set only by the spinner listeners. They stay null until an adapter
     * is set and a first selection is reported, which is why the search button checks the two
     * names for null.
     */
    String miles, spinner_city_item_id, spinner_city_item_name, spinner_cat_item_id, spinner_cat_item_name;
    GPSTracker gps;
    LinearLayout activity_no__internet_;
    /**
     * 0 means the location filter is off and 1 means it is on. The location icon's click handler
     * keeps it in step with location.
     */
    int locationToggle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__selling);
        activity_no__internet_ = (LinearLayout) findViewById(R.id.no_internet_main);
        // Needs activity_no__internet_ to be found first, because showSnack changes its
        // visibility.
        checkConnection();

        // The request does not block. The GPSTracker below is created at once, before the user has
        // answered the permission prompt.
        if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
        }
        gps = new GPSTracker(MainActivity_Selling.this);
        // onCreate already runs on the main thread, so runOnUiThread runs this block at once
        // instead of posting it for later.
        MainActivity_Selling.this.runOnUiThread(new Runnable() {
            public void run() {
                // check if GPS enabled
                if (gps.canGetLocation()) {


                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    str_lat = String.valueOf(latitude);
                    str_lon = String.valueOf(longitude);
                    Log.d("lon", str_lon);
                    Log.d("lat", str_lat);

                    System.out.println("Lat Lang------------------->" + str_lon + "asdsada----------->" + str_lat);
                } else {
                    // can't get location
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings

                    gps.showSettingsAlert();

                }

            }
        });


        // Allocated before the requests start, because the response callbacks append into these
        // lists.
        cat_search_id = new ArrayList<>();
        cat_search_loc = new ArrayList<>();
        cat_search_img = new ArrayList<>();
        cat_search_ph_no = new ArrayList<>();
        cat_search_title = new ArrayList<>();
        cat_search_pid = new ArrayList<>();
        data_list = new ArrayList<>();
        data_list_cat = new ArrayList<>();
        data_list_cat_id = new ArrayList<>();
        data_list_cat_parent = new ArrayList<>();
        main_cat_id = new ArrayList<>();
        main_cat_count = new ArrayList<>();
        main_cat_title = new ArrayList<>();
        main_cat_img = new ArrayList<>();
        spinner_id = new ArrayList<>();
        spinner_name = new ArrayList<>();

        image_banner = (ViewPager) findViewById(R.id.imageview_banner);
        image_srch = (ImageView) findViewById(R.id.image_search);
        imageView_location = (ImageView) findViewById(R.id.img_btn_location);
        gridView_main = (GridView) findViewById(R.id.gridview_main_category);
        button_search = (Button) findViewById(R.id.button_search_bus);
        seekBar = (SeekBar) findViewById(R.id.seekbar_distance);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);
        spinner_cat = (Spinner) findViewById(R.id.spinner_cat);
        txt_miles = (TextView) findViewById(R.id.text_miles);

        // The distance can only change after the location icon turns the filter on.
        seekBar.setEnabled(false);

        // The four requests run in parallel and may finish in any order. Banner, city and
        // categories each show and dismiss their own "Loading..." dialog.
        get_banner_images();
        get_city();
        get_categories();
        get_main_categories();


        // Returning true consumes every touch, so the user cannot swipe the banners and only the
        // timer moves the pager.
        image_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();

        image_srch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Search_Results_Activity in place of this screen. finish removes this
                // screen from the back stack.
                Intent i = new Intent(MainActivity_Selling.this, Search_Results_Activity.class);
                startActivity(i);
                finish();


            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Called for every progress change, including each step of a drag. The value is
                // only shown when the drag ends.
                progressChangedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Display the value in textview

                txt_miles.setText(progressChangedValue + " Miles");

            }
        });


        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes both lists directly, because get_city inserts "Any City" at
                // index 0 of both lists together. Position 0 gives id "0" and name "Any City".
                spinner_city_item_id = spinner_id.get(position);
                spinner_city_item_name = spinner_name.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 gives id "" and name "Any Category". For a sub-category row the name
                // carries the "  ---" prefix, but its id is the plain server id.
                spinner_cat_item_id = data_list_cat_id.get(position);
                spinner_cat_item_name = data_list_cat.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        imageView_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // locationToggle flips between 0 and 1. location and the seek bar's enabled state follow it, so
                // a distance can only be chosen while the location filter is on. The background
                // colour shows the current state.
                if (locationToggle == 0) {
                    location = true;
                    seekBar.setEnabled(true);
                    imageView_location.setBackgroundColor(Color.parseColor("#F9841C"));
                    locationToggle = 1;
                } else if (locationToggle == 1) {
                    location = false;
                    seekBar.setEnabled(false);
                    imageView_location.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    locationToggle = 0;
                }


            }
        });


        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked at click time. When offline, only the Snackbar below is
                // shown and no request is made.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {

                    // Both names are null until the spinners have loaded and reported a selection.
                    // In that case the user only sees the toast.
                    if (spinner_city_item_name != null && spinner_cat_item_name != null) {

                        // The text is "<progress> Miles", so "25 Miles" becomes "25". "0 Miles"
                        // becomes "0" and is sent as "1", so a zero distance is never requested.
                        String mile = txt_miles.getText().toString().replace(" Miles", "");
                        if (mile.trim().equals("0")) {
                            miles = "1";
                        } else {
                            miles = mile;
                        }


                        // Logs the first fix from onCreate, not the fresh fix read below.
                        Log.d("datas---", spinner_city_item_id + "," + spinner_cat_item_id + "," + miles + "," + str_lat + "," + str_lon);


                        // With the filter on, the field gps is replaced by a new tracker and a
                        // fresh fix is read. The request is sent from inside the runnable, which
                        // runs at once because click handlers run on the main thread.
                        if (location) {

                            gps = new GPSTracker(MainActivity_Selling.this);
                            MainActivity_Selling.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    // check if GPS enabled
                                    if (gps.canGetLocation()) {


                                        latitude = gps.getLatitude();
                                        longitude = gps.getLongitude();

                                        // These locals shadow the str_lat/str_lon fields, so the
                                        // fresh fix is sent while the fields keep the first one.
                                        String str_lat = String.valueOf(latitude);
                                        String str_lon = String.valueOf(longitude);

                                        System.out.println("Lat Lang------------------->" + str_lon + "asds,ada----------->" + str_lat);


                                        // A search is sent only when both coordinates are
                                        // non-zero. If exactly one is 0.0, neither this block nor
                                        // the no-fix block below runs, and the click has no
                                        // visible effect.
                                        if (latitude != 0.0 && longitude != 0.0) {

                                            // The four city/category conditions exclude each
                                            // other, so exactly one request is sent. A filter left
                                            // at "Any ..." is sent as "Any" instead of its id. For
                                            // example, "Any City" with a real category sends
                                            // ("Any", category id).
                                            if (!spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                                                get_search_categories(spinner_city_item_id, "Any", miles, str_lat, str_lon);
                                            }


                                            if (spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                                                get_search_categories("Any", spinner_cat_item_id, miles, str_lat, str_lon);
                                            }

                                            if (!spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                                                get_search_categories(spinner_city_item_id, spinner_cat_item_id, miles, str_lat, str_lon);
                                            }

                                            if (spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                                                get_search_categories("Any", "Any", miles, str_lat, str_lon);
                                            }

                                        }

                                        // Both coordinates at 0.0 count as no fix. REFRESH starts
                                        // a new instance of this screen and finishes the current
                                        // one, which also fetches every list again.
                                        if (latitude == 0.0 && longitude == 0.0) {

                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity_Selling.this);
                                            alertDialog.setTitle("Could not get location!");

                                            alertDialog.setNeutralButton("REFRESH", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                    Intent intent = new Intent(MainActivity_Selling.this, MainActivity_Selling.class);
                                                    startActivity(intent);
                                                    finish();

                                                }
                                            });

                                            alertDialog.show();

                                        }

                                    } else {
                                        // When GPSTracker reports that no location is available,
                                        // the same REFRESH dialog is shown.
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity_Selling.this);
                                        alertDialog.setTitle("Could not get location!");

                                        alertDialog.setNeutralButton("REFRESH", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                Intent intent = new Intent(MainActivity_Selling.this, MainActivity_Selling.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });


                                        alertDialog.show();

                                    }

                                }
                            });


                        }


                        // Without the filter the coordinates are sent as empty strings. The miles
                        // value computed above is still passed.
                        if (location == false) {

                            if (!spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {

                                get_search_categories(spinner_city_item_id, "Any", miles, "", "");
                            }


                            if (spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                                get_search_categories("Any", spinner_cat_item_id, miles, "", "");
                            }

                            if (!spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                                get_search_categories(spinner_city_item_id, spinner_cat_item_id, miles, "", "");
                            }

                            if (spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                                get_search_categories("Any", "Any", miles, "", "");
                            }
                        }
                    } else {

                        Toast.makeText(MainActivity_Selling.this, "Select city and category!", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // The Snackbar is attached to the activity_main view.
                    Snackbar.make(findViewById(R.id.activity_main),
                            "No internet ,Check your internet connection!",
                            Snackbar.LENGTH_LONG).show();

                }


            }
        });


    }


    /**
     * Loads the city list for spinner_city and shows a blocking "Loading..." dialog while the
     * request runs; any answer or failure dismisses it.
     */
    public void get_city() {

        // A local dialog, so it never interferes with the banner dialog held in the progressDialog
        // field.
        final ProgressDialog progressDialog_city = new ProgressDialog(this);
        progressDialog_city.setMessage("Loading...");
        progressDialog_city.show();


        // Each loader builds its own Retrofit instance with the same base URL and Gson converter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Cities>> call = service.getCity();
        call.enqueue(new Callback<List<Cities>>() {
            @Override
            public void onResponse(Call<List<Cities>> call, retrofit2.Response<List<Cities>> response) {
                // Dismissed first, so the dialog closes even if parsing below throws.
                progressDialog_city.dismiss();

                try {


                    // Connectivity is checked again when the response arrives. If the device is
                    // offline the body is ignored and the no-internet layout is shown.
                    boolean isConnected = ConnectivityReceiver.isConnected();
                    if (isConnected) {
                        activity_no__internet_.setVisibility(View.GONE);

                        // For an unsuccessful HTTP response Retrofit returns a null body. The
                        // size() call then throws, and the catch below only logs it.
                        List<Cities> userData = response.body();

                        Log.d("data_user_city", "" + userData.size());
                        int count = userData.size();

                        // With an empty list the spinner gets no adapter, so the city name stays
                        // null and search stops at its toast.
                        if (count == 0) {
                            Toast.makeText(MainActivity_Selling.this, "No Cities", Toast.LENGTH_SHORT).show();
                        } else {

                            for (int i = 0; i < count; i++) {
                                String id = userData.get(i).getId();
                                String name = userData.get(i).getName();

                                Log.d("name---", "name :" + name);

                                spinner_id.add(id);
                                spinner_name.add(name);

                            }

                            // Inserted after the loop at index 0 of both lists, so the placeholder
                            // is always first. Its id "0" never reaches the server, because search
                            // substitutes "Any" when this name is selected.
                            spinner_id.add(0, "0");
                            spinner_name.add(0, "Any City");

                            SpinnerAdapter_City spinnerAdapter = new SpinnerAdapter_City(MainActivity_Selling.this, spinner_id, spinner_name);
                            spinner_city.setAdapter(spinnerAdapter);

                        }
                    } else {
                        activity_no__internet_.setVisibility(View.VISIBLE);


                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");

                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<List<Cities>> call, Throwable t) {

                // On failure the spinner stays empty and the failure is only logged.
                progressDialog_city.dismiss();
                Log.d("onFailure", t.toString());


            }
        });
    }


    /**
     * Loads categories for spinner_cat, with sub-categories marked by a prefix. The dialog is
     * dismissed once a response or a failure arrives.
     */
    public void get_categories() {

        final ProgressDialog progressDialog_cat = new ProgressDialog(this);
        progressDialog_cat.setMessage("Loading...");
        progressDialog_cat.show();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Categories>> call = service.getCategory();
        call.enqueue(new Callback<List<Categories>>() {
            @Override
            public void onResponse(Call<List<Categories>> call, retrofit2.Response<List<Categories>> response) {


                progressDialog_cat.dismiss();

                try {


                    boolean isConnected = ConnectivityReceiver.isConnected();
                    if (isConnected) {
                        activity_no__internet_.setVisibility(View.GONE);
                        List<Categories> userData = response.body();

                        Log.d("data_user_cat", "" + userData.size());

                        int count = userData.size();


                        if (count == 0) {
                            Toast.makeText(MainActivity_Selling.this, "No Categories", Toast.LENGTH_SHORT).show();
                        } else {


                            for (int i = 0; i < count; i++) {

                                String id = userData.get(i).getId();

                                String title = userData.get(i).getTitle();
                                String parent = userData.get(i).getParent();

                                // Id and parent are appended for every row. Exactly one of the two
                                // title branches below runs, which keeps all three lists the same
                                // length.
                                data_list_cat_id.add(id);
                                data_list_cat_parent.add(parent);

                                if (parent.equals("0")) {

                                    data_list_cat.add(title);

                                }

                                if (!parent.equals("0")) {
                                    // A non-"0" parent marks a sub-category, which is shown
                                    // indented. For example, parent "4" with title "Shoes" shows
                                    // as "  ---Shoes".
                                    data_list_cat.add("  ---" + title);
                                }

                                Log.d("title---", "title :" + title + " ," + parent);


                            }

                            // The placeholder goes to index 0 of all three lists, with an empty id
                            // and an empty parent.
                            data_list_cat_id.add(0, "");
                            data_list_cat_parent.add(0, "");
                            data_list_cat.add(0, "Any Category");

                            // The adapter receives the parent list along with the ids and display
                            // titles.
                            SpinnerAdapter_Category spinnerAdapter = new SpinnerAdapter_Category(MainActivity_Selling.this, data_list_cat_id, data_list_cat, data_list_cat_parent);
                            spinner_cat.setAdapter(spinnerAdapter);

                        }
                    } else {
                        activity_no__internet_.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");

                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<List<Categories>> call, Throwable t) {

                progressDialog_cat.dismiss();
                Log.d("onFailure", t.toString());


            }
        });
    }


    /**
     * Sends one search and appends each result to the cat_search_* lists. On a non-empty result it
     * opens CategoryItems_GridView and finishes this screen. No progress dialog is shown. category
     * is final because the callback passes it on.
     */
    public void get_search_categories(String city, final String category, String distance, String lat, String lon) {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        // city and category are ids or "Any". distance comes from txt_miles. lat and lon are
        // either a fresh fix or empty strings.
        Call<List<Category_items>> call = service.get_main_category(city, category, distance, lat, lon);
        call.enqueue(new Callback<List<Category_items>>() {
            @Override
            public void onResponse(Call<List<Category_items>> call, retrofit2.Response<List<Category_items>> response) {


                try {


                    boolean isConnected = ConnectivityReceiver.isConnected();
                    if (isConnected) {
                        activity_no__internet_.setVisibility(View.GONE);

                        List<Category_items> userData = response.body();

                        Log.d("data_user_any", "" + userData.size());
                        int count = userData.size();

                        // With no results the user stays on this screen and sees a toast.
                        if (count == 0) {
                            Toast.makeText(MainActivity_Selling.this, "No Categories Found!", Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i = 0; i < count; i++) {

                                String id = userData.get(i).getId();
                                String loc = userData.get(i).getLocation();
                                String img = userData.get(i).getFeatured_img();
                                String ph_no = userData.get(i).getPhone_no();
                                String title = userData.get(i).getTitle();
                                String pid = userData.get(i).getPid();


                                // The server returns only image file names, so the thumbs path is
                                // prefixed to build full URLs.
                                String path = "http://www.shop.example/onlineservices/uploads/thumbs/";

                                cat_search_id.add(id);
                                cat_search_img.add(path + img);
                                cat_search_loc.add(loc);
                                cat_search_ph_no.add(ph_no);
                                cat_search_title.add(title);
                                cat_search_pid.add(pid);


                                Log.d("pid------>", "pid :" + pid);
                                Log.d("id------>", "id :" + id);
                                Log.d("loc------>", "loc :" + loc);
                                Log.d("img------>", "img :" + img);
                                Log.d("ph_no------>", "ph_no :" + ph_no);
                                Log.d("title------>", "title :" + title);

                            }

                            // Create an Intent to start the second activity
                            Intent i = new Intent(MainActivity_Selling.this, CategoryItems_GridView.class);

                            // The receiving activity must read these keys. They are list0 to list5
                            // in this order: pid, id, title, location, image URL, phone. The lists
                            // are ArrayList<String>, so they travel as Serializable extras.
                            i.putExtra("list0", cat_search_pid);
                            i.putExtra("list1", cat_search_id);
                            i.putExtra("list2", cat_search_title);
                            i.putExtra("list3", cat_search_loc);
                            i.putExtra("list4", cat_search_img);
                            i.putExtra("list5", cat_search_ph_no);
                            // Passes the argument value, which is "Any" when no category was
                            // chosen.
                            i.putExtra("category", category);

                            startActivity(i);
                            finish();
                        }
                    } else {

                        activity_no__internet_.setVisibility(View.VISIBLE);

                    }


                } catch (Exception
                        e) {
                    Log.d("onResponse", "There is an error");
                    // Unlike the other loaders, this one shows errors to the user as a toast.
                    Toast.makeText(MainActivity_Selling.this, "Search Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();


                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<List<Category_items>> call, Throwable t) {

                Log.d("onFailure", t.toString());

                // The failure toast uses the application context rather than the activity.
                Toast.makeText(getApplicationContext(), "Network error main" + t.toString(), Toast.LENGTH_SHORT).show();


            }
        });
    }


    /**
     * Fills the main category grid with one cell per server row, using the four parallel
     * main_cat_* lists. No progress dialog is shown.
     */
    public void get_main_categories() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Main_Category_items>> call = service.get_main_Category_items();
        call.enqueue(new Callback<List<Main_Category_items>>() {
            @Override
            public void onResponse(Call<List<Main_Category_items>> call, retrofit2.Response<List<Main_Category_items>> response) {


                try {


                    boolean isConnected = ConnectivityReceiver.isConnected();
                    if (isConnected) {
                        activity_no__internet_.setVisibility(View.GONE);


                        List<Main_Category_items> userData = response.body();

                        Log.d("data_user", "" + userData.size());
                        int count = userData.size();


                        if (count == 0) {

                            Toast.makeText(MainActivity_Selling.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();

                        } else {
                            for (int i = 0; i < count; i++) {

                                String id = userData.get(i).getId();
                                String cat_count = userData.get(i).getCatcount();
                                String title = userData.get(i).getTitle();
                                String img = userData.get(i).getFeatured_img();

                                // As in the search, the thumbs path is prefixed to each image file
                                // name.
                                String path = "http://www.shop.example/onlineservices/uploads/thumbs/";

                                main_cat_id.add(id);
                                main_cat_count.add(cat_count);
                                main_cat_title.add(title);
                                main_cat_img.add(path + img);


                                Log.d("id---", "id :" + id);
                                Log.d("count---", "count :" + cat_count);
                                Log.d("img---", "img :" + img);
                                Log.d("title---", "title :" + title);


                            }


                            // The adapter is built only after every row is in the lists, and it
                            // receives all four lists at once.
                            MainCategory_GridViewAdapter customAdapter = new MainCategory_GridViewAdapter(MainActivity_Selling.this, main_cat_id, main_cat_count, main_cat_title, main_cat_img);
                            gridView_main.setAdapter(customAdapter);
                            gridView_main.setFocusable(false);


                        }
                    } else {
                        activity_no__internet_.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");

                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<List<Main_Category_items>> call, Throwable t) {

                // On failure the grid stays empty and the failure is only logged.
                Log.d("onFailure", t.toString());


            }
        });
    }


    /**
     * Loads the banner images into the pager and starts the auto-scroll timer. The progress dialog
     * is kept in a field rather than a local.
     */
    public void get_banner_images() {


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Banner>> call = service.get_banner();
        call.enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(Call<List<Banner>> call, retrofit2.Response<List<Banner>> response) {

                // Dismissed before the connectivity check, so the dialog also closes on the
                // offline path.
                progressDialog.dismiss();

                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {


                    activity_no__internet_.setVisibility(View.GONE);

                    try {




                        List<Banner> userData = response.body();


                        Log.d("data_user", "" + userData.size());
                        int count = userData.size();
                        // A new list is created for each response, so only the banner images from
                        // this response are shown.
                        banner_list = new ArrayList<>();

                        if (count == 0) {
                            Toast.makeText(MainActivity_Selling.this, "No data Found!....", Toast.LENGTH_SHORT).show();
                        } else {


                            for (int i = 0; i < count; i++) {

                                String img = userData.get(i).getFeatured_img();

                                // Banner images use the slider path instead of the thumbs path.
                                String path = "http://www.shop.example/onlineservices/uploads/slider/";

                                banner_list.add(path + img);

                                Log.d("banner------", "banner :" + img);


                            }

                            Flipper_Adapter adapter = new Flipper_Adapter(MainActivity_Selling.this, banner_list);
                            image_banner.setAdapter(adapter);

                            // The page count is fixed when the timer starts.
                            final int NUM_PAGES = banner_list.size();

                            final Handler handler = new Handler();
                            // For example, with 3 pages Update shows pages 0, 1 and 2. Then
                            // currentPage reaches 3, is reset and page 0 shows again. The
                            // post-increment moves the index forward after each page is shown.
                            final Runnable Update = new Runnable() {
                                public void run() {
                                    if (currentPage == NUM_PAGES) {
                                        currentPage = 0;
                                    }
                                    image_banner.setCurrentItem(currentPage++, true);
                                }
                            };


                            // TimerTask runs on a background thread, which must not touch views.
                            // Each tick posts Update to this handler, which was created on the
                            // main thread where Retrofit delivers callbacks.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, DELAY_MS, PERIOD_MS);


                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Log.d("onResponse", "There is an error");

                        e.printStackTrace();
                    }

                } else {

                    // When offline, the pager is left without an adapter and no timer is started.
                    activity_no__internet_.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<List<Banner>> call, Throwable t) {

                Log.d("onFailure", t.toString());
                // On failure the dialog is dismissed and no timer is started.
                progressDialog.dismiss();

            }
        });
    }


    /**
     * Back leaves this screen for Connect_Activity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainActivity_Selling.this, Connect_Activity.class));
        finish();
    }

    /**
     * A single check at creation. Later changes arrive through onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);

    }

    /**
     * Only switches the no-internet layout between GONE and VISIBLE; it shows no Snackbar.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            activity_no__internet_.setVisibility(View.GONE);

        } else {

            activity_no__internet_.setVisibility(View.VISIBLE);


        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Called through the listener registered in onResume whenever connectivity changes while
        // this screen is in front.
        showSnack(isConnected);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers this screen with the application singleton, so connectivity changes reach
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);

    }

    /**
     * The listener set in onResume is cleared here, so a screen that has left no longer receives
     * connectivity changes and is not held by the application.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * The banner timer runs on its own thread, so it is cancelled with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }
}
