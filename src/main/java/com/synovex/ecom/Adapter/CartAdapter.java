/*
 * Adapts a list of Hero items to cart_list rows, each showing the product id, the price and an
 * image loaded by Glide.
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

public class CartAdapter extends ArrayAdapter<Hero> {
    private List<Hero> heroList;
    private Context mCtx;

    public CartAdapter(List<Hero> heroList, Context mCtx) {
        super(mCtx, R.layout.cart_list, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Each row is inflated fresh from cart_list with no parent attached, and the adapter view
        // that asked for it does the attaching.
        View listViewItem = inflater.inflate(R.layout.cart_list, null, true);
        TextView catName = (TextView) listViewItem.findViewById(R.id.cat_name);
        TextView catPrice = (TextView) listViewItem.findViewById(R.id.cat_price);
        ImageView cat_image = (ImageView) listViewItem.findViewById(R.id.cat_image);
        Hero hero = heroList.get(position);
        // The name slot of the row shows getProduct_id, and getName is only printed below.
        catName.setText(hero.getProduct_id());
        catPrice.setText(hero.getPrice());
        // asBitmap decodes a static image and thumbnail(1.0f) requests a preview at full target
        // size. The loadse placeholder shows until loading ends, and DiskCacheStrategy.ALL caches
        // both the source and the resized result.
        Glide.with(mCtx)
                .load(hero.getImageUrl())
                .asBitmap()
                .thumbnail(1.0f)
                .placeholder(R.drawable.loadse)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cat_image);
        // These prints go to standard output each time a row is bound.
        System.out.println("Name------------------------->" + hero.getName());
        System.out.println("Img------------------------->" + hero.getImageUrl());
        System.out.println("pri------------------------->" + hero.getPrice());
        return listViewItem;
    }
}
