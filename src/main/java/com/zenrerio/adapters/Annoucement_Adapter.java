/*
 * Fills a ListView of announcements: each row shows the poster's name, the text, a date label such
 * as "Mar 05 at 18:30" and a picture loaded by Ion from the base URL plus the item's image path.
 * Views are recycled through convertView, with a ViewHolder kept in the view's tag so lookups
 * happen only on first inflation.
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
import com.zenrerio.modelclass.Annoucement_Model;
import com.koushikdutta.ion.Ion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Annoucement_Adapter extends BaseAdapter
{
    private ArrayList<Annoucement_Model> items;
    private Context context;
    LayoutInflater inflater;
    String base_image_url;

    public Annoucement_Adapter(ArrayList<Annoucement_Model> items, Context context, String imageurl) {
        this.items = items;
        this.context = context;
        this.base_image_url = imageurl;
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
            // Inflated against parent without attaching, so the row gets layout params from the
            // parent while the ListView still adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.annoucement_item, parent, false);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_txt);
            holder.datetime = (TextView) convertView.findViewById(R.id.tv_datatime);
            holder.user_image = (ImageView) convertView.findViewById(R.id.user_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).name);

        holder.comment.setText(items.get(position).desc);

       

        // The incoming date must start with year, month, day, hour and minute; "2017-03-05" alone
        // fails and is shown raw, while trailing seconds are ignored by parse.
        SimpleDateFormat comingDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // HH keeps 24-hour time, so 6:30 pm stays 18:30 in the label.
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy HH:mm");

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
            holder.datetime.setText(items.get(position).create_date);
        } else {
            String myNewStrDate =  date.format(mydate);

            // Splitting "05-Mar-2017 18:30" on "-" gives "05", "Mar" and "2017 18:30"; the day and
            // month come from here, the time from the whitespace split below.
            String[] ss = myNewStrDate.split("-");

            String day = ss[0];
            String month = ss[1];
            String s1 = ss[2];

            // "05-Mar-2017 18:30" splits on whitespace into the date and "18:30"; the label reads "Mar
            // 05 at 18:30".
            String[] t = myNewStrDate.split("\\s+");

            String s = t[0];
            String time  = t[1];



            holder.datetime.setText(month+" "+day + " at "+time);
        }

        // The user placeholder shows while loading and if the load fails.
        Ion.with(context).load(base_image_url+items.get(position).image).withBitmap().placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder).intoImageView(holder.user_image);

        return convertView;
    }

    public class ViewHolder{

        TextView name, datetime, comment ;
        ImageView user_image;

    }
}
