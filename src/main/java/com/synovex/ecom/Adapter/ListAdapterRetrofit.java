/*
 * Binds product rows from five parallel string lists: name, category id, product id, price and
 * image URL. getCount follows the category id list, and getView reads every other list at the same
 * position, so all five must have the same length. Each row shows the name centred, an image from
 * Glide and a price label.
 */
package com.synovex.ecom.Adapter;

import android.content.Context;
import android.view.Gravity;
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

public class ListAdapterRetrofit extends BaseAdapter {

    //a list to store all the products
    ArrayList<String> Reproduct_id, Rename, Reprice, Reimage, ReCategory_id;
    //the context
    private Context mCtx;

    /**
     * Parameters run name, category id, product id, price, image, then context, which differs from
     * the field order. Swapping two string lists still compiles but shows the wrong data.
     */
    public ListAdapterRetrofit(ArrayList<String> rename, ArrayList<String> reCategory_id,
                               ArrayList<String> reproduct_id, ArrayList<String> reprice,ArrayList<String> reimage,
                               Context mCtx) {
        this.mCtx = mCtx;
        this.ReCategory_id =reCategory_id;
        this.Reimage =reimage;
        this.Rename=rename;
        this.Reproduct_id =reproduct_id;
        this.Reprice =reprice;


    }

    @Override
    public int getCount() {
        // Row count comes from ReCategory_id alone.
        return ReCategory_id.size();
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
        View listViewItem = inflater.inflate(R.layout.list_items, null, true);
        TextView textViewName = (TextView) listViewItem.findViewById(R.id.textViewName);
        TextView name = (TextView) listViewItem.findViewById(R.id.textViewImageUrl);
        // The view with id textViewNames receives the price label set below.
        TextView textViewprice = (TextView) listViewItem.findViewById(R.id.textViewNames);
        TextView textViewNames = (TextView) listViewItem.findViewById(R.id.textViewNamess);
        TextView productName = (TextView) listViewItem.findViewById(R.id.textViewImageUrls);
        ImageView imageView = (ImageView) listViewItem.findViewById(R.id.image);
        textViewName.setText(Rename.get(position));
        textViewName.setGravity(Gravity.CENTER);

        Glide.with(mCtx)
                .load(Reimage.get(position))
                .asBitmap()
                .thumbnail(0.5f)
                .placeholder(R.drawable.loadse)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Prefixes the raw price string, so "250" shows as "PRICE 250", with no number formatting
        // applied.
        textViewprice.setText("PRICE "+Reprice.get(position));
        textViewprice.setGravity(Gravity.CENTER);

        System.out.println("Name------------------------->" + Rename.get(position));
        System.out.println("Img------------------------->" + Reimage.get(position));
        System.out.println("pri------------------------->" + Reprice.get(position));
        // Reading Reproduct_id here throws if that list is shorter than ReCategory_id.
        System.out.println("Pro------------------------->" + Reproduct_id.get(position));




        return  listViewItem;

    }
}
