/*
 * Feeds a RecyclerView with rows built from four parallel string lists: name, city, mobile number
 * and an image URL loaded through Glide. The RecyclerView calls onCreateViewHolder to inflate
 * rowlayout, and each new MyViewHolder looks up its child views once. onBindViewHolder then copies
 * element n of each list into those views. Rows have no click handling.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synovex.ecom.R;

import java.util.ArrayList;

public class Category_Items_Adapter extends RecyclerView.Adapter<Category_Items_Adapter.MyViewHolder> {
    Context context;
    ArrayList<String> cat_images,cat_Names,cat_cities,cat_mobile ;
    public Category_Items_Adapter(Context context, ArrayList<String> cat_images, ArrayList<String> cat_Names, ArrayList<String> cat_cities, ArrayList<String> cat_mobile) {
        this.context=context;
        this.cat_images=cat_images;
        this.cat_Names=cat_Names;
        this.cat_cities=cat_cities;
        this.cat_mobile=cat_mobile;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView itself does the attaching.
        View  v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    holder.cate_name.setText(cat_Names.get(position));
        holder.cate_city.setText(cat_cities.get(position));
        holder.cate_mobile.setText(cat_mobile.get(position));
        // No placeholder is set, so the image view keeps whatever it last showed until Glide
        // delivers the new image.
        Glide.with(context).load(cat_images.get(position)).into(holder.imageView_cat);

    }


    @Override
    public int getItemCount() {
        // The count comes from cat_images alone; the other three lists must be at least as long,
        // or binding throws IndexOutOfBoundsException.
        return cat_images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cate_name,cate_city,cate_mobile;
        ImageView imageView_cat;
        public MyViewHolder(View itemView) {
            super(itemView);
            cate_name=(TextView)itemView.findViewById(R.id.cat_name);
            cate_city=(TextView)itemView.findViewById(R.id.cat_city);
            cate_mobile=(TextView)itemView.findViewById(R.id.cat_mob);
            imageView_cat=(ImageView)itemView.findViewById(R.id.image_cat);
        }
    }
}
