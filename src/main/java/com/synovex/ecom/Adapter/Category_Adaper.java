/*
 * Adapts a list of Hero items to category_lists tiles that show the item's name and an image
 * loaded by Glide with the loadse placeholder.
 */
package com.synovex.ecom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synovex.ecom.R;

import java.util.List;

public class Category_Adaper extends ArrayAdapter<Hero> {
    private List<Hero> heroList;
    private Context mCtx;

    public Category_Adaper(List<Hero> heroList, Context mCtx) {
        super(mCtx, R.layout.category_lists, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View listViewItem = inflater.inflate(R.layout.category_lists, null, true);
        TextView catName = (TextView) listViewItem.findViewById(R.id.cat_name);
        ImageView cat_image = (ImageView) listViewItem.findViewById(R.id.cat_image);
        // position indexes heroList, the same list that was handed to ArrayAdapter, which supplies
        // the row count.
        Hero hero = heroList.get(position);
        catName.setText(hero.getName());
        // thumbnail(1.0f) asks for a preview at full target size, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        Glide.with(mCtx)
                .load(hero.getImageUrl())
                .asBitmap()
                .thumbnail(1.0f)
                .placeholder(R.drawable.loadse)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cat_image);
        // Printed to standard output on every bind.
        System.out.println("Name------------------------->" + hero.getName());
        System.out.println("Img------------------------->" + hero.getImageUrl());
        return  listViewItem;

    }
}
