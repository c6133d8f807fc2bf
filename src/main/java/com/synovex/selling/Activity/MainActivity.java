/*
 * Runs the selling home screen: it loads banners, cities, categories and main-category tiles from
 * a Retrofit service, fills two spinners and a grid, and rotates banner images on a timer. The
 * user picks a city, a category and a distance, and may tap the location icon to include GPS
 * coordinates. The search button then calls get_search_categories, which passes six parallel
 * result lists to CategoryItems_GridView and finishes this screen. The spinner listeners read the
 * id and name lists by position, so those lists must stay index-aligned with what each spinner
 * adapter shows. The progress dialog shown in onCreate is dismissed by the banner or main-category
 * callback, whichever answers first.
 */
package com.synovex.selling.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.synovex.ecom.R;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity
{
    /**
     * Request code passed with the fine-location permission request in onCreate.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;

    /**
     * Coordinates kept as text because the search call sends them as strings; they stay null until
     * a GPS read succeeds.
     */
    private String str_lat;
    private String str_lon;

    private Button button_search;
    private SeekBar seekBar;
    GPSTracker gps;
    ProgressDialog progressDialog;
    Button btnShowLocation;
    ImageView image_srch, imageView_location,image_banner;

    Spinner spinner_city, spinner_cat;
    TextView txt_miles;
    /**
     * Latest seek bar progress, copied into the label only when the user lifts the finger.
     */
    int progressChangedValue = 0;
    GridView gridView_main;

    /**
     * Ids of the current spinner choices; they stay null until the matching listener fires.
     */
    String spinner_city_item_id, spinner_cat_item_id;
    /**
     * Names start empty, and the search button checks for empty, so no request is sent until both
     * spinners have reported a selection.
     */
    String spinner_city_item_name = "", spinner_cat_item_name = "";
    double latitude, longitude;
    String miles;


    /**
     * Parallel lists filled by search results, where index i in all six describes one result; they
     * become the extras list0 to list5.
     */
    ArrayList<String> cat_search_id;
    ArrayList<String> cat_search_loc;
    ArrayList<String> cat_search_img;
    ArrayList<String> cat_search_ph_no;
    ArrayList<String> cat_search_title;
    ArrayList<String> cat_search_pid;

    /**
     * data_list_cat, data_list_cat_id and data_list_cat_parent back the category spinner,
     * main_cat_* back the grid, and banner_list holds banner file names that are joined with a
     * base path only when shown.
     */
    ArrayList<String> data_list, data_list_cat, data_list_cat_id,data_list_cat_parent, main_cat_id, main_cat_count, main_cat_title, main_cat_img,banner_list;
    ArrayList<String> spinner_id, spinner_name;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Chooses whether a search sends the stored coordinates or empty strings for latitude and
     * longitude.
     */
    boolean location = false;
    /**
     * Index in banner_list of the next banner to show; it wraps to 0 at the end of the list.
     */
    int currentPage=0;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer banner_timer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_selling);

        // Starts before progressDialog is assigned; the callback can dismiss the dialog because
        // Retrofit delivers it later on the main thread, after onCreate has finished.
        get_banner_images();
        // The dialog stays up until the first banner or main-category callback dismisses it,
        // whether that call succeeds or fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        try
        {
            // The permission answer arrives asynchronously, so the GPS read below may run before
            // any grant; the location icon reads the coordinates again later.
            if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Because onCreate already runs on the UI thread, runOnUiThread executes this Runnable
        // immediately, before the views and lists below exist.
        gps = new GPSTracker(MainActivity.this);
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // check if GPS enabled
                if (gps.canGetLocation())
                {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    // These strings are what the search sends when location mode is on; if the GPS
                    // check fails here they stay null until the location icon succeeds.
                    str_lat = String.valueOf(latitude);
                    str_lon = String.valueOf(longitude);
                } else
                {
                    // can't get location
                    // GPS or Network is not enabled

                    gps.showSettingsAlert();
                }
            }
        });

        // Created before any request callback can append to them, since those callbacks run after
        // onCreate returns.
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
        banner_list = new ArrayList<>();

        spinner_id = new ArrayList<>();
        spinner_name = new ArrayList<>();

        // Views the callbacks and listeners below write to or read from.
        image_banner = (ImageView) findViewById(R.id.imageview_banner);
        image_srch = (ImageView) findViewById(R.id.image_search);
        imageView_location = (ImageView) findViewById(R.id.img_btn_location);
        gridView_main = (GridView) findViewById(R.id.gridview_main_category);
        button_search = (Button) findViewById(R.id.button_search_bus);
        seekBar = (SeekBar) findViewById(R.id.seekbar_distance);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);
        spinner_cat = (Spinner) findViewById(R.id.spinner_cat);
        txt_miles = (TextView) findViewById(R.id.text_miles);

        List<String> categories = new ArrayList<String>();
        categories.add("Automobile");
        categories.add("Business Services");
        categories.add("Computers");
        categories.add("Education");
        categories.add("Personal");
        categories.add("Travel");

        ActionBar actionbar = getSupportActionBar();
        // Hides the action bar for this screen.
        actionbar.hide();

        // The three requests run concurrently, and their answers may arrive in any order.
        get_city();
        get_categories();
        get_main_categories();

        // Opens the search results screen and finishes this one, so Back does not return here.
        image_srch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Search_Results_Activity.class);
                startActivity(i);
                finish();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The search button parses this label, so the distance sent is the value shown
                // when the finger was lifted; for example, progress 25 becomes "25 Miles" and then
                // "25".
                txt_miles.setText(progressChangedValue + " Miles");
            }
        });

        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the inserted "Any City" entry with id "0", and server city i sits
                // at position i+1.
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

                // Position 0 is the inserted "Any Category" entry with an empty id.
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

                // Nothing in this class sets the flag back to false. After one tap, every later
                // search in this activity sends coordinates, read again here because the
                // permission may have been granted only after onCreate.
                location = true;
                gps = new GPSTracker(MainActivity.this);
                if (gps.canGetLocation()) {
                    str_lat = String.valueOf(gps.getLatitude());
                    str_lon = String.valueOf(gps.getLongitude());
                }
                // The orange background marks that location mode is on.
                imageView_location.setBackgroundColor(Color.parseColor("#F9841C"));

            }
        });

        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This removes the space and unit word from the label written in
                // onStopTrackingTouch, leaving the number text that is sent as the distance.
                String mile = txt_miles.getText().toString().replace(" Miles", "");

                // A zero distance is sent as 1; for example, the label "0 Miles" becomes "0" and
                // then "1".
                if (mile.equals("0"))
                    miles = "1";
                else
                    miles = mile;

                Log.d("datas---", spinner_city_item_id + "," + spinner_cat_item_id + "," + miles + "," + str_lat + "," + str_lon);

                // The four checks cover every combination of the two "Any" choices and exclude one
                // another, so one tap sends exactly one request, with the literal "Any" in place
                // of the id of each wildcard choice.
                if (location == true && !spinner_city_item_name.equals("") && !spinner_cat_item_name.equals("")) {
                    if (spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories("Any", spinner_cat_item_id, miles, str_lat, str_lon);
                        Log.d("condition1---", "condition1 :Any," + spinner_cat_item_id + "," + miles  + "," + str_lat + "," + str_lon);
                    }
                    if (!spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories(spinner_city_item_id, "Any", miles, str_lat, str_lon);
                        Log.d("condition2---", "condition2 :" + spinner_city_item_id + ",Any," + miles  + "," + str_lat + "," + str_lon);
                    }

                    if (!spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories(spinner_city_item_id, spinner_cat_item_id, miles, str_lat, str_lon);
                        Log.d("condition3---", "condition3 :" + spinner_city_item_id + "," + spinner_cat_item_id + "," + miles + "," + str_lat + "," + str_lon);
                    }
                    if (spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories("Any", "Any", miles, str_lat, str_lon);
                        Log.d("condition4---", "condition3 :" + spinner_city_item_id + "," + spinner_cat_item_id + "," + miles + "," + str_lat + "," + str_lon);
                    }
                }
                // Same four cases as above but with empty latitude and longitude; because location
                // is either true or false, only one of the two blocks runs per tap.
                if (location == false && !spinner_city_item_name.equals("") && !spinner_cat_item_name.equals("")) {
                    if (spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories("Any", spinner_cat_item_id, miles, "", "");
                        Log.d("condition1---", "condition1 :Any," + spinner_cat_item_id + "," + miles  + "," + "," + "");
                    }
                    if (!spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories(spinner_city_item_id, "Any", miles, "", "");
                        Log.d("condition2---", "condition2 :" + spinner_city_item_id + ",Any," + miles  + "," + "," + "");
                    }

                    if (!spinner_city_item_name.equals("Any City") && !spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories(spinner_city_item_id, spinner_cat_item_id, miles, "", "");
                        Log.d("condition3---", "condition3 :" + spinner_city_item_id + "," + spinner_cat_item_id + "," + miles + "," + "," + "");
                    }
                    if (spinner_city_item_name.equals("Any City") && spinner_cat_item_name.equals("Any Category")) {
                        get_search_categories("Any", "Any", miles, "", "");
                        Log.d("condition4---", "condition3 :" + "Any," + "Any," + miles + "," + "," + "");
                    }
                }
            }
        });

    }

    /**
     * Fetches the city list and builds the city spinner from it. An empty list shows a toast and
     * sets no adapter, so the city listener never fires and the search stays inactive. A null body
     * raises an exception inside the try and is only logged.
     */
    public void get_city() {

        // A new Retrofit instance is built on each call; every request method in this class builds
        // the same one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<Cities>> call = service.getCity();

        call.enqueue(new Callback<List<Cities>>() {
            @Override
            public void onResponse(@NonNull Call<List<Cities>> call, Response<List<Cities>> response) {
                try {
                    List<Cities> userData = response.body();
                    Log.d("data_user_city", "" + userData.size());

                    int count = userData.size();

                    if (count == 0) {
                        Toast.makeText(MainActivity.this, "No data....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String name = userData.get(i).getName();
                            Log.d("name---", "name :" + name);

                            // Appended in server order, with "Any City" inserted at index 0
                            // afterwards; for example, a server answer of [id "5", "X"] gives ids
                            // ["0","5"] and names ["Any City","X"].
                            spinner_id.add(id);
                            spinner_name.add(name);

                        }
                        // "Any City" goes in both lists, so ids stay aligned with the names; its
                        // id is never sent, because the search sends "Any" for it.
                        spinner_id.add(0, "0");
                        spinner_name.add(0, "Any City");
                        SpinnerAdapter_City spinnerAdapter = new SpinnerAdapter_City(MainActivity.this, spinner_id, spinner_name);
                        // Setting the adapter lets the spinner report its initial selection, which
                        // fills spinner_city_item_name.
                        spinner_city.setAdapter(spinnerAdapter);
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Cities>> call, @NonNull Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Fetches categories into three parallel lists and shows them in the category spinner with
     * child categories indented. If a parent value is null, equals throws midway through the loop;
     * the error is caught and logged, the lists stay partly filled, and no adapter is set.
     */
    public void get_categories() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<Categories>> call = service.getCategory();

        call.enqueue(new Callback<List<Categories>>() {
            @Override
            public void onResponse(@NonNull Call<List<Categories>> call, Response<List<Categories>> response) {
                try {
                    List<Categories> userData = response.body();
                    Log.d("data_user_cat", "" + userData.size());

                    int count = userData.size();

                    if (count == 0) {
                        Toast.makeText(MainActivity.this, "No data....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String title = userData.get(i).getTitle();
                            String parent = userData.get(i).getParent();

                            // Id and parent are added for every category, so these lists stay
                            // aligned with the titles added below.
                            data_list_cat_id.add(id);
                            data_list_cat_parent.add(parent);

                            // The two checks are complementary, so each category adds exactly one
                            // title: parent "0" keeps the plain title, and any other parent gets
                            // the "  ---" prefix.
                            if (parent.equals("0"))
                                data_list_cat.add(title);

                            if (!parent.equals("0"))
                                data_list_cat.add("  ---" + title);

                            Log.d("title---", "title :" + title + " ," + parent);

                        }
                        // The placeholder goes into all three lists at index 0 so that positions
                        // stay aligned; its empty id is never sent, because the search sends "Any"
                        // for it.
                        data_list_cat_id.add(0, "");
                        data_list_cat_parent.add(0, "");
                        data_list_cat.add(0, "Any Category");
                        SpinnerAdapter_Category spinnerAdapter = new SpinnerAdapter_Category(MainActivity.this, data_list_cat_id, data_list_cat,data_list_cat_parent);
                        spinner_cat.setAdapter(spinnerAdapter);
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Categories>> call, @NonNull Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Sends the chosen filters unchanged to get_main_category; "Any" acts as a wildcard, and lat
     * and lon are empty when location mode is off. An empty answer shows a toast and keeps this
     * screen; a non-empty one opens the results grid.
     */
    public void get_search_categories(String city, String category, String distance, String lat, String lon) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<Category_items>> call = service.get_main_category(city, category, distance, lat, lon);

        call.enqueue(new Callback<List<Category_items>>() {
            @Override
            public void onResponse(@NonNull Call<List<Category_items>> call, Response<List<Category_items>> response) {
                try {
                    List<Category_items> userData = response.body();
                    Log.d("data_user", "" + userData.size());

                    int count = userData.size();

                    if (count == 0) {
                        Toast.makeText(MainActivity.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String loc = userData.get(i).getLocation();
                            String img = userData.get(i).getFeatured_img();
                            String ph_no = userData.get(i).getPhone_no();
                            String title = userData.get(i).getTitle();
                            String pid = userData.get(i).getPid();
                            // The server returns only image file names, so the thumbnail base path
                            // is put in front of each before it is stored.
                            String path = "http://www.shop-host.example/onlineservices/uploads/thumbs/";

                            // Results are appended, so every search in the same activity adds to
                            // the same lists.
                            cat_search_id.add(id);
                            cat_search_img.add(path + img);
                            cat_search_loc.add(loc);
                            cat_search_ph_no.add(ph_no);
                            cat_search_title.add(title);
                            cat_search_pid.add(pid);

                            Log.d("pid---", "pid :" + pid);
                            Log.d("id---", "id :" + id);
                            Log.d("loc---", "loc :" + loc);
                            Log.d("img---", "img :" + img);
                            Log.d("ph_no---", "ph_no :" + ph_no);
                            Log.d("title---", "title :" + title);

                        }
                        // The keys list0 to list5 carry pid, id, title, location, image URL and
                        // phone in that order, and the receiving screen must read the same keys.
                        Intent i = new Intent(MainActivity.this, CategoryItems_GridView.class);
                        i.putExtra("list0", cat_search_pid);
                        i.putExtra("list1", cat_search_id);
                        i.putExtra("list2", cat_search_title);
                        i.putExtra("list3", cat_search_loc);
                        i.putExtra("list4", cat_search_img);
                        i.putExtra("list5", cat_search_ph_no);
                        startActivity(i);
                        // Finishing here means Back from the results does not return to this
                        // screen.
                        finish();
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Category_items>> call, @NonNull Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Fetches main categories into four parallel lists, prefixes each image with the thumbnail
     * path and shows them through MainCategory_GridViewAdapter in the grid.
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
            public void onResponse(@NonNull Call<List<Main_Category_items>> call, Response<List<Main_Category_items>> response) {
                // The main-category and banner callbacks, failures included, all dismiss the same
                // dialog, so whichever answer arrives first hides it. Dismissing before parsing
                // means the dialog also closes when the body cannot be read.
                progressDialog.dismiss();
                try {
                    List<Main_Category_items> userData = response.body();
                    Log.d("data_user", "" + userData.size());

                    int count = userData.size();

                    if (count == 0) {
                        Toast.makeText(MainActivity.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String cat_count = userData.get(i).getCatcount();
                            String title = userData.get(i).getTitle();
                            String img = userData.get(i).getFeatured_img();
                            String path = "http://www.shop-host.example/onlineservices/uploads/thumbs/";

                            main_cat_id.add(id);
                            main_cat_count.add(cat_count);
                            main_cat_title.add(title);
                            main_cat_img.add(path + img);

                            Log.d("id---", "id :" + id);
                            Log.d("count---", "count :" + cat_count);
                            Log.d("img---", "img :" + img);
                            Log.d("title---", "title :" + title);

                        }

                        // The adapter receives the four lists in parallel, so index i in each
                        // describes one tile.
                        MainCategory_GridViewAdapter customAdapter = new MainCategory_GridViewAdapter(MainActivity.this, main_cat_id, main_cat_count, main_cat_title, main_cat_img);
                        gridView_main.setAdapter(customAdapter);
                        gridView_main.setFocusable(false);
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Main_Category_items>> call, @NonNull Throwable t) {
                // Dismissed on failure too, so a network error still removes the loading dialog.
                progressDialog.dismiss();
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Loads banner file names and starts a self-restarting timer that shows one banner at a time.
     * No image is loaded until the first ten-second period ends.
     */
    public void get_banner_images() {
        Toast.makeText(this, "Retrofit!....", Toast.LENGTH_SHORT).show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<Banner>> call = service.get_banner();

        call.enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(@NonNull Call<List<Banner>> call, Response<List<Banner>> response) {
                // Like the main-category callback, this runs before parsing so the dialog closes
                // even if the body is unusable.
                progressDialog.dismiss();
                try {
                    List<Banner> userData = response.body();
                    Log.d("data_user", "" + userData.size());

                    int count = userData.size();

                    if (count == 0) {
                        Toast.makeText(MainActivity.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String img = userData.get(i).getFeatured_img();

                            // Stored without the base path, which is added when each banner is
                            // displayed.
                            banner_list.add(img);

                            Log.d("img---", "img :" + img);
                        }

                        // rotates the banner image every ten seconds
                        banner_timer = new CountDownTimer(10000, 1000) {

                            // Ticks are ignored; only the end of each ten-second period matters.
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                String path = "http://www.shop-host.example/onlineservices/uploads/thumbs/";
                                Log.d("banner", "ban"+banner_list.get(currentPage));
                                // Loads the banner at currentPage; with three banners, pages 0, 1,
                                // 2 and 0 appear at about 10, 20, 30 and 40 seconds.
                                Glide.with(MainActivity.this)
                                        .load(path + banner_list.get(currentPage))
                                        .into(image_banner);
                                currentPage++;
                                // Wraps the index, so after the last banner the first one shows
                                // again.
                                if (currentPage == banner_list.size()) currentPage = 0;
                                // Restarting the same timer from onFinish makes the rotation run
                                // until onDestroy cancels it.
                                start();
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Banner>> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * The banner timer restarts itself, so it is cancelled with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no banner response, or an empty one, arrived and no
        // timer was created.
        if (banner_timer != null) banner_timer.cancel();
    }

}
