/*
 * Fetches the products for the "category_id" extra with getMenuDetails and copies each returned
 * row into five parallel lists, which it hands to ListAdapterRetrofit. A tap reads the same lists
 * by position and passes that product's id and price to the next screen. The static count1 is
 * state shared across screens: Connect_Activity writes it before CartListActivity1 opens.
 */
package com.synovex.ecom.ActivityE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.synovex.ecom.Adapter.ListAdapterRetrofit;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.MenuDetails;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the products of the "category_id" extra. Tapping one opens its page, Cat1.
 */
public class ActivityMenuList extends AppCompatActivity {
    /**
     * The cart's item count (DBADapterr row "1"); CartListActivity1 picks its layout from it.
     */
    public static int count1;
    ListView listView;
    /**
     * Parallel lists: index i of each holds one field of the i-th returned row, so a list position
     * indexes all of them.
     */
    ArrayList<String> Rename, ReCategory_id, Reproduct_id, Reprice, Reimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        listView = (ListView) findViewById(R.id.listView);
        Rename = new ArrayList<>();
        ReCategory_id = new ArrayList<>();
        Reproduct_id = new ArrayList<>();
        Reprice = new ArrayList<>();
        Reimage = new ArrayList<>();

        // Registered before any data arrives; until the adapter is set the list shows no rows, so
        // no click can index the empty lists.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityMenuList.this, Cat1.class);
                intent.putExtra("id", Reproduct_id.get(position));
                intent.putExtra("price", Reprice.get(position));
                startActivity(intent);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        Call<List<MenuDetails>> call = service.getMenuDetails(getIntent().getStringExtra("category_id"));
        call.enqueue(new Callback<List<MenuDetails>>() {
            @Override
            public void onResponse(Call<List<MenuDetails>> call, Response<List<MenuDetails>> response) {
                try {
                    List<MenuDetails> userData = response.body();
                    // An empty list only shows a toast and leaves the view with no adapter; a null
                    // body throws inside the try and is only logged.
                    if (userData.size() == 0) {
                        Toast.makeText(ActivityMenuList.this, "No Data", Toast.LENGTH_SHORT).show();
                    } else {
                        // Rows are appended in response order, so list position i matches
                        // userData.get(i).
                        for (int i = 0; i < userData.size(); i++) {
                            Rename.add(userData.get(i).getName());
                            ReCategory_id.add(userData.get(i).getCategory_id());
                            Reproduct_id.add(userData.get(i).getProduct_id());
                            Reprice.add(userData.get(i).getPrice());
                            Reimage.add(userData.get(i).getImage());
                        }
                        // Set once, after every row is copied, so the adapter sees the full lists.
                        listView.setAdapter(new ListAdapterRetrofit(Rename, ReCategory_id, Reproduct_id, Reprice, Reimage, getApplicationContext()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<MenuDetails>> call, Throwable t) {
                // A network or conversion failure is only logged, and the list stays empty.
                Log.d("onFailure", t.toString());
            }
        });
    }
}
