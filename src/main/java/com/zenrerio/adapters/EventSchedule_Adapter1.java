/*
 * Shows event schedule cards in a RecyclerView: title, time, venue, address and description text,
 * a date split into a day and a month-year line, and an image loaded by Picasso from the base URL
 * plus the image name. Tapping the map area opens WebviewActivity with the event's latitude and
 * longitude, or shows a toast when either is missing. Themed icons and the calendar background are
 * applied once per holder in its constructor, since they don't depend on the row.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrerio.R;
import com.zenrerio.activities.EventDiscussion_Activity;
import com.zenrerio.activities.WebviewActivity;
import com.zenrerio.interfaces.ItemClickListener;
import com.zenrerio.modelclass.Eventschedule_Model;
import com.zenrerio.utils.Themeicon;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSchedule_Adapter1 extends RecyclerView.Adapter<EventSchedule_Adapter1.ViewHolder> {

    ArrayList<Eventschedule_Model> items;
    Context mContext;
    LayoutInflater inflater;

    String image_base_url;

    /**
     * mContext is used by the holder constructor as well as by binding, so it must be non-null
     * before the RecyclerView creates any holder.
     */
    public EventSchedule_Adapter1(ArrayList<Eventschedule_Model> items, Context mContext , String image_base_url) {
        this.items = items;
        this.mContext = mContext;
        this.image_base_url = image_base_url;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.event_schedule_item,parent,false);

        ViewHolder vh=new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Eventschedule_Model model = items.get(position);
        
        holder.tv_heading.setText(model.title);
        holder.tv_timeonword.setText(model.time);
        holder.tv_vanue.setText(model.venue);
        holder.tv_adress.setText(model.address);
        holder.tv_dresscode.setText(model.desc);
        
        // The model date is expected as yyyy-MM-dd; anything else leaves mydate null and is shown
        // as it came.
        SimpleDateFormat comingDate = new SimpleDateFormat("yyyy-MM-dd");
        // The month abbreviation follows the device's default locale.
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy");

        Date mydate = null;

        try
        {
            // SimpleDateFormat is lenient by default and rolls out-of-range fields over, so
            // "2017-13-05" parses as 5 January 2018 instead of failing.
            mydate = comingDate.parse(model.date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // tv_day is cleared because a recycled holder would otherwise keep the previous event's
        // day.
        if (mydate == null) {
            holder.tv_day.setText("");
            holder.tv_month.setText(model.date);
        } else {
            String myNewStrDate = date.format(mydate);

            // For "2017-03-05" the formatted "05-Mar-2017" splits into "05", "Mar" and "2017",
            // shown as "05" and "Mar 2017".
            String[] ss = myNewStrDate.split("-");

            String day = ss[0];
            String month = ss[1];
            String year = ss[2];

        
        

            holder.tv_day.setText(day);

            holder.tv_month.setText(month+" "+year);
        }

        // The app logo is the placeholder while loading and the image shown on failure.
        Picasso.with(mContext).load(image_base_url+model.image_name).error(R.mipmap.applog).placeholder(R.mipmap.applog).into(holder.iv_main_image);


        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                mContext.startActivity(new Intent(mContext, EventDiscussion_Activity.class));

            }
        });


        holder.rel_mapclik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toast shows when either coordinate is null or empty.
                if (model.latitude == null || model.longitude == null || model.latitude.equalsIgnoreCase("") || model.longitude.equalsIgnoreCase("")) {

                    Toast.makeText(mContext, "No Address Found", Toast.LENGTH_SHORT).show();
                }
                else {

                    // The coordinates go as the model's strings under the keys lati and longg,
                    // unparsed.
                    mContext.startActivity(new Intent(mContext, WebviewActivity.class).putExtra("lati",model.latitude).putExtra("longg", model.longitude));
                }
            }
        });


    }
    
    
    
    @Override
    public int getItemCount() {

        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_heading,tv_day,tv_month,tv_timeonword,tv_vanue,tv_adress,tv_dresscode;

        ImageView iv_main_image,iv_map,iv_sample,iv_rocket,iv_dresscode,back_image;

        RelativeLayout rel_calender, rel_mapclik;


        private ItemClickListener clickListener;


        public ViewHolder(View itemView) {
            super(itemView);

            rel_mapclik = (RelativeLayout) itemView.findViewById(R.id.rel_mapclik);
            rel_calender = (RelativeLayout) itemView.findViewById(R.id.rel_calender);



            // The calendar background is the drawable whose resource id Themeicon maps under
            // calender_icon, loaded through ContextCompat.getDrawable.
            rel_calender.setBackground(ContextCompat.getDrawable(mContext, new Themeicon(mContext).calender_icon().get("calender_icon")));

            tv_heading = (TextView) itemView.findViewById(R.id.tv_heading);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            // The tv_month field is bound to the view id tv_date and receives the month and year.
            tv_month = (TextView) itemView.findViewById(R.id.tv_date);
            tv_timeonword = (TextView) itemView.findViewById(R.id.tv_timeonword);

            iv_main_image = (ImageView) itemView.findViewById(R.id.iv_main_image);

            tv_vanue = (TextView) itemView.findViewById(R.id.tv_vanue);

            tv_adress = (TextView) itemView.findViewById(R.id.tv_adress);
            // tv_dresscode shows the model's desc field.
            tv_dresscode = (TextView) itemView.findViewById(R.id.tv_dresscode);


            iv_map = (ImageView) itemView.findViewById(R.id.iv_map);
            iv_sample = (ImageView) itemView.findViewById(R.id.iv_sample);
            iv_rocket = (ImageView) itemView.findViewById(R.id.iv_rocket);
            iv_dresscode = (ImageView) itemView.findViewById(R.id.iv_dresscode);


            // Each icon is looked up by its own key in the map Themeicon returns for it.
            iv_map.setImageResource(new Themeicon(mContext).map_icon().get("map_icon"));
            iv_sample.setImageResource(new Themeicon(mContext).clock_icon().get("clock_icon"));
            iv_rocket.setImageResource(new Themeicon(mContext).locatin_icon().get("locatin_icon"));
            iv_dresscode.setImageResource(new Themeicon(mContext).pencil().get("pencil"));

        }

        public void setClickListener(ItemClickListener itemClickListener)
        {
            // Stores the listener on the holder; it is replaced each time the holder is bound.
            this.clickListener = itemClickListener;
        }

    }


}
