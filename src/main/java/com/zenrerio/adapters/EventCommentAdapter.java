/*
 * Feeds a ListView with comment models, inflating comment_item rows and caching their three child
 * views in a ViewHolder stored as the row's tag. Each bind writes the name and comment text and
 * loads the commenter's picture with Ion from the base URL plus the model's image field.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.Event_Comment_model;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * List adapter for the comments on a photo: commenter picture, name and comment text.
 */
public class EventCommentAdapter extends BaseAdapter
{
    private ArrayList<Event_Comment_model> items;
    private Context context;
    String base_image_url;

    public EventCommentAdapter(ArrayList<Event_Comment_model> items, Context context, String imgurl) {
        this.items = items;
        this.context = context;
        this.base_image_url = imgurl;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hashCode, so two rows may share an id; the adapter does not
        // declare stable ids.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a new row pays for inflation and the findViewById lookups; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_txt);
            holder.user_image = (ImageView) convertView.findViewById(R.id.user_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).name);
        holder.comment.setText(items.get(position).comments);

        // The placeholder is shown during loading and also when the picture fails to load.
        Ion.with(context).load(base_image_url + items.get(position).image).withBitmap().placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder).intoImageView(holder.user_image);

        return convertView;
    }

    public class ViewHolder {

        TextView name, comment;
        ImageView user_image;
    }
}
