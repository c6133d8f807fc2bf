/*
 * Shows top-level categories as grid cells with a title, a bracketed item count and a Glide-loaded
 * image. A tap opens the category's item grid. Each cell reads element n of four parallel lists,
 * and cat_id sets the cell count and supplies the value sent onward. getView inflates or recycles
 * a cell through a tagged holder and rebinds its text, image and click listener every time.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synovex.ecom.R;
import com.synovex.selling.Activity.Main_Cat_Items_GridView_Activity;

import java.util.ArrayList;

public class MainCategory_GridViewAdapter extends BaseAdapter {
    private Context mContext;

    ArrayList<String> cat_images,cat_id,cat_count,cat_title;
    /**
     * Parameter order is id, count, title, images, which differs from the field order; callers
     * must follow this signature.
     */
    public MainCategory_GridViewAdapter(Context c,ArrayList<String> cat_id, ArrayList<String> cat_count, ArrayList<String> cat_title,ArrayList<String> cat_images) {
        mContext = c;
        this.cat_id=cat_id;
        this.cat_count=cat_count;
        this.cat_images=cat_images;
        this.cat_title=cat_title;
    }

    @Override
    public int getCount() {
        // cat_count, cat_title and cat_images must each hold at least cat_id.size() entries, or
        // getView throws IndexOutOfBoundsException.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MainCategory_GridViewAdapter.ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater)  mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.main_categories, null);
            holder = new MainCategory_GridViewAdapter.ViewHolder();


            holder.cat_name= (TextView) convertView.findViewById(R.id.cat_name);
            holder.cat_count = (TextView) convertView.findViewById(R.id.cat_count);
            holder.imageView=(ImageView)convertView.findViewById(R.id.image_cat);

            // Storing the holder as the tag lets recycled cells skip the child lookups in the else
            // branch.
            convertView.setTag(holder);


        }
        else {
            holder = (MainCategory_GridViewAdapter.ViewHolder) convertView.getTag();
        }
        holder.cat_name.setText(cat_title.get(position));
        // The count is shown as text in parentheses, e.g. "7" becomes "(7)".
        holder.cat_count.setText("("+cat_count.get(position)+")");
        Glide.with(mContext).load(cat_images.get(position)).placeholder(R.drawable.loading128).into(holder.imageView);
        // The listener is replaced on each bind so the captured position belongs to the data now
        // shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the category detail grid, no connectivity check runs here. The category
                // id is sent under the "pid" key, and the current context is then cast to Activity
                // and finished, so it must be an Activity.
                Intent i = new Intent(mContext, Main_Cat_Items_GridView_Activity.class);
                i.putExtra("pid", cat_id.get(position));
                mContext.startActivity(i);
                ((Activity) mContext).finish();
            }
        });
        return convertView;
    }
    private class ViewHolder {
        TextView cat_name,cat_count;
        ImageView imageView;

    }
}
