/*
 * Shows the subcategories of the category whose id arrives in the launching Intent's "name" extra,
 * and opens the menu list for the tile that is tapped. onCreate reads that id, creates three empty
 * parallel lists and calls getSubCategory. getSubCategory first installs the grid's click handler
 * and then fetches the subcategories asynchronously with Retrofit. The response fills the lists
 * index by index and hands them to a CategoryAdapter, and taps read the same id list by position,
 * so the lists must stay in step.
 */
package com.synovex.ecom.ActivityE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.synovex.ecom.Adapter.CategoryAdapter;
import com.synovex.ecom.Adapter.Hero;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.RETROFIT.SubCategory;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Sub_Category extends AppCompatActivity {
    List<Hero> heroList;
    /**
     * Static, so parentId keeps the last received id beyond this instance of the screen.
     */
    public static String parentId, name,Categoty_id;
    ListView listView;
    GridView gridView;
    Intent intent;
    /**
     * Parallel lists: index i of each holds the name, image URL and category id of the i-th
     * subcategory in the response.
     */
    ArrayList<String> Rename, Reimage,ReCategory_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub__category);
        gridView = (GridView) findViewById(R.id.listView);
        heroList = new ArrayList<>();
        // The extra keyed "name" carries the parent id that getSubCategory sends to the server.
        parentId = getIntent().getStringExtra("name");
        Rename = new ArrayList<String>();
        Reimage = new ArrayList<String>();
        ReCategory_id = new ArrayList<String>();
        getSubCategory(parentId);
    }
    private void getSubCategory(String parentId) {

        // Set before any data exists. Once the adapter is in place, position indexes ReCategory_id
        // directly, so tapping the second tile sends ReCategory_id.get(1).
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                intent = new Intent(Sub_Category.this, ActivityMenuList.class);
                intent.putExtra("category_id", ReCategory_id.get(position));
                startActivity(intent);
                // finish drops this screen from the back stack once the menu list has been
                // started.
                finish();
            }
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<SubCategory>> call = service.getCategory(parentId);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so the Toast and adapter calls below may touch views.
        call.enqueue(new retrofit2.Callback<List<SubCategory>>() {
            @Override
            public void onResponse(Call<List<SubCategory>> call, Response<List<SubCategory>> response) {
                try {
                    // body() is null for a non-success HTTP response. The size() call then throws,
                    // and the catch below swallows the exception, leaving the grid empty.
                    List<SubCategory> userData = response.body();
                    Log.d("UserData", "" + userData.size());
                    int count = userData.size();
                    // An empty array shows "No Data" and leaves the grid without an adapter.
                    if (count == 0) {
                        Toast.makeText(Sub_Category.this, "No Data", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getCategory_id();
                            String name = userData.get(i).getName();
                            String image = userData.get(i).getImage();
                            Log.d("name---", "name :" + name);
                            Log.d("id---", "id :" + id);
                            Log.d("image---", "image :" + image);
                            // All three adds happen for each element, so with two results each
                            // list ends with two entries aligned by index.
                            Rename.add(name);
                            Reimage.add(image);
                            ReCategory_id.add(id);
                        }
                        // The adapter is given these same list objects and the application
                        // context.
                        CategoryAdapter categoryAdapter = new CategoryAdapter(Rename,Reimage,ReCategory_id,getApplication());
                        gridView.setAdapter(categoryAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<List<SubCategory>> call, Throwable t) {
                System.out.print("Error Sub------------>" + t.getMessage());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, Category1 is started explicitly and this screen
        // finishes.
        super.onBackPressed();
        Intent intent = new Intent(Sub_Category.this, Category1.class);
        startActivity(intent);
        finish();
    }
}
