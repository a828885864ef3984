/*
 * Pages through a story's image entries in a ViewPager, one inflated full_image_page per image,
 * loaded with Picasso from the base URL plus ImageName. After the first update pass the pager is
 * moved to the starting index pos, so it opens on the tapped image instead of the first one.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrerio.R;
import com.zenrerio.modelclass.StoryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen pager of a story's images, opened at the image the user tapped.
 */
public class StoryfullImage_Adapter extends PagerAdapter {

    Context context;
    ArrayList<StoryModel.ImageData> list = new ArrayList<>();
    String base_image_url;
    /**
     * Index of the page to start on; used only in the first finishUpdate.
     */
    int pos;
    /**
     * The pager is moved to pos once, after its first fill; later swipes are left alone.
     */
    boolean start_set = false;

    public StoryfullImage_Adapter(Context context, ArrayList<StoryModel.ImageData> list, String image_base_url, int pos) {
        this.context = context;
        this.list = list;
        this.base_image_url = image_base_url;
        this.pos = pos;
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

        View v = LayoutInflater.from(context).inflate(R.layout.full_image_page, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.iv_page_image);

        // The app logo is shown while loading and if the image fails.
        Picasso.with(context).load(base_image_url + list.get(position).ImageName)
                .error(R.mipmap.applog)
                .placeholder(R.mipmap.applog)
                .into(image);

        container.addView(v);
        return v;
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        super.finishUpdate(container);
        // finishUpdate runs after every populate pass, so without this flag each pass would pull
        // the pager back to pos. The flag is set before posting, so a second pass in the meantime
        // does not post again.
        if (!start_set) {
            start_set = true;
            // Posted, so the pager is not moved in the middle of its own fill.
            container.post(new Runnable() {
                @Override
                public void run() {
                    ((ViewPager) container).setCurrentItem(pos, false);
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
