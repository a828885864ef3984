/*
 * Shows the images of one story as pager pages: each page is inflated, filled by Picasso from the
 * base URL followed by the image's ImageName, and added to the container. A tap starts
 * StorylistfullImage_Activity with the page index under "pos" and the whole list under "list". The
 * page object returned by instantiateItem is the view itself. That is why isViewFromObject
 * compares by identity and destroyItem removes the same object from the container.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrerio.R;
import com.zenrerio.activities.StorylistfullImage_Activity;
import com.zenrerio.modelclass.StoryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of one story's images inside a story row; tapping an image opens the full-screen story
 * pager at that image.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The empty list is replaced by the constructor's argument. The adapter therefore reads the
     * caller's list, and a null argument would make getCount throw.
     */
    ArrayList<StoryModel.ImageData> list = new ArrayList<>();
    Context context;
    String base_image_url;

    public ViewPagerAdapter(ArrayList<StoryModel.ImageData> list, Context context, String image_base_url) {
        this.list = list;
        this.context = context;
        this.base_image_url = image_base_url;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflating with attachToRoot false leaves the view detached; it only appears after
        // addView below, and the returned view is the key the pager compares in isViewFromObject.
        View v = LayoutInflater.from(context).inflate(R.layout.story_image_page, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.iv_page_image);

        // The URL is plain concatenation with nothing inserted, so any separator between base and
        // name must already be part of one of them; the logo shows while loading and on failure.
        Picasso.with(context).load(base_image_url + list.get(position).ImageName)
                .error(R.mipmap.applog)
                .placeholder(R.mipmap.applog)
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, StorylistfullImage_Activity.class);
                i.putExtra("pos", position);
                // The list travels as a Serializable extra, so its elements must be serializable
                // as well for the intent to be written.
                i.putExtra("list", list);
                context.startActivity(i);
            }
        });

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
