/*
 * Shows guest models in a ListView with a tag-cached ViewHolder per row, loading each guest's
 * picture with Ion. Rows are read from list, while filter rebuilds list from arraylist, the
 * snapshot taken at construction, so both narrowing and widening a search work from the full set.
 */
package com.zenrerio.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.GuestlistModel;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List adapter for guests: picture, name, team and mobile number; filter narrows the rows by name.
 */
public class GueslistAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's own ArrayList, so filter also clears and refills the list the caller
     * passed in.
     */
    ArrayList<GuestlistModel> list = new ArrayList<>();
    /**
     * Copy of the full list taken when the adapter is built; filter always searches this copy.
     */
    ArrayList<GuestlistModel> arraylist = new ArrayList<>();
    String base_image_url;

    public GueslistAdapter(ArrayList<GuestlistModel> list, Activity context, String image_base_url) {
        this.context = context;
        this.list = list;
        // Snapshot taken now; guests added to the caller's list later are not in it and so drop
        // out at the next filter.
        this.arraylist.addAll(list);
        this.base_image_url = image_base_url;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    private class ViewHolder {
        TextView name;
        TextView team;
        TextView mobile;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guest_list_item, parent, false);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_username);
            holder.team = (TextView) convertView.findViewById(R.id.tv_team_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_mobileno);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_user_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GuestlistModel model = list.get(position);

        holder.name.setText(model.name);
        holder.team.setText(model.team_name);
        holder.mobile.setText(model.mobile);

        Ion.with(context).load(base_image_url + model.image)
                .withBitmap().placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder)
                .intoImageView(holder.imageView);

        return convertView;
    }

    /**
     * Keeps the guests whose name contains the given text (compared in lower case) and redraws.
     */
    public void filter(String charText) {
        // Both sides are lower-cased in the default locale, so "ann" matches "Anna" and "JOANNE";
        // an empty text is contained in every name and brings all guests back.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        for (GuestlistModel model : arraylist) {
            if (model.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                list.add(model);
            }
        }
        // Tells the ListView to read getCount again and redraw after list was rebuilt.
        notifyDataSetChanged();
    }
}
