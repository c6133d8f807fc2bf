/*
 * ViewPager adapter that shows one image per URL. instantiateItem builds an ImageView for a
 * position, has Glide load that URL into it, adds it to the container and returns it as the page
 * key. destroyItem removes that same view.
 */
package com.synovex.selling.Activity.AdapterClass;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per image URL, each an ImageView loaded with Glide.
 */
public class Flipper_Adapter extends PagerAdapter {
    private Context mContext;
    ArrayList<String> urls;

    public Flipper_Adapter(Context c, ArrayList<String> urls) {
        mContext = c;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches each image to fill the whole page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(urls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
