/*
 * Fills a ListView of notifications: each row shows the message, a short day-and-month date, the
 * sender's picture loaded by Picasso, and an icon picked by the notification's user_action code.
 * Rows are reused through convertView with a ViewHolder stored as the view's tag, so findViewById
 * runs only when a row is first inflated.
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
import com.zenrerio.modelclass.Notification_data;
import com.zenrerio.utils.Themeicon;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AllNotification_Adapter extends BaseAdapter
{

    private ArrayList<Notification_data> items;
    private Context context;
    LayoutInflater inflater;
    String base_url = "";

    public AllNotification_Adapter(ArrayList<Notification_data> items, Context context, String base_url) {
        this.items = items;
        this.context = context;
        this.base_url = base_url;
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
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_noti_item, parent, false);


            holder = new ViewHolder();
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.user_image = (ImageView) convertView.findViewById(R.id.user_image);
            holder.like_image = (ImageView) convertView.findViewById(R.id.iv_like);

            // The tag is the only link between a recycled view and its holder; the else branch
            // below relies on it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.comment.setText(items.get(position).message);

        // parse reads a date only from the start of the string and ignores what follows, so
        // "2017-03-05 10:20:00" parses as 5 March 2017 at midnight.
        SimpleDateFormat comingDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm");

        Date mydate = null;

        try
        {
            mydate = comingDate.parse(items.get(position).create_date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // If parsing failed mydate stays null and create_date is shown as it came.
        if (mydate == null) {
            holder.date.setText(items.get(position).create_date);
        } else {
            String myNewStrDate = date.format(mydate);

            // For 5 March 2017 the formatted string is "05-Mar-2017 12:00"; splitting on "-" gives
            // "05", "Mar" and "2017 12:00", and only the first two reach the label, as "05 Mar".
            // The month abbreviation follows the device's default locale.
            String[] ss =  myNewStrDate.split("-");

            String day = ss[0];
            String month = ss[1];
            String s1 = ss[2];


            holder.date.setText(day+" "+month);
        }

        Picasso.with(context).load(base_url+items.get(position).file_name).error(R.mipmap.user_placeholder).placeholder(R.mipmap.user_placeholder).into(holder.user_image);


        // Codes 1, 2, and 3 or 4 pick the thumb-up, callout and gallery icons from Themeicon's
        // maps by key; any other code leaves the icon view untouched.
        if (items.get(position).user_action.equalsIgnoreCase("1")) {
            holder.like_image.setImageResource((int)new Themeicon(context).thumb_up().get("thumb_up"));
        }
        else if (items.get(position).user_action.equalsIgnoreCase("2")) {
            holder.like_image.setImageResource((int)new Themeicon(context).callout().get("callout"));
        }
        else if (items.get(position).user_action.equalsIgnoreCase("3") || items.get(position).user_action.equalsIgnoreCase("4")) {
            holder.like_image.setImageResource((int)new Themeicon(context).icon_gallery_b().get("icon_gallery_b"));
        }

    
        return convertView;
    }

    public class ViewHolder{

        TextView comment , date ;
        ImageView user_image,like_image;
    }
}
