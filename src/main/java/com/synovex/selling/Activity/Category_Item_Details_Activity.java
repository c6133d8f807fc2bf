/*
 * Shows the detail screen for one listing, identified by the "pid" extra of the launching Intent.
 * When the connectivity check finds a network, five independent Retrofit requests start at once,
 * for gallery images, main details, description, address and opening hours. Each request builds
 * its own client and fills its own views from its own callback, so they may finish in any order.
 * The main details also place a Google map marker, read through the fields lat_ and lon_. The
 * connectivity listener reruns the same check, so a report of a restored connection reloads every
 * section.
 */
package com.synovex.selling.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import com.synovex.ConnectivityReceiver.MyApplication;
import com.synovex.ecom.R;
import com.synovex.selling.Activity.AdapterClass.Flipper_Adapter_details;
import com.synovex.selling.Activity.AdapterClass.Openning_Hr_ListViewAdapter;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_ItemDesc_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_Item_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_Item_Open_hr_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Gallery;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Category_Item_Details_Activity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Assigned only inside onMapReady; it stays null until the map fragment has delivered its map.
     */
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    private ImageView cat_image;
    private TextView cat_name;
    private TextView email;
    private TextView phone;
    private TextView address1;
    private TextView address2;
    private TextView desc;

    int[] images = new int[]{R.drawable.arrow16, R.drawable.arrow24, R.drawable.phone24};
    /**
     * Parallel lists for the opening-hours adapter: index i of each list makes up row i (day
     * label, start text, close text), so they must always grow together.
     */
    ArrayList<String> list_day, list_str_time, list_cls_time;

    String mPermission = Manifest.permission.CALL_PHONE;
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * pid is sent with every request; lat_, lon_ and f_img_ hold the values of the most recent
     * details row read, and the map callback reads lat_ and lon_ later.
     */
    String pid,lat_,lon_,f_img_;

    ListView listView_open_hr;
    ScrollView scrollView;

    private ViewPager mPager;

    /**
     * Full thumbnail URLs shown by the pager; the gallery load clears and refills it.
     */
    ArrayList<String>myList;
    ArrayList<String>gallery_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category__item__details_);

        mPager = (ViewPager) findViewById(R.id.pager);

        //For scrollView Vertically and desc textview both scroll view

        scrollView=findViewById(R.id.scrollview_details);
        cat_name=findViewById(R.id.cat_title);
        cat_image=findViewById(R.id.image_cat);
        email=findViewById(R.id.text_email);
        phone=findViewById(R.id.text_phone_no);
        address1=findViewById(R.id.text_address1);
        address2=findViewById(R.id.text_address2);
        desc=findViewById(R.id.text_description);
        listView_open_hr=findViewById(R.id.listview_opening_hour);
        // getStringExtra gives null when the extra is absent, and that null is passed unchanged
        // into every request.
        pid=getIntent().getStringExtra("pid");
        // The requests only start here. Retrofit runs their callbacks on the main thread after
        // onCreate returns, so the lists and mapFragment assigned further down are set before any
        // callback reads them.
        checkConnection();

        // Lets the description scroll inside its own bounds; the two touch listeners below decide
        // whether the outer ScrollView or this text gets the drag.
        desc.setMovementMethod(new ScrollingMovementMethod());
        myList=new ArrayList<>();

        // Dialing needs CALL_PHONE. A tap without it only asks for the permission, because the
        // request is asynchronous and the check below still fails on that tap. A call starts only
        // on a tap made once the permission is held and the number text is not empty.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ActivityCompat.checkSelfPermission(Category_Item_Details_Activity.this, mPermission)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Category_Item_Details_Activity.this,
                                new String[]{mPermission}, REQUEST_CODE_PERMISSION);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!phone.getText().toString().equals("")) {
                    // The shown phone text becomes a tel: URI, and ACTION_CALL dials it directly
                    // rather than opening the dialer.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone.getText().toString(), null));
                    if (ActivityCompat.checkSelfPermission(Category_Item_Details_Activity.this.getApplicationContext(),
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                }
            }
        });


        // A touch that starts on the outer ScrollView lets parents intercept again, so the page
        // scrolls normally. Returning false leaves the event to the default handling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                desc.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // A touch on the description stops its parents from intercepting, so a drag scrolls the
        // text rather than the page. Returning false keeps the TextView's own scrolling.
        desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                desc.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        list_day = new ArrayList<>();
        list_str_time= new ArrayList<>();
        list_cls_time= new ArrayList<>();
        // Null if the layout has no fragment with this id; the details callback then skips the
        // map.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.driver_location);
    }

    /**
     * Fetches the title, image, phone, email and coordinates. Every row in the reply writes to the
     * same views, so the last row's values are the ones shown. Each row also queues its own
     * getMapAsync.
     */
    public void get_main_category_details(String pid){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Category_Item_Details>> call = service.get_cat_details(pid);

        call.enqueue(new Callback<List<Category_Item_Details>>() {
            @Override
            public void onResponse(Call<List<Category_Item_Details>> call, Response<List<Category_Item_Details>> response) {
                try{
                    // Retrofit gives a null body for an unsuccessful HTTP status. size() then
                    // throws, and the catch below only logs it, leaving the views unchanged.
                    List<Category_Item_Details> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        Toast.makeText(Category_Item_Details_Activity.this,"No Categories Found!....",Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String title_ = userData.get(i).getTitle();
                            f_img_ = userData.get(i).getFeatured_img();
                            String ph_no_ = userData.get(i).getPhone_no();
                            String email_ = userData.get(i).getEmail();
                            lat_ = userData.get(i).getLatitude();
                            lon_ = userData.get(i).getLongitude();
                            String path = "http://images.example/onlineservices/uploads/thumbs/";
                            cat_name.setText(title_);
                            // Image URL is the thumbs path prefix followed by the featured image
                            // name, so a name of "a.jpg" loads the prefix plus "a.jpg". The
                            // placeholder shows while loading.
                            Glide.with(Category_Item_Details_Activity.this).load(path+f_img_)
                                    .placeholder(R.drawable.loadse)
                                    .into(cat_image);
                            email.setText(email_);
                            phone.setText(ph_no_);
                            if (mapFragment != null) {
                                // The callback reads lat_ and lon_ when the map becomes ready, not
                                // when it is queued. With several rows, each marker uses whatever
                                // coordinates are current at that moment, while its title is the
                                // row's own local title_.
                                mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        map = googleMap;
                                        if (map != null) {
                                            map.getUiSettings().setZoomControlsEnabled(true);
                                            // This runs outside the try block above, so an empty or
                                            // missing latitude or longitude is caught here and the map
                                            // is left without a marker.
                                            try {
                                                LatLng location = new LatLng(Double.parseDouble(lat_), Double.parseDouble(lon_));
                                                map.addMarker(new MarkerOptions().position(location).title(title_));
                                                // Zoom level 15 centers the camera closely on the
                                                // marker.
                                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }

                            Log.d("title---",  "title :" + title_);
                            Log.d("f_img---",  "f_img :" + f_img_);
                            Log.d("email-------->", "email :" + email_);
                            Log.d("ph_no-------->", "ph_no :" + ph_no_);
                            Log.d("lat---",  "lat :" + lat_);
                            Log.d("lon---",  "lon :" + lon_);
                        }
                    }
                }catch (Exception e){
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Category_Item_Details>> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Fills the description text. A row with an empty description leaves the earlier text, so the
     * last non-empty row wins. A null description throws and is only logged by the catch.
     */
    public void get_main_category_details_Desc(String pid){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Category_ItemDesc_Details>> call = service.get_catDesc_details(pid);

        call.enqueue(new Callback<List<Category_ItemDesc_Details>>() {
            @Override
            public void onResponse(Call<List<Category_ItemDesc_Details>> call, Response<List<Category_ItemDesc_Details>> response) {
                try{
                    List<Category_ItemDesc_Details> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        Toast.makeText(Category_Item_Details_Activity.this,"No Categories Found!....",Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String desc_ = userData.get(i).getDescription();
                            if(!desc_.equals(""))
                            {
                                desc.setText(desc_);
                            }
                             Log.d("desc---",  "desc :" + desc_);
                        }
                    }
                }catch (Exception e){
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Category_ItemDesc_Details>> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Reads the address from the description field of the address reply and writes the same text
     * into both address views. Empty values are skipped, as in the description load.
     */
    public void get_main_category_details_Address(String pid){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Category_ItemDesc_Details>> call = service.get_catAddress_details(pid);

        call.enqueue(new Callback<List<Category_ItemDesc_Details>>() {
            @Override
            public void onResponse(Call<List<Category_ItemDesc_Details>> call, Response<List<Category_ItemDesc_Details>> response) {
                try{
                    List<Category_ItemDesc_Details> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        Toast.makeText(Category_Item_Details_Activity.this,"No Categories Found!....",Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String  address_= userData.get(i).getDescription();
                            if(!address_.equals(""))
                            {
                                address1.setText(address_);
                                address2.setText(address_);
                            }
                            Log.d("address---",  "address :" + address_);
                        }
                    }
                }catch (Exception e){
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Category_ItemDesc_Details>> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Builds the opening-hours list. A row with closed "0", for example day Mon, start 09:00,
     * close 17:00, adds "Mon :", "09:00" and " - 17:00". A row with closed "1" adds "Sun",
     * "Closed" and "". A closed value other than "0" or "1" adds no row at all.
     */
    public void get_main_category_details_Opening_hr(String pid){
        // Only this request shows a progress dialog. It is dismissed on success, on exception and
        // on failure; each load dismisses its own, so a second load leaves none behind.
        final ProgressDialog progressDialog=new ProgressDialog(Category_Item_Details_Activity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Category_Item_Open_hr_Details>> call = service.get_cat_Opening_hr_details(pid);

        call.enqueue(new Callback<List<Category_Item_Open_hr_Details>>() {
            @Override
            public void onResponse(Call<List<Category_Item_Open_hr_Details>> call, Response<List<Category_Item_Open_hr_Details>> response) {
                // Dismissed before any parsing, so the dialog goes away even when the body is null
                // or malformed.
                progressDialog.dismiss();
                try{
                    List<Category_Item_Open_hr_Details> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        Toast.makeText(Category_Item_Details_Activity.this,"No Categories Found!....",Toast.LENGTH_SHORT).show();
                    } else {
                        // A reload after the network returns replaces the rows shown before.
                        list_day.clear();
                        list_str_time.clear();
                        list_cls_time.clear();
                        for (int i = 0; i < count; i++) {
                            String  day_= userData.get(i).getDay();
                            String  closed_= userData.get(i).getClosed();
                            String  start_time_= userData.get(i).getStart_time();
                            String  close_time_= userData.get(i).getClose_time();
                            Log.d("Open_hour---",  "Open_hour :" +day_+"," +closed_+"," +start_time_+"," +close_time_);
                            if(closed_.equals("0"))
                            {
                                list_day.add(day_ +" :");
                                list_str_time.add(start_time_);
                                list_cls_time.add(" - "+close_time_);
                            }
                            if(closed_.equals("1"))
                            {
                                list_day.add(day_);
                                list_str_time.add("Closed");
                                list_cls_time.add("");
                            }
                            // The adapter is rebuilt after every row.
                            Openning_Hr_ListViewAdapter openning_hr_listViewAdapter= new Openning_Hr_ListViewAdapter(Category_Item_Details_Activity.this,list_day,list_str_time,list_cls_time);
                            listView_open_hr.setAdapter(openning_hr_listViewAdapter);
                        }
                    }
                }catch (Exception e){
                    progressDialog.dismiss();
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Category_Item_Open_hr_Details>> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Loads the gallery thumbnails into the pager. An empty reply only shows a toast, and the
     * pager keeps whatever adapter it had before.
     */
    public void get_gallery_images(String pid)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Gallery>> call = service.get_gallery(pid);

        call.enqueue(new Callback<List<Gallery>>() {
            @Override
            public void onResponse(Call<List<Gallery>> call, Response<List<Gallery>> response) {
                try{
                    List<Gallery> userData = response.body();
                    Log.d("data_user_gallery", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        Toast.makeText(Category_Item_Details_Activity.this,"No Images Found",Toast.LENGTH_SHORT).show();
                    } else {
                        myList.clear();
                        for (int i = 0; i < count; i++) {
                            String img = userData.get(i).getGallery();
                            Log.d("gallery---",  "gallery :" + img);
                            String  path = "http://images.example/onlineservices/uploads/thumbs/";
                            // myList was cleared above, so a reload shows each image once.
                            myList.add(path+img);
                        }

                        // A new adapter is set on every non-empty load, so the pager always
                        // reflects the latest list rather than appending.
                        Flipper_Adapter_details flipper_adapter=new Flipper_Adapter_details(Category_Item_Details_Activity.this,myList);
                        mPager.setAdapter(flipper_adapter);


                    }
                }catch (Exception e){
                    Log.d("onResponse", "There is an error :"+e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Gallery>> call, Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this screen; starting MainActivity_Selling
        // explicitly makes Back land there, not merely on whatever was underneath.
        Intent i = new Intent(Category_Item_Details_Activity.this, MainActivity_Selling.class);
        startActivity(i);
        finish();
    }

    private void checkConnection() {
        // A snapshot taken at call time; later changes arrive through onNetworkConnectionChanged.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    // Showing the status in Snackbar
    private void showSnack(boolean isConnected) {
        // Connected: all five loads are queued in this order but complete independently, each
        // updating only its own views.
        if (isConnected) {
            Log.d("pid----",""+pid);
            get_gallery_images(pid);
            get_main_category_details(pid);
            get_main_category_details_Desc(pid);
            get_main_category_details_Address(pid);
            get_main_category_details_Opening_hr(pid);
        }
        else
        {
            // Disconnected: nothing is loaded. The message is anchored to the activity_details
            // root view, and a later report of a connection triggers the loads.
            Snackbar.make(findViewById(R.id.activity_details), "No internet ,Check your internet connection!", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Sends each reported state through showSnack, so true reloads all five sections (a second
        // progress dialog included) and false shows the snackbar.
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cleared again, so a screen that has left is not reloaded nor held by the application
        MyApplication.getInstance().setConnectivityListener(null);
    }

}
