/*
 * Sets up the category items screen: it inflates its layout, creates empty lists for images, names
 * and counts, and gives the RecyclerView a LinearLayoutManager so its rows are laid out in a
 * single scrolling column.
 */
package com.synovex.selling.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.synovex.ecom.R;

import java.util.ArrayList;

public class Category_Items_Activity extends AppCompatActivity {
    ArrayList<String>cat_image_list;
    ArrayList<String>cat_name_list;
    ArrayList<String>cat_count_list;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category__items_);
        cat_image_list=new ArrayList<>();
        cat_name_list=new ArrayList<>();
        cat_count_list=new ArrayList<>();
        recyclerView=findViewById(R.id.recyclerview_cat_items);

        // Built with the application context; the default orientation is vertical.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
