/*
 * Feeds a grid from three parallel string lists of names, image URLs and ids, building one
 * category_lists tile per id. Sub_Category passes its own lists here, so the tile at position i
 * shows name i and image i.
 */
package com.synovex.ecom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synovex.ecom.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    ArrayList<String> cat_Names;
    ArrayList<String> cat_Images;
    /**
     * Drives getCount. cat_Names and cat_Images must be at least as long, or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> cat_id;
    private Context mCtx;


    /**
     * The lists are stored by reference, so entries the caller adds later appear after
     * notifyDataSetChanged.
     */
    public CategoryAdapter(ArrayList<String> rename, ArrayList<String> reimage, ArrayList<String> reCategory_id, Context c) {
        mCtx = c;
        this.cat_id = reCategory_id;
        this.cat_Names = rename;
        this.cat_Images = reimage;


    }

    @Override
    public int getCount() {
        return cat_id.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View listViewItem = inflater.inflate(R.layout.category_lists, null, true);
        TextView catName = (TextView) listViewItem.findViewById(R.id.cat_name);
        ImageView cat_image = (ImageView) listViewItem.findViewById(R.id.cat_image);
        catName.setText(cat_Names.get(position));
        // Loads the image at this position with a full-size thumbnail, the loadse placeholder, no
        // crossfade and full disk caching.
        Glide.with(mCtx)
                .load(cat_Images.get(position))
                .asBitmap()
                .thumbnail(1.0f)
                .placeholder(R.drawable.loadse)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cat_image);
        System.out.println("Name------------------------->" + cat_Names.get(position));
        System.out.println("Name------------------------->" + cat_Images.get(position));
        return  listViewItem;

    }
}
