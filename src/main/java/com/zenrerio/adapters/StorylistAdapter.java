/*
 * Shows a list of stories in which each row has a title, an HTML description, a themed book icon
 * and a horizontal ViewPager of the story's images. On every getView call the row's views are
 * looked up again. The row's pager also gets a new ViewPagerAdapter, built over a copy of the
 * story's image list and the base image URL.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.StoryModel;
import com.zenrerio.utils.Themeicon;

import java.util.ArrayList;

public class StorylistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StoryModel> storyList;
    String ImageBaseUrl;
    private int selectedIndex;

    public StorylistAdapter(Context context, ArrayList<StoryModel> storyList, String image_base_url) {
        this.context = context;
        this.storyList = storyList;
        ImageBaseUrl = image_base_url;

    }

    @Override
    public int getCount() {
        return storyList.size();
    }

    @Override
    public Object getItem(int position) {
        return storyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return storyList.get(position).hashCode();
    }

    /**
     * Both fields are overwritten on every getView call, so they hold only the list and adapter of
     * the most recently bound row.
     */
    ArrayList<StoryModel.ImageData> mImageList;
    ViewPagerAdapter mViewPagerAdapter;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows skip only inflation; the child views are found again below because no
        // holder is stored.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.view_pager_list_view, parent, false);
        }

        StoryModel storyModel = storyList.get(position);

        ViewPager vp = (ViewPager) convertView.findViewById(R.id.list_pager);
        TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_storydesc);
        TextView tv_story_title = (TextView) convertView.findViewById(R.id.story_title);
        ImageView iv_book = (ImageView) convertView.findViewById(R.id.iv_book);

        Themeicon tc = new Themeicon(context);
        iv_book.setImageResource(tc.story(context).get("story"));


        // The model's mImageData is copied into a new list, so each pager's adapter does not share
        // the model's own list.
        mImageList = new ArrayList<>();
        mImageList.addAll(storyModel.mImageData);


        // Html.fromHtml turns markup in story_desc into styled text. The title color is the color
        // resource id that Themeicon returns under "text".
        tv_desc.setText(Html.fromHtml(storyModel.story_desc));
        tv_story_title.setTextColor(ContextCompat.getColor(context,tc.textcolor(context).get("text")));
        tv_story_title.setText(storyModel.story_name);
        mViewPagerAdapter = new ViewPagerAdapter(mImageList, context,ImageBaseUrl);
        vp.setAdapter(mViewPagerAdapter);

        return convertView;
    }
}
