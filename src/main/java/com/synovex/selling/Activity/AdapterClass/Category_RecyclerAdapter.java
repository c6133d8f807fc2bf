/*
 * Feeds a RecyclerView with category rows, each showing a name, an item count in parentheses and
 * an image loaded through Glide. Data comes from three parallel lists indexed by adapter position.
 * Child views are looked up once per holder, and binding only sets text and starts the image load.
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

public class Category_RecyclerAdapter extends RecyclerView.Adapter<Category_RecyclerAdapter.MyViewHolder> {
    Context context;
    ArrayList<String> cat_images,cat_Names,cat_count ;
    public Category_RecyclerAdapter(Context context, ArrayList<String> cat_images, ArrayList<String> cat_Names,ArrayList<String> cat_count) {
        this.context=context;
        this.cat_images=cat_images;
        this.cat_Names=cat_Names;
        this.cat_count=cat_count;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_categories,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    holder.cate_name.setText(cat_Names.get(position));
    // The count string is wrapped in parentheses as given, e.g. "12" shows as "(12)"; no number
    // parsing takes place.
    holder.cate_cnt.setText("("+cat_count.get(position)+")");
        // loading128 is shown until Glide finishes loading the URL.
        Glide.with(context).load(cat_images.get(position)).placeholder(R.drawable.loading128).into(holder.imageView_cat);

    }


    @Override
    public int getItemCount() {
        // The row count comes from cat_images, so cat_Names and cat_count must hold at least as
        // many entries.
        return cat_images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cate_name,cate_cnt;
        ImageView imageView_cat;
        public MyViewHolder(View itemView) {
            super(itemView);
            cate_name=(TextView)itemView.findViewById(R.id.cat_name);
            cate_cnt=(TextView)itemView.findViewById(R.id.cat_count);

            imageView_cat=(ImageView)itemView.findViewById(R.id.image_cat);
        }
    }
}
