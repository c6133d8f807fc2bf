/*
 * Shows category entries as grid cells with a title, location, phone number and a remotely loaded
 * image, and turns a tap into navigation to a detail screen. Cell n is built from element n of
 * every list, so the lists act as one table whose row count comes from cat_id. On a tap, getView's
 * listener checks connectivity before opening the detail activity with the matching pid.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import com.synovex.ecom.R;
import com.synovex.selling.Activity.Category_Item_Details_Activity;

import java.util.ArrayList;

public class Category_GridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Parallel columns indexed by grid position; each must hold at least cat_id.size() entries, or
     * getView throws IndexOutOfBoundsException.
     */
    ArrayList<String> cat_images,cat_id,cat_loc,cat_pid,cat_ph_no,cat_title;

    /**
     * Arguments come in the order id, title, location, image, phone, pid, which differs from the
     * field order, so callers must follow this signature.
     */
    public Category_GridViewAdapter(Context c, ArrayList<String> cat_id, ArrayList<String> cat_title, ArrayList<String> cat_loc, ArrayList<String> cat_images, ArrayList<String> cat_ph_no, ArrayList<String> cat_pid) {
        mContext = c;
        this.cat_pid=cat_pid;
        this.cat_id=cat_id;
        this.cat_title=cat_title;
        this.cat_loc=cat_loc;
        this.cat_images=cat_images;
        this.cat_ph_no=cat_ph_no;
    }
    @Override
    public int getCount() {
        // Only cat_id sets the cell count, though getView never reads its values.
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

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Category_GridViewAdapter.ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater)  mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_categories, null);
            holder = new Category_GridViewAdapter.ViewHolder();


            holder.cat_name = (TextView) convertView.findViewById(R.id.cat_name);
            holder.cat_loc=(TextView)convertView.findViewById(R.id.cat_loc);
            holder.cat_mob=(TextView)convertView.findViewById(R.id.cat_mob);
            holder.imageView=(ImageView)convertView.findViewById(R.id.image_cat);

            // The holder is kept as the view's tag so a recycled convertView reuses its children
            // without another findViewById.
            convertView.setTag(holder);

        }
        else {
            holder = (Category_GridViewAdapter.ViewHolder) convertView.getTag();
        }

        holder.cat_name.setText(cat_title.get(position));
        holder.cat_loc.setText((cat_loc.get(position)));
        holder.cat_mob.setText(cat_ph_no.get(position));

        Glide.with(mContext).load(cat_images.get(position)).placeholder(R.drawable.loading64).into(holder.imageView);
        // A new listener is set on every bind, so the captured position matches the data now
        // shown, not the position the recycled view first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {

                    // mContext must be an Activity: after the start, the context is cast and
                    // finished, so any other context throws ClassCastException.
                    Intent i = new Intent(mContext, Category_Item_Details_Activity.class);
                    i.putExtra("pid", cat_pid.get(position));
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();
                }else{
                    Toast.makeText(mContext,"No internet ,Check your internet connection!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;

    }
    private class ViewHolder {
        TextView cat_name,cat_loc,cat_mob;
        ImageView imageView;

    }
}
