/*
 * Shows a grid of the items in one category. onCreate reads the "pid" extra from the launching
 * intent and passes it to get_main_category_items, which requests the item list asynchronously
 * through Retrofit. When the response arrives, each item's fields are split into six parallel
 * lists, and those lists go to a Category_GridViewAdapter that is set on the grid. If the intent
 * carries no extras, no request is made and the grid stays empty.
 */
package com.synovex.selling.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.synovex.ecom.R;
import com.synovex.selling.Activity.AdapterClass.Category_GridViewAdapter;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_items;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Main_Cat_Items_GridView_Activity extends AppCompatActivity {
    private GridView gridView;
    /**
     * These are parallel lists. The loop adds to all six for each item, so they keep the same
     * length, and index i in every list describes the same item. They are never cleared, so a
     * second call to get_main_category_items would append to the rows already held.
     */
    ArrayList<String> cat_search_id, cat_search_title, cat_search_img, cat_search_loc, cat_search_ph_no, cat_search_pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__cat__items__grid_view_);
        gridView = (GridView) findViewById(R.id.gridview_main_cat_items);
        cat_search_id = new ArrayList<>();
        cat_search_loc = new ArrayList<>();
        cat_search_img = new ArrayList<>();
        cat_search_ph_no = new ArrayList<>();
        cat_search_title = new ArrayList<>();
        cat_search_pid = new ArrayList<>();

        // The check is on extras as a whole. If the intent has other extras but no "pid",
        // getStringExtra returns null and null is sent as the category id.
        if (getIntent().getExtras() != null) {
            String pid = getIntent().getStringExtra("pid");
            get_main_category_items(pid);
            Log.d("main_cat ", "main_cat :" + pid);
        }
    }

    /**
     * A new Retrofit client is built for each request. enqueue returns at once, and on Android the
     * callbacks run later on the main thread, which is why they can touch the grid and show
     * toasts.
     */
    public void get_main_category_items(String cat_id_) {
               Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(RETROFIT_BASE_URL.Base_Url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        Call<List<Category_items>> call = service.get_main_category_count_items(cat_id_);
        call.enqueue(new Callback<List<Category_items>>() {
            @Override
            public void onResponse(Call<List<Category_items>> call, Response<List<Category_items>> response) {
                // An unsuccessful response has a null body, so size() throws. The catch shows the
                // error as a toast and the grid stays empty.
                try {
                    List<Category_items> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    // When the list is empty, only a toast is shown and no adapter is set, so the
                    // grid shows nothing.
                    if (count == 0) {
                        Toast.makeText(Main_Cat_Items_GridView_Activity.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String loc = userData.get(i).getLocation();
                            String img = userData.get(i).getFeatured_img();
                            String ph_no = userData.get(i).getPhone_no();
                            String title = userData.get(i).getTitle();
                            String pid = userData.get(i).getPid();
                            // Each image name is turned into a full thumbnail URL by prefixing
                            // this folder path. For example, an img of "a.jpg" is stored as the
                            // path followed by "a.jpg".
                            String path = "http://www.images-host.example/onlineservices/uploads/thumbs/";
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
                        // adapter to display the text and images in gridview
                        Category_GridViewAdapter customAdapter = new Category_GridViewAdapter(Main_Cat_Items_GridView_Activity.this, cat_search_id, cat_search_title, cat_search_loc, cat_search_img, cat_search_ph_no, cat_search_pid);
                        // The adapter is built only after every row has been added, so the grid
                        // receives the complete lists at once.
                        gridView.setAdapter(customAdapter);

                    }
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    Toast.makeText(Main_Cat_Items_GridView_Activity.this, "Search Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Category_items>> call, Throwable t) {
                // A network failure is only logged; the user gets no message and the grid stays
                // empty.
                Log.d("onFailure", t.toString());
            }

        });

    }


}
