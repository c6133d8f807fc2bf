/*
 * Binds Hero objects to list_items rows showing the centred name, a Glide-loaded image and a
 * "PRICE" label. It is the Hero-based counterpart of ListAdapterRetrofit. Each getView inflates a
 * row, fills two of its text views from the hero at that position and prints the hero's fields.
 */
package com.synovex.ecom.Adapter;

import android.content.Context;
import android.view.Gravity;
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

public class ListViewAdapter extends ArrayAdapter<Hero> {

    //a list to store all the products
    private List<Hero> heroList;
    /**
     * Kept alongside heroList so that getView can create an inflater and a Glide request.
     */
    private Context mCtx;
    public ListViewAdapter(List<Hero> heroList, Context mCtx) {
        super(mCtx, R.layout.list_items, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View listViewItem = inflater.inflate(R.layout.list_items, null, true);
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.textViewName);
        TextView name = (TextView) listViewItem.findViewById(R.id.textViewImageUrl);
        // The view with id textViewNames receives the price.
        TextView textViewprice = (TextView) listViewItem.findViewById(R.id.textViewNames);
        TextView textViewNames = (TextView) listViewItem.findViewById(R.id.textViewNamess);
        TextView productName = (TextView) listViewItem.findViewById(R.id.textViewImageUrls);
        ImageView imageView = (ImageView) listViewItem.findViewById(R.id.image);
        // Taken from heroList by position, the list that was also handed to ArrayAdapter for the
        // row count.
        final Hero hero = heroList.get(position);
        textViewName.setText(hero.getName());
        textViewName.setGravity(Gravity.CENTER);

        // A half-size thumbnail appears first, then the full image, and the loadse placeholder
        // shows until either arrives.
        Glide.with(mCtx)
                .load(hero.getImageUrl())
                .asBitmap()
                .thumbnail(0.5f)
                .placeholder(R.drawable.loadse)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Built by string concatenation, so a null price shows as "PRICE null".
        textViewprice.setText("PRICE "+hero.getPrice());
        textViewprice.setGravity(Gravity.CENTER);

        System.out.println("Name------------------------->" + hero.getName());
        System.out.println("Img------------------------->" + hero.getImageUrl());
        System.out.println("pri------------------------->" + hero.getPrice());
        // getProduct_id is only printed here, not displayed in the row.
        System.out.println("Pro------------------------->" + hero.getProduct_id());





        return  listViewItem;
    }
}
