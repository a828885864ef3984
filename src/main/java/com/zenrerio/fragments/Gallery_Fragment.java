/*
 * Hosts the gallery screen: a ViewPager of two child pages, all photos and albums, linked to a
 * TabLayout whose tabs get custom text views. The selected tab gets the theme's text color and
 * icon, and the other tab is reset to black with a plain mipmap icon. setupTabIcons creates the
 * tab views and stores them in tabOne and tabTwo. The selection listener later changes those
 * fields, so it always acts on the views installed most recently.
 */
package com.zenrerio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.adapters.SampleFragmentPagerAdapter;
import com.zenrerio.utils.Themeicon;

public class Gallery_Fragment extends Fragment {

    ViewPager viewPager;

    TabLayout tabLayout;
    public static final String ARG_PAGE = "ARG_PAGE";
    SampleFragmentPagerAdapter pagerAdapter;
    TextView tabOne, tabTwo, tabThree, tabFour, tabFive;
    Context context;

    private int[] imageResId = {R.mipmap.guest_32,R.mipmap.guest_32,R.mipmap.guest_32};

    /**
     * Stores pageNo in the fragment's arguments under ARG_PAGE, which the framework keeps when it
     * recreates the fragment.
     */
    public static Gallery_Fragment newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        Gallery_Fragment fragment = new Gallery_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.galleryfrg, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // The application context is used for the color and theme lookups, while inflation and the
        // pager adapter use the activity.
        context=getActivity().getApplicationContext();
        // The child fragment manager ties the pager's fragments to this fragment rather than to
        // the activity.
        SampleFragmentPagerAdapter adapter = new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) v.findViewById(R.id.sliding_tabs);
        // Tabs are created here from the adapter's page titles. setupTabIcons depends on them,
        // because it calls getTabAt(0) and getTabAt(1) without a null check.
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();
        setupViewPage();

        return v;

    }

    //--------------Setup view pager----------------//

    private void setupViewPage() {

        if (tabLayout != null) {
            // Linking again removes and re-creates the tabs, which drops their custom views. That
            // is why setupTabIcons runs again right after, and tabOne and tabTwo then point at the
            // new views.
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Case 0 themes tab one and resets tab two, and case 1 does the reverse, so
                    // one tab is colored after each selection. Position 0 also sets the pager's
                    // page explicitly.
                    int tabPos = tab.getPosition();
                    switch (tabPos) {

                        case 0:
                            viewPager.setCurrentItem(0);
                            tabOne.setText("All Photos");
                            tabOne.setTextColor(ContextCompat.getColor(context,new Themeicon(getActivity()).textcolor(context).get("text")));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(new Themeicon(getActivity()).tab_gal_allphoto(context).get("tab_gal_allphoto"),0,0,0);
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.album_24_new,0,0,0);
                            tabTwo.setTextColor(getResources().getColor(R.color.black));
                            break;
                        case 1:
                            tabTwo.setText("Albums");
                            tabTwo.setTextColor(ContextCompat.getColor(context,new Themeicon(getActivity()).textcolor(context).get("text")));
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(new Themeicon(getActivity()).tab_gal_album(context).get("tab_gal_album"),0,0,0);
                            tabOne.setTextColor(getResources().getColor(R.color.black));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.photo_24_new,0,0,0);
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        }
    }

    //--------------Setup tab icons----------------//

    private void setupTabIcons() {
        // Each tab view is inflated without a parent and handed to its tab. At first only tab one
        // gets the themed icon, and neither tab gets the theme text color until a tab is selected.
        tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab1, null).findViewById(R.id.text);
        tabOne.setText("All Photos");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(new Themeicon(getActivity()).tab_gal_allphoto(context).get("tab_gal_allphoto"),0,0,0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab1, null).findViewById(R.id.text);
        tabTwo.setText("Albums");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.album_24_new,0,0,0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
    }
}
