/*
 * Fills a list with opening-hour rows, each showing a day with its start and close times, taken
 * from three parallel string lists at the same position. getView inflates the opening_hour layout
 * once per new row and keeps its three text views in a tagged holder, so recycled rows only have
 * their text reset. Rows have no click behaviour.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovex.ecom.R;

import java.util.ArrayList;

public class Openning_Hr_ListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Parallel columns: row n uses day, start_time and close_time at index n, so the time lists
     * must be at least as long as day.
     */
    ArrayList<String> day,start_time,close_time;
    public Openning_Hr_ListViewAdapter(Context c, ArrayList<String> day, ArrayList<String> start_time, ArrayList<String> close_time) {
        mContext = c;
        this.day=day;
        this.start_time=start_time;
        this.close_time=close_time;
    }
    @Override
    public int getCount() {
        // The row count comes from day alone, e.g. seven days give seven rows.
        return day.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as objects here; callers of getItem get null, and getItemId returns
        // 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater)  mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.opening_hour, null);
            holder = new ViewHolder();


            holder.day = (TextView) convertView.findViewById(R.id.text_day);
            holder.srt_time=(TextView)convertView.findViewById(R.id.text_starttime);
            holder.cls_time=(TextView)convertView.findViewById(R.id.text_closetime);

            // The holder goes into the view's tag so the else branch can fetch it for recycled
            // rows.
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.day.setText(day.get(position));
        holder.srt_time.setText((start_time.get(position)));
        // All three fields are set on every call, so a recycled row never keeps text from the row
        // it showed before.
        holder.cls_time.setText(close_time.get(position));

        return convertView;

    }
    private class ViewHolder {
        TextView day,srt_time,cls_time;

    }
}
