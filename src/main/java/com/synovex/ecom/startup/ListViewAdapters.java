package com.synovex.ecom.startup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synovex.ecom.Adapter.Heros;
import com.synovex.ecom.R;

import java.util.List;

public class ListViewAdapters extends ArrayAdapter<Heros> {

    //the hero list that will be displayed
    private List<Heros> heroList;

    private Context mCtx;

    /**
     * here we are getting the herolist and context
     * so while creating the object of this adapter class we need to give herolist and context
     */
    public ListViewAdapters(List<Heros> heroList, Context mCtx) {
        super(mCtx, R.layout.list_items_details, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    /**
     * this method will return the list item
     * this will be called for each row
     */
    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        //getting the layoutinflater
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        //creating a view with our xml layout
        View listViewItem = inflater.inflate(R.layout.list_items, null, true);

        //getting text views
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.nameM);
        TextView textViewprice = (TextView) listViewItem.findViewById(R.id.priceM);
        TextView textViewDescription = (TextView) listViewItem.findViewById(R.id.text_ratings);

        //getting the current hero
        Heros hero = heroList.get(position);

        ImageView imageView = (ImageView) listViewItem.findViewById(R.id.image1);

        //setting the hero name to textview
        textViewName.setText("Name" + hero.getName());

        Glide.with( mCtx )
                .load( hero.getImageUrl() )
                .asBitmap()
                .thumbnail( 0.5f )
                .placeholder( R.drawable.loadse )
                .dontAnimate()
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into( imageView );

        textViewprice.setText("Price" + hero.getPrice());
        textViewDescription.setText("Description" + hero.getDescription());
        System.out.println("Name------------------------->" + hero.getName());
        System.out.println("Img------------------------->" + hero.getImageUrl());
        System.out.println("pri------------------------->" + hero.getPrice());
        //returning the final view
        return listViewItem;
    }

}
