/*
 * Runs the main screen after sign-in: a side drawer, a themed toolbar and a five-page pager whose
 * tabs use custom icon-and-label views. onCreate reads the stored colour name, guest_id, status,
 * check_submit and title from shared preferences. It resolves the colour name into the c_color
 * field, which the drawer menu colours and the tab-selection listener both read later, so the
 * colour must be resolved before setNavMenuItemThemeColors and setupViewPage run. Drawer items
 * start other activities or open dialogs for logout, contact and event creation. The
 * event-creation dialog posts its fields, tagged with guest_id, through the app's shared Volley
 * queue.
 */
package com.zenrerio.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrerio.R;
import com.zenrerio.adapters.SampleFragmentPagerAdapter;
import com.zenrerio.fragments.PostImage_Fragment;
import com.zenrerio.fragments.Gallery_Fragment;
import com.zenrerio.fragments.GuestListNew;
import com.zenrerio.fragments.Home_Timeline_Fragment;
import com.zenrerio.fragments.Story_Fragment;
import com.zenrerio.utils.AppController;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Selector drawables listed in the same order as the five tab positions.
     */
    private int[] mTabsIcons = {R.drawable.home_selector, R.drawable.guestlist_selector, R.drawable.camera_selector, R.drawable.gallery_selector, R.drawable.book_selector};
    private TabLayout mTabLayout;
    ViewPager viewPager;
    TextView tabOne;
    TextView tabTwo;
    TextView tabThree;
    TextView tabFour;
    TextView tabFive;
    RelativeLayout rel_toolbar;
    public ImageView iv_noti;
    public ImageView cross_icon;
    public TextView toolbartitle;
    NavigationView navigationView;
    SharedpreferenceUtility mSharedpreferenceUtility;
    MyPagerAdapter pagerAdapter;
    SampleFragmentPagerAdapter adapter;
    String title;
    /**
     * Starts as an empty string and is replaced in onCreate by the stored "check_submit" value;
     * the itinerary drawer item chooses its screen from whether this is null.
     */
    String check_submit = "";
    final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zenrerio");
    String color;
    /**
     * Theme colour for highlighted tabs and checked drawer items; it stays 0 (fully transparent)
     * when the stored colour name matches none of the five branches, and setNavMenuItemThemeColors
     * overwrites it for the gray theme.
     */
    int c_color;
    /**
     * Set only by the gray branch in onCreate; it stays 0 for every other theme.
     */
    int c_gray;
    /**
     * Stored guest identifier, sent as the "user_id" form field by sendContactForm.
     */
    String guest_id = "";
    String status = "";
    /**
     * The Application object, used in onCreate to resolve the status bar colour.
     */
    Context appContext;

    /**
     * The setup order matters: c_color is resolved first because setNavMenuItemThemeColors and the
     * tab listener read it. The toolbar becomes the action bar before the drawer toggle is built
     * around it, and syncState aligns the toggle icon with the drawer's current open or closed
     * state.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        appContext = getApplication();

        color = Util.getSharedPreferences(this, "color");
        guest_id = Util.getSharedPreferences(this, "guest_id");
        status = Util.getSharedPreferences(this, "status");

        // Matching ignores case, so a stored "Gray" or "GRAY" takes the gray branch and also sets
        // c_gray; any other name leaves c_color at its default.
        if (color.equalsIgnoreCase("pink")) {
            c_color = ContextCompat.getColor(this, R.color.pink);
        } else if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(this, R.color.gray);
            c_gray = ContextCompat.getColor(this, R.color.grayverylight);
        } else if (color.equalsIgnoreCase("green")) {
            c_color = ContextCompat.getColor(this, R.color.appcolor);
        } else if (color.equalsIgnoreCase("purple")) {
            c_color = ContextCompat.getColor(this, R.color.purple);
        } else if (color.equalsIgnoreCase("blue")) {
            c_color = ContextCompat.getColor(this, R.color.blue);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setTitle("");
        toolbartitle = (TextView) findViewById(R.id.toolbartitle);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        rel_toolbar = (RelativeLayout) findViewById(R.id.rel_toolbar);

        // The outer layout and the toolbar get the same colour so the bar reads as one block.
        // Green uses green_theme here, while c_color uses appcolor for the same name. Any
        // exception is printed, and both views keep their layout backgrounds.
        try {
            if (color.equalsIgnoreCase("gray")) {
                rel_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
                toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
            } else if (color.equalsIgnoreCase("purple")) {
                rel_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.purple));
                toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.purple));
            } else if (color.equalsIgnoreCase("blue")) {
                rel_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
            } else if (color.equalsIgnoreCase("pink")) {
                rel_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.pink));
                toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.pink));
            } else if (color.equalsIgnoreCase("green")) {
                rel_toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_theme));
                toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_theme));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header view 0 holds the cross_icon that closes the drawer.
        View headerView = navigationView.getHeaderView(0);

        Menu m = navigationView.getMenu();
        MenuItem item = m.findItem(R.id.navigation_view_item_home2);
        // The title is wrapped in a SpannableString so a TextAppearanceSpan covering 0 to length
        // restyles the whole label with the style resource in Themeicon's "style" entry.
        SpannableString s = new SpannableString(item.getTitle());

        if (color.equalsIgnoreCase("gray")) {
            s.setSpan(new TextAppearanceSpan(this, new Themeicon(this).style(this).get("style")), 0, s.length(), 0);
        }


        // The span is applied for every theme; flag 0 gives no special behaviour to text inserted
        // at the span edges.
        s.setSpan(new TextAppearanceSpan(this, new Themeicon(this).style(this).get("style")), 0, s.length(), 0);
        item.setTitle(s);

        MenuItem item1 = m.findItem(R.id.navigation_view_item_home1);
        SpannableString s1 = new SpannableString(item1.getTitle());
        s1.setSpan(new TextAppearanceSpan(this, new Themeicon(this).style(this).get("style")), 0, s1.length(), 0);
        item1.setTitle(s1);

        MenuItem item2 = m.findItem(R.id.navigation_view_item_home3);
        SpannableString s2 = new SpannableString(item2.getTitle());
        s2.setSpan(new TextAppearanceSpan(this, new Themeicon(this).style(this).get("style")), 0, s2.length(), 0);
        item2.setTitle(s2);


        navigationView.setNavigationItemSelectedListener(this);
        // The colours come from the c_color field, which this call also changes to litegray for
        // the gray theme before the tab listener reads it.
        setNavMenuItemThemeColors(c_color);


        iv_noti = (ImageView) findViewById(R.id.iv_noti);
        iv_noti.setOnClickListener(this);

        cross_icon = (ImageView) headerView.findViewById(R.id.cross_icon);
        cross_icon.setOnClickListener(this);

        adapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        setupViewPage();

        // If the lookup throws a NullPointerException, check_submit keeps its empty-string start
        // value.
        try {
            check_submit = Util.getSharedPreferences(this, "check_submit");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mSharedpreferenceUtility = new SharedpreferenceUtility(this);
        // This title is shown in the toolbar whenever the Home tab is selected.
        title = Util.getSharedPreferences(NavigationActivity.this, "title");

        // The status bar is tinted from LOLLIPOP (API 21) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent status cleared, or
            // setStatusBarColor has no visible effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar colour comes from the Themeicon "text" entry, resolved with the
            // application context stored in appContext, not the theme colour chosen above.
            window.setStatusBarColor(ContextCompat.getColor(appContext, new Themeicon(appContext).textcolor(appContext).get("text")));
        }
    }

    /**
     * Builds ColorStateLists for drawer item text and icons. A ColorStateList returns the colour
     * of the first state set the view matches, so order decides the result. A checked item shows
     * c_color, and an enabled unchecked item falls to the second entry and shows white. The
     * pressed and focused entries after the enabled one are reached only by items that are not
     * enabled.
     */
    public void setNavMenuItemThemeColors(int colorr) {
        //Setting default colors for menu item Text and Icon
        int navDefaultTextColor = ContextCompat.getColor(this, R.color.white);
        int navDefaultIconColor = ContextCompat.getColor(this, R.color.white);
        // For the gray theme, c_color is replaced by litegray. The field keeps that value, so
        // selected tab labels use litegray as well.
        if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(this, R.color.litegray);
        }

        //Defining ColorStateList for menu item Text
        ColorStateList navMenuTextList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_pressed}
                },
                new int[]{

                        c_color,
                        navDefaultTextColor,
                        c_color,
                        navDefaultTextColor,
                        c_color,
                }
        );

        //Defining ColorStateList for menu item Icon
        ColorStateList navMenuIconList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_pressed}
                },
                new int[]{
                        c_color,
                        navDefaultIconColor,
                        c_color,
                        navDefaultIconColor,
                        c_color,
                }
        );
        // Both lists are assigned together so text and icon tint change under the same item
        // states.
        navigationView.setItemTextColor(navMenuTextList);
        navigationView.setItemIconTintList(navMenuIconList);
    }

    /**
     * Fills the pager, then binds the tab strip to it. setupWithViewPager creates one tab per
     * adapter page. setupTabIcons must come after it because it fetches tabs 0 to 4 by index. If
     * the pager is not found, setupViewPager is skipped and the strip is bound to null.
     */
    private void setupViewPage() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        if (viewPager != null) {
            setupViewPager();
        }

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        if (mTabLayout != null) {

            // Tabs get the adapter's page titles ("ONE" to "FIVE"), and the custom views set next
            // cover them.
            mTabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
            // The listener is added after binding, so the initial selection of tab 0 does not fire
            // it. Home keeps its plain icon and default text colour until the user selects a tab.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions follow the page order in setupViewPager: 0 timeline, 1 guest
                    // list, 2 post image, 3 gallery, 4 story. Each case paints the chosen tab with
                    // c_color and its Themeicon drawable, then resets the other labelled tabs to
                    // black text and their default mipmap icons.
                    int tabPos = tab.getPosition();
                    switch (tabPos) {
                        case 0:
                            toolbartitle.setText(title);
                            tabOne.setText("Home");
                            tabOne.setTextColor(c_color);
                            // Themeicon returns a map whose "home" entry is the drawable resource
                            // id for the current theme.
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(NavigationActivity.this).homelike(NavigationActivity.this).get("home"), 0, 0);
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.guestlist_32, 0, 0);
                            tabTwo.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.gallery_32, 0, 0);
                            tabFive.setTextColor(getResources().getColor(R.color.black));
                            tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.book1_32, 0, 0);
                            break;
                        case 1:
                            toolbartitle.setText(getString(R.string.gustlist));
                            tabTwo.setText("Guest List");
                            tabTwo.setTextColor(c_color);
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(NavigationActivity.this).guest_list(NavigationActivity.this).get("glist"), 0, 0);
                            tabOne.setTextColor(getResources().getColor(R.color.black));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_32, 0, 0);
                            tabFour.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.gallery_32, 0, 0);
                            tabFive.setTextColor(getResources().getColor(R.color.black));
                            tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.book1_32, 0, 0);
                            break;
                        case 2:
                            // The camera tab has a blank label, so only its icon changes. Other
                            // cases never reset tabThree, so it keeps the themed icon after the
                            // user leaves it.
                            toolbartitle.setText(getString(R.string.takepic));
                            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(NavigationActivity.this).camera(NavigationActivity.this).get("camera"), 0, 0);
                            tabFour.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.gallery_32, 0, 0);
                            tabOne.setTextColor(getResources().getColor(R.color.black));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_32, 0, 0);
                            tabFive.setTextColor(getResources().getColor(R.color.black));
                            tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.book1_32, 0, 0);
                            tabTwo.setTextColor(getResources().getColor(R.color.black));
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.guestlist_32, 0, 0);

                            break;
                        case 3:
                            toolbartitle.setText(getString(R.string.gallery));
                            tabFour.setText("Gallery");
                            tabFour.setTextColor(c_color);
                            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(NavigationActivity.this).gallery_change(NavigationActivity.this).get("gallery"), 0, 0);
                            tabOne.setTextColor(getResources().getColor(R.color.black));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_32, 0, 0);
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.guestlist_32, 0, 0);
                            tabTwo.setTextColor(getResources().getColor(R.color.black));
                            tabFive.setTextColor(getResources().getColor(R.color.black));
                            tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.book1_32, 0, 0);

                            break;
                        case 4:
                            toolbartitle.setText(getString(R.string.story));
                            tabFive.setText("Story");
                            tabFive.setTextColor(c_color);
                            tabFive.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(NavigationActivity.this).story(NavigationActivity.this).get("story"), 0, 0);
                            tabOne.setTextColor(getResources().getColor(R.color.black));
                            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_32, 0, 0);
                            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.guestlist_32, 0, 0);
                            tabTwo.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setTextColor(getResources().getColor(R.color.black));
                            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.gallery_32, 0, 0);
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

    /**
     * Inflates custom_tab once per tab, with no parent, and installs its text view as the tab's
     * custom view. Each label gets its default mipmap above the text. getTabAt expects five tabs
     * to exist already.
     */
    private void setupTabIcons() {
        tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null).findViewById(R.id.text);
        tabOne.setText("Home");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_32, 0, 0);
        mTabLayout.getTabAt(0).setCustomView(tabOne);

        tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null).findViewById(R.id.text);
        tabTwo.setText("Guest List");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.guestlist_32, 0, 0);
        mTabLayout.getTabAt(1).setCustomView(tabTwo);

        tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null).findViewById(R.id.text);
        tabThree.setText("  ");

        // Falls back to icon_camera when the theme map has no "camera" entry.
        if (new Themeicon(this).camera(this).get("camera") != null) {
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, new Themeicon(this).camera(this).get("camera"), 0, 0);
        } else {
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_camera, 0, 0);
        }
        // Util.cam_click is a static flag shared with other classes, reset here each time the tabs
        // are built.
        Util.cam_click = false;
        mTabLayout.getTabAt(2).setCustomView(tabThree);

        tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null).findViewById(R.id.text);
        tabFour.setText("Gallery");
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.gallery_32, 0, 0);
        mTabLayout.getTabAt(3).setCustomView(tabFour);

        tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null).findViewById(R.id.text);
        tabFive.setText("Story");
        tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.book1_32, 0, 0);
        mTabLayout.getTabAt(4).setCustomView(tabFive);

    }

    /**
     * Adds the five fragments in a fixed order. Their indices must match the cases in the tab
     * listener and the getTabAt indices in setupTabIcons. All additions happen before setAdapter,
     * so the pager sees the full count on its first layout.
     */
    private void setupViewPager() {

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFrag(new Home_Timeline_Fragment(), "ONE");
        pagerAdapter.addFrag(new GuestListNew(), "TWO");
        pagerAdapter.addFrag(new PostImage_Fragment(), "THREE");
        pagerAdapter.addFrag(new Gallery_Fragment(), "FOUR");
        pagerAdapter.addFrag(new Story_Fragment(), "FIVE");
        viewPager.setAdapter(pagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {

                if (position == 2) {
                    // getItem returns the stored instance from the list, so this is the same
                    // PostImage_Fragment added third, not a new one.
                    PostImage_Fragment item = (PostImage_Fragment) pagerAdapter.getItem(position);
                }
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Backs the pager with two parallel lists, one of fragments and one of titles, that stay
     * index-aligned because addFrag appends to both together. Page i is mFragmentList[i], titled
     * mFragmentTitleList[i].
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public final int PAGE_COUNT = 5;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet; a
            // position at or beyond the list size throws IndexOutOfBoundsException.
            return mFragmentList.get(pos);
        }

        @Override
        public int getCount() {
            // The count comes from the list size, so it is 5 only after the five addFrag calls.
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            try {
                // Because check_submit starts as "" and is only replaced by the stored value, the
                // saved-itinerary screen opens unless Util.getSharedPreferences returned null,
                // which opens the itinerary form instead.
                if (check_submit != null) {
                    startActivity(new Intent(this, SavedTravelItinerary.class));
                } else {
                    startActivity(new Intent(this, TravelItineraryActivity.class));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(this, AnnouncementActivity.class));
        } else if (id == R.id.nav_slideshow) {
            startActivity(new Intent(this, EventScheduleActivity.class));
        } else if (id == R.id.nav_keycontact) {
            startActivity(new Intent(this, KeyContactActivity.class));
        } else if (id == R.id.nav_contact_eventapp) {
            opencustom_dialog();
        } else if (id == R.id.personal_setting) {
            startActivity(new Intent(this, EditPersonalInfoActivity.class));
        } else if (id == R.id.nav_signout) {
            // Signout and join-another-event both use opendialog, whose Yes handler clears the
            // session and returns to the login screen.
            opendialog("Info", "Are you sure you want to logout?");
        } else if (id == R.id.join_another_event) {
            opendialog("Info", "Are you sure you want to join another event?");
        } else if (id == R.id.nav_rate_evnt_app) {
            openuri(this, uri);
        } else if (id == R.id.nav_rec_event_app) {
            share_intent();
        } else if (id == R.id.nav_create_event) {
            create_event_dialog();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends the store link as plain text through ACTION_SEND, letting the system offer the apps
     * that accept text.
     */
    private void share_intent() {

        String shareBody = "https://play.google.com/store/apps/details?id=com.zenrerio";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens the link with a fixed browser package first. If starting that throws, for example
     * because the package is not installed, the package is cleared so any app that handles
     * ACTION_VIEW can open it. A second failure shows an "Error" toast. NEW_TASK together with
     * CLEAR_TASK starts the viewer in a fresh task.
     */
    private void openuri(NavigationActivity navigationActivity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);

        try {
            // First try Chrome
            intent.setPackage("com.android.chrome");
            startActivity(intent);
        } catch (Exception ex) {
            try {
                // Chrome browser presumably not installed
                // Try with the default browser
                intent.setPackage(null);
                startActivity(intent);
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();// There is not a browser installed on the device

            }
        }
    }

    /**
     * Shows a Yes/No dialog. Only Yes changes state: it wipes the session data and restarts at the
     * login screen, so the same dialog serves both logout and joining another event.
     */
    private void opendialog(String title1, String message1) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(title1)
                .setMessage(message1)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clear all shared preferences
                        mSharedpreferenceUtility.clearAllPreferenceData();
                        Util.RemoveSharedPreference(NavigationActivity.this, "guest_id");
                        Util.RemoveSharedPreference(NavigationActivity.this, "event_id");
                        Util.RemoveSharedPreference(NavigationActivity.this, "color");
                        SharedPreferences fbpre = getSharedPreferences("fbpre", MODE_PRIVATE);
                        SharedPreferences.Editor editor = fbpre.edit();
                        editor.putString("Femail", "");
                        // commit writes synchronously, so the blank email is saved before the
                        // activities are finished.
                        editor.commit();
                        Util.RemoveSharedPreference(NavigationActivity.this, "google_email");
                        // Move on to the login screen
                        finishAffinity();
                        startActivity(new Intent(NavigationActivity.this, LoginActivity.class));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Shows a centred contact dialog with theme-coloured button and icons. Tapping the email text
     * opens a mail chooser.
     */
    private void opencustom_dialog() {
        final android.app.Dialog dialog;
        dialog = new android.app.Dialog(this);
        // The feature must be requested before setContentView or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setTitleColor(Color.WHITE);
        Window window = dialog.getWindow();
        // setLayout after setContentView makes the window wrap its content instead of using the
        // default dialog width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        Button btn_update = (Button) dialog.findViewById(R.id.btn_update);
        btn_update.setBackgroundColor(ContextCompat.getColor(this, new Themeicon(this).textcolor(this).get("text")));

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ImageView iv_email = (ImageView) dialog.findViewById(R.id.iv_email);
        TextView txt_email = (TextView) dialog.findViewById(R.id.txt_email);
        // Themeicon's call_b and mail_b maps supply drawable ids keyed by the same names.
        iv_cancel.setImageResource(new Themeicon(this).call_b().get("call_b"));
        iv_email.setImageResource(new Themeicon(this).mail_b().get("mail_b"));
        txt_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openmail();
            }
        });
        dialog.show();
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choices to mail apps. The subject starts empty,
     * and a null chooser title uses the system default.
     */
    private void openmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        startActivity(Intent.createChooser(emailIntent, null));
    }

    /**
     * Collects name, mobile and email in a centred dialog. Submit sends them and dismisses the
     * dialog at once, without waiting for the server reply; empty fields are sent as empty
     * strings.
     */
    private void create_event_dialog() {
        final android.app.Dialog dialog;
        dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_createlayout);
        dialog.getWindow().setTitleColor(Color.WHITE);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        Button btn_update = (Button) dialog.findViewById(R.id.btn_update);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
        // Both buttons take the colour from Themeicon's "text" entry, as in the contact dialog.
        btn_update.setBackgroundColor(ContextCompat.getColor(this, new Themeicon(this).textcolor(this).get("text")));
        btn_submit.setBackgroundColor(ContextCompat.getColor(this, new Themeicon(this).textcolor(this).get("text")));

        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        final EditText et_mob = (EditText) dialog.findViewById(R.id.et_mob);
        final EditText et_email = (EditText) dialog.findViewById(R.id.et_email);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                String mob = et_mob.getText().toString();
                String email = et_email.getText().toString();
                call_webService(name, mob, email);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes the dialog fields straight to sendContactForm in the same order.
     */
    private void call_webService(String name, String mob, String email) {
        sendContactForm(name, mob, email);
    }

    @Override
    public void onClick(View v) {
        // The cross icon in the drawer header and the toolbar bell share this handler; the view id
        // selects the action.
        switch (v.getId()) {
            case R.id.cross_icon:
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // This calls the superclass back handling directly, skipping this class's
                    // onBackPressed, so the framework's default back action runs.
                    super.onBackPressed();
                }
                break;
            case R.id.iv_noti:
                // Opens the notification list; the bell needs no theme or state checks.
                startActivity(new Intent(this, AllNotificationActivity.class));
                break;
        }
    }

    /**
     * Posts the create-event contact form. Success is a JSON "code" of 100. Any other code, a
     * parse error or a network error tells the user the request failed.
     */
    private void sendContactForm(final String name, final String mob, final String email) {
        // A POST whose form body comes from getParams. Volley delivers both listeners on the main
        // thread, so showing a Toast there is allowed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/users/contactform",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // optInt returns 0 when "code" is missing or not a number, so such
                            // replies take the error branch. Example: {"code":100,"response":{}}
                            // shows success. {"code":100} with no "response" makes getJSONObject
                            // throw JSONException, which shows the error toast instead.
                            if (jsonObject.optInt("code") == 100) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("response");
                                Toast.makeText(NavigationActivity.this, "Request Submit Successfully.!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NavigationActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("error----", e.toString());
                            Toast.makeText(NavigationActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts, lost connections and HTTP error statuses all arrive here and show the
                // same message as a failed code.
                Toast.makeText(NavigationActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", guest_id);
                params.put("name", name);
                params.put("email", email);
                params.put("mobile", mob);
                params.put("subject", "For Event");
                params.put("description", "Hi i want to add event as AnyObject");

                return params;
            }
        };
        // Sets a 30000 ms first timeout with Volley's default retry count (1) and backoff
        // multiplier (1.0). The retry then waits 30000 + 30000 × 1.0 = 60000 ms before the error
        // listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one request queue, so a submit starts no worker threads of its own.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
