/*
 * Shows a grid of category items passed in by the previous screen, above a banner carousel fetched
 * from the server for that category. The grid is filled at once from six parallel string lists in
 * the intent extras. The banner request runs asynchronously, and its callback either hides the
 * banner and lets the grid fill the screen, or fills the pager and starts a timer that advances
 * it. The loading dialog opened in onCreate is closed by that callback, and the timer it starts is
 * stopped in onDestroy.
 */
package com.synovex.selling.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.synovex.ecom.R;
import com.synovex.selling.Activity.AdapterClass.Category_GridViewAdapter;
import com.synovex.selling.Activity.AdapterClass.Flipper_Adapter;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Cat_banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategoryItems_GridView extends AppCompatActivity {
    private GridView gridView;
    /**
     * Parallel lists: the same index in each list describes one item.
     */
    ArrayList<String> cat_id_list, cat_title_list, cat_loc_list, cat_img_list, cat_phone_list;
    ArrayList<String> cat_search_id, cat_search_title, cat_search_loc, cat_search_img, cat_search_ph_no;
    ArrayList<String> cat_pid_list, cat_search_pid;
    ProgressDialog progressDialog;
    ArrayList<String> cat_banner_img;
    ViewPager image_banner;

    Timer timer;
    /**
     * With these values the banner first moves 1 second after loading and then every 10 seconds.
     */
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 10000; // time in milliseconds between successive task executions.
    /**
     * Index of the next banner page to show; the timer's runnable reads and advances it.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_items__grid_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        gridView = (GridView) findViewById(R.id.gridview);
        cat_pid_list = new ArrayList<>();
        cat_id_list = new ArrayList<>();
        cat_title_list = new ArrayList<>();
        cat_loc_list = new ArrayList<>();
        cat_img_list = new ArrayList<>();
        cat_phone_list = new ArrayList<>();

        image_banner = findViewById(R.id.imageview_banner);
        cat_banner_img = new ArrayList<>();
        // the banner is only moved by the timer, so touches are swallowed
        image_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The banner request runs only when extras exist; the "category" extra supplies the id
        // that is sent to the server.
        if (getIntent().getExtras() != null) {
            String cat_id = getIntent().getStringExtra("category");
            get_search_cat_banner(cat_id);
        }

        // The six extras "list0" to "list5" are parallel lists; their order here differs from the
        // adapter's parameter order, which takes id, title, location, image, phone and then
        // product id.
        ArrayList<String> myList_pid = (ArrayList<String>) getIntent().getSerializableExtra("list0");
        ArrayList<String> myList_id = (ArrayList<String>) getIntent().getSerializableExtra("list1");
        ArrayList<String> myList_title = (ArrayList<String>) getIntent().getSerializableExtra("list2");
        ArrayList<String> myList_loc = (ArrayList<String>) getIntent().getSerializableExtra("list3");
        ArrayList<String> myList_img = (ArrayList<String>) getIntent().getSerializableExtra("list4");
        ArrayList<String> myList_ph_no = (ArrayList<String>) getIntent().getSerializableExtra("list5");
        // Whether the grid is shown depends only on the title list's size, so the other lists are
        // expected to be at least as long.
        if (myList_title.size() != 0) {
            Category_GridViewAdapter customAdapter = new Category_GridViewAdapter(CategoryItems_GridView.this, myList_id, myList_title, myList_loc, myList_img, myList_ph_no, myList_pid);
            gridView.setAdapter(customAdapter);
        } else {
            Toast.makeText(CategoryItems_GridView.this, "No data!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a Retrofit client on each call and enqueues the request, so it returns at once. On
     * Android, Retrofit delivers both callbacks on the main thread, which lets them touch views
     * directly.
     */
    private void get_search_cat_banner(String category) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<Cat_banner>> call = service.get_cat_banner(category);
        call.enqueue(new Callback<List<Cat_banner>>() {
            @Override
            public void onResponse(Call<List<Cat_banner>> call, Response<List<Cat_banner>> response) {
                progressDialog.dismiss();
                try {
                    // The body is null when the server answers with an error status; calling size
                    // on it throws, and the catch below reports that as a toast.
                    List<Cat_banner> userData = response.body();
                    Log.d("data_user_any", "" + userData.size());
                    int count = userData.size();
                    if (count == 0) {
                        image_banner.setVisibility(View.GONE);
                        // With no banners the grid is given match-parent size so it takes the
                        // space the hidden banner would have used.
                        gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

                    }else {
                        String b_img;
                        for (int i = 0; i < count; i++) {
                            b_img = userData.get(i).getBanner_img();
                            // Each stored value is a bare file name, so it is prefixed with the
                            // slider folder; "a.jpg" becomes the folder path followed by "a.jpg".
                            String path_slider ="http://www.webshop.example/onlineservices/uploads/slider/";
                            cat_banner_img.add( path_slider+ b_img);
                            Log.d("b_img---", "b_img :" + path_slider + b_img);
                        }

                        Flipper_Adapter adapter = new Flipper_Adapter(CategoryItems_GridView.this, cat_banner_img);
                        image_banner.setAdapter(adapter);
                        //Auto start of viewpager

                        final int NUM_PAGES = cat_banner_img.size();
                        // The handler is created on the main thread, so each posted Update runs
                        // there; the timer's own thread must not change the pager.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (currentPage == NUM_PAGES) {
                                    currentPage = 0;
                                }
                                image_banner.setCurrentItem(currentPage++, true);
                            }
                        };
                        timer = new Timer(); // This will create a new Thread
                        // The timer task only posts to the handler, keeping all view changes on
                        // the main thread.
                        timer.schedule(new TimerTask() { // task to be scheduled
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, DELAY_MS, PERIOD_MS);
                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    Toast.makeText(CategoryItems_GridView.this, "Search Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Cat_banner>> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("onFailure", t.toString());
                Toast.makeText(getApplicationContext(), "Network error main" + t.toString(), Toast.LENGTH_SHORT).show();

            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back always opens MainActivity_Selling and finishes this screen, rather than only
        // returning to the previous one.
        Intent i = new Intent(CategoryItems_GridView.this, MainActivity_Selling.class);
        startActivity(i);
        finish();
    }

    // the timer thread would outlive the screen, so it is cancelled with it
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no banners arrived or the response never came, so the check
        // avoids a null dereference.
        if (timer != null) timer.cancel();
    }
}
