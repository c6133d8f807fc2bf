/*
 * Loads the top-level categories (the request asks for parent_id=0) with a Volley GET. Each entry
 * of the reply's "data" array becomes a Hero carrying its id, name and image. The response
 * callback feeds parseJsonfeed, which fills heroList and binds Category_Adaper to the grid once
 * every entry is parsed.
 */
package com.synovex.ecom.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synovex.ecom.Adapter.Category_Adaper;
import com.synovex.ecom.Adapter.Hero;
import com.synovex.ecom.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class
Category_list extends AppCompatActivity {

    List<Hero> heroList;

    Intent intent;
    /**
     * Static, so it is shared across instances; after parsing it holds the name of the last
     * category in the array.
     */
    public static String name;
    public static final String URL  = "http://192.168.1.20/ecomT/sample.php?parent_id=0";

    GridView gridView;
    ListView listView;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.category_list);

        gridView=(GridView)findViewById(R.id.listCategory);

        // Must exist before loadHeroList runs, since parseJsonfeed appends to it.
        heroList = new ArrayList<>();

        loadHeroList();


	}

    private void loadHeroList() {


        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Resonse---------------------------------->"+response);

                        // Volley delivers this callback on the main thread, so the parser can set
                        // the grid adapter directly.
                        if(response!=null) {
                            parseJsonfeed(response);
                        }
                        else
                            Toast.makeText(Category_list.this,"No Data",Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //adding the string request to request queue
        requestQueue.add(stringRequest);
    }


    private void parseJsonfeed(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // The reply must be an object with a "data" array. A missing key in any entry throws
            // into the catch before the adapter is set, so the grid stays empty even if earlier
            // entries parsed.
            JSONArray jsonArray = obj.getJSONArray("data");

            System.out.print("Obhsvgvd--------------------------->"+obj);

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                Hero hero=new Hero();
                String category_id = jsonobject.getString("category_id");
                hero.setCategory_id(category_id);

                name = jsonobject.getString("name");
                hero.setName(name);



                // Stored exactly as received, without building a full URL.
                String imageName = jsonobject.getString("image");
                hero.setImageUrl(imageName);
                heroList.add(hero);






            }
            // Set once, after the loop, so the grid shows every parsed category together.
            gridView.setAdapter(new Category_Adaper(heroList, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
