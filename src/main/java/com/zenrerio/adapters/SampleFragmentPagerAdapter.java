/*
 * Supplies a two-page pager: position 0 shows an all-photos fragment and every other position
 * shows an album fragment, with titles taken from string resources. getTabView builds a custom tab
 * view from its own title and icon arrays, independent of getPageTitle.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.fragments.AlbumFragment;
import com.zenrerio.fragments.All_PhotosFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"Tab1", "Tab2", "Tab3"};
    private int[] imageResId = {R.mipmap.guest_32,R.mipmap.guest_32,R.mipmap.guest_32};

    private Context context;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so this runs only when
     * a page's fragment is not already there.
     */
    @Override
    public Fragment getItem(int position) {

        if (position==0){
            return new All_PhotosFragment();
        }else {
            return new AlbumFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 or 1 leaves the title null.
        String title = null;
        switch (position) {

            case 0:
                title = context.getString(R.string.allpoto);
                break;

            case 1:
                title = context.getString(R.string.album);
                break;
        }
        return title;
    }

    /**
     * Indexes tabTitles and imageResId directly, so only positions 0 to 2 are valid. The view is
     * inflated without a parent, so the caller must attach it.
     */
    public View getTabView(int position) {

        // Given you have a custom layout in `res/layout/custom_tab.xml` with a TextView and ImageView
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);

        TextView tv = (TextView) v.findViewById(R.id.text);
        tv.setText(tabTitles[position]);

        ImageView img = (ImageView) v.findViewById(R.id.icon);
        img.setImageResource(imageResId[position]);

        return v;

    }
}
