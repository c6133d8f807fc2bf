/*
 * Adapts a list of Hero items to category_lists tiles with a name and a Glide-loaded image. It
 * matches Category_Adaper except that the placeholder is the platform's ic_btn_speak_now drawable.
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

public class Category_Adapter extends ArrayAdapter<Hero> {
    private List<Hero> heroList;
    private Context mCtx;

    public Category_Adapter(List<Hero> heroList, Context mCtx) {
        super(mCtx, R.layout.category_lists, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflated with a null parent, so the calling adapter view attaches the row rather than
        // this inflate call.
        View listViewItem = inflater.inflate(R.layout.category_lists, null, true);
        TextView catName = (TextView) listViewItem.findViewById(R.id.cat_name);
        ImageView cat_image = (ImageView) listViewItem.findViewById(R.id.cat_image);
        // Indexes heroList, the same list object given to ArrayAdapter for counting rows.
        Hero hero = heroList.get(position);
        catName.setText(hero.getName());
        Glide.with(mCtx)
                .load(hero.getImageUrl())
                .asBitmap()
                .thumbnail(1.0f)
                .placeholder(android.R.drawable.ic_btn_speak_now)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cat_image);
        System.out.println("Name------------------------->" + hero.getName());
        System.out.println("Img------------------------->" + hero.getImageUrl());
        return  listViewItem;

    }
}
