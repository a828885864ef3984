/*
 * Pages through gallery photo models in a ViewPager: each page inflates full_image_page and loads
 * the base URL plus file_name into it with Picasso, using the app logo as placeholder and error
 * image.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrerio.R;
import com.zenrerio.modelclass.All_photo_model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of whole photos for the slideshow, one photo a page.
 */
public class Slideshow_Adapter extends PagerAdapter {

    Context context;
    ArrayList<All_photo_model> list = new ArrayList<>();
    String base_image_url;

    public Slideshow_Adapter(Context context, ArrayList<All_photo_model> list, String image_base_url) {
        this.context = context;
        this.list = list;
        this.base_image_url = image_base_url;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = LayoutInflater.from(context).inflate(R.layout.full_image_page, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.iv_page_image);

        Picasso.with(context).load(base_image_url + list.get(position).file_name)
                .error(R.mipmap.applog)
                .placeholder(R.mipmap.applog)
                .into(image);

        // The page must be added to the container here because the pager does not add it;
        // destroyItem removes the same view.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
