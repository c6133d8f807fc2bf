/*
 * Shows product categories in a grid and opens the chosen category's subcategory screen. onCreate
 * reads the login values from MyPrefs, opens DBADapterr and calls getCategories. getCategories
 * installs the item-click handler and fetches the category list through Retrofit. The reply is
 * copied into three parallel lists of names, images and category ids, indexed alike, which
 * CategoryAdapter renders and the click handler reads by position. Back goes to Connect_Activity
 * instead of the previous screen.
 */
package com.synovex.ecom.ActivityE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.synovex.ecom.Adapter.CategoryAdapter;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.CategoryRetro;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Category1 extends AppCompatActivity {

    /**
     * Parallel lists in server order, where index i in each describes the same category. They are
     * only appended to, so a second getCategories call would add the categories again.
     */
    ArrayList<String> Rename, Reimage, ReCategory_id;
    public static int count1, count2;
    public static String name, category_id;
    Intent intent;
    DBADapterr db;
    String customerKey;
    SharedPreferences sharedpreferences;
    GridView gridView;
    ListView listView;
    List<CategoryRetro> heroList;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category1);
        gridView = (GridView) findViewById(R.id.listView);
        heroList = new ArrayList<>();

        Rename = new ArrayList<>();
        Reimage = new ArrayList<>();
        ReCategory_id = new ArrayList<>();
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        customerKey = sharedpreferences.getString("customerkey", "");
        email = sharedpreferences.getString("email", "");

        db = new DBADapterr(this);
        db = db.open();
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // These locals hide the fields set above, and only the log line below uses them.
        String email = sharedpreferences.getString("email", "");
        String customerKey=sharedpreferences.getString("customerkey","");
        System.out.println("Audio---------------------------->"+customerKey);
        getCategories();

    }

    public void getCategories() {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The handler is installed before any data arrives. Clicks map a grid position to
        // ReCategory_id, which matches the adapter's order.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(Category1.this, Sub_Category.class);
                // The category id is sent under the key "name", which is the key Sub_Category must
                // read.
                intent.putExtra("name", ReCategory_id.get(position));
                startActivity(intent);
                // finish() removes this screen, so returning from Sub_Category does not come back
                // here.
                finish();
            }
        });
        // A new Retrofit client is built for each call, and the callbacks run on the main thread,
        // so they can update views directly.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(Config.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayAPI service=retrofit.create(RetrofitArrayAPI.class);
        Call<List<CategoryRetro>> call=service.getCategories();

        call.enqueue(new retrofit2.Callback<List<CategoryRetro>>() {
            @Override
            public void onResponse(Call<List<CategoryRetro>> call, Response<List<CategoryRetro>> response) {
                try{
                    // A null body, such as from an error reply, throws NullPointerException on
                    // size() and lands in the catch below.
                    List<CategoryRetro> userData=response.body();
                    Log.d("data_user_city", ""+userData.size());
                    int count=userData.size();
                    if(count==0)
                    {
                        Toast.makeText(Category1.this, "No data....", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The progress bar is hidden when data arrives or the call fails. It stays
                        // visible for an empty list or an error reply.
                        progressBar.setVisibility(View.GONE);
                        // For example, a reply of three categories appends one name, image and id
                        // to each list, giving three grid cells.
                        for(int i=0;i<count;i++)
                        {
                            String id=userData.get(i).getCategory_id();
                            String name=userData.get(i).getName();
                            String image=userData.get(i).getImage();

                            Log.d("name---", "name :" + name);
                            Log.d("id---", "id :" + id);
                            Log.d("image---", "image :" + image);

                            Rename.add(name);
                            Reimage.add(image);
                            ReCategory_id.add(id);
                        }
                        CategoryAdapter categoryAdapter=new CategoryAdapter(Rename,Reimage,ReCategory_id,getApplicationContext());
                        gridView.setAdapter(categoryAdapter);

                    }
                    }catch (Exception e)
                {
                    // Any exception from the body or the getters is shown to the user with its
                    // message.
                    Log.d("onResponse","There is an error");
                    Toast.makeText(Category1.this, "Reason Error :"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<CategoryRetro>> call, Throwable t) {
                Log.d("onFailure", t.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Category1.this, "Reason Error :"+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back always starts Connect_Activity and closes this screen, whatever screen came before
        // it.
        Intent in= new Intent(getApplicationContext(), Connect_Activity.class);
        startActivity(in);
        finish();
    }
}
