/*
 * Drives the home timeline RecyclerView with two view types: position 0 is bound from the event
 * JSON string given at construction, and each later position from the list entry at the same
 * index. A post row shows the photo, poster, team, formatted date and a heart whose icon reflects
 * like_status. Tapping the heart, when the post's event_status is "1", calls the subclass hook
 * like_netwok_call and also sends the like or unlike request itself, after which Clike_lisner gets
 * the position and a callback. The photo and the comment link both open EventDiscussion_Activity
 * with the post's fields.
 */
package com.zenrerio.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zenrerio.activities.EventDiscussion_Activity;
import com.zenrerio.interfaces.Clike_lisner;
import com.zenrerio.modelclass.Event_Data;
import com.zenrerio.modelclass.Hometimeline_model;
import com.zenrerio.utils.AppController;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timeline adapter: row 0 is the event banner built from the stored event_data JSON, every other
 * row is a posted photo with its poster, date, heart and comment link.
 */
public abstract class Hometiline_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; the two must
     * stay in step.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_POST = 1;

    ArrayList<Hometimeline_model> list = new ArrayList<>();
    Context context;
    String base_image_url;
    String banner_data;
    Clike_lisner clike_lisner;
    /**
     * Read once from shared preferences in the constructor and sent with every like or unlike
     * request.
     */
    String guest_id, event_id;

    public Hometiline_Adapter(ArrayList<Hometimeline_model> list, Activity c, String image_base_url, String banner_data, Clike_lisner clike_lisner) {
        this.list = list;
        this.context = c;
        this.base_image_url = image_base_url;
        this.banner_data = banner_data;
        this.clike_lisner = clike_lisner;
        guest_id = Util.getSharedPreferences(c, "guest_id");
        event_id = Util.getSharedPreferences(c, "event_id");
    }

    /**
     * Called when a heart is tapped, with the photo's current like_status and image id.
     */
    protected abstract void like_netwok_call(String like_status, String imageid);

    @Override
    public int getItemViewType(int position) {
        // Exactly one banner row, at position 0, whatever the list holds.
        return position == 0 ? TYPE_BANNER : TYPE_POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, parent, false);
            return new BannerHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_timeline_item, parent, false);
        return new PostHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        if (h instanceof BannerHolder) {
            BannerHolder holder = (BannerHolder) h;

            // The banner data may still be empty (no eventdetail answer stored yet): the row is
            // shown without data then.
            if (TextUtils.isEmpty(banner_data)) {
                return;
            }

            // Gson maps banner_data onto Event_Data's fields by name; a malformed string makes
            // fromJson throw here, during binding.
            Event_Data event = new GsonBuilder().create().fromJson(banner_data, Event_Data.class);

            holder.title.setText(event.title);
            holder.address.setText(event.address);
            // For example, start_date "2024-03-05" and end_date "2024-03-07" are shown as
            // "05-Mar-2024 to 07-Mar-2024".
            holder.date.setText(formatDay(event.start_date) + " to " + formatDay(event.end_date));

            Picasso.with(context).load(base_image_url + event.banner_image)
                    .error(R.mipmap.bg_event)
                    .placeholder(R.mipmap.bg_event)
                    .into(holder.banner);
            return;
        }

        final PostHolder holder = (PostHolder) h;
        // Posts are read at the same index as the row, so the list entry at index 0 sits behind
        // the banner row and is not drawn as a post, while getItemCount still counts it.
        final Hometimeline_model model = list.get(position);

        holder.name.setText(model.name);
        holder.team.setText(model.team_name);
        holder.date.setText(formatPostDate(model.date));

        Picasso.with(context).load(base_image_url + model.bg_image)
                .error(R.mipmap.bg_event)
                .placeholder(R.mipmap.bg_event)
                .into(holder.image);
        Picasso.with(context).load(base_image_url + model.user_image)
                .error(R.mipmap.user_placeholder)
                .placeholder(R.mipmap.user_placeholder)
                .into(holder.user_image);

        // Built once per bind and shared by the initial icon and the click handler below.
        final Themeicon tc = new Themeicon(context);
        // like_status "1" means liked; any other value, "0" included, shows the unliked heart. The
        // icon ids come from Themeicon maps keyed "like" and "unlike".
        if (model.like_status.equalsIgnoreCase("1")) {
            holder.heart.setImageResource(tc.like_b_blue(context).get("like"));
        } else {
            holder.heart.setImageResource(tc.unlike_b_blue(context).get("unlike"));
        }

        holder.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts whose event_status is "1" can be liked; any other value shows a toast
                // and sends nothing.
                if (model.event_status.equalsIgnoreCase("1")) {
                    // The heart flips at once; the reload after the answer shows the stored state.
                    if (model.like_status.equalsIgnoreCase("1")) {
                        holder.heart.setImageResource(tc.unlike_b_blue(context).get("unlike"));
                    } else {
                        holder.heart.setImageResource(tc.like_b_blue(context).get("like"));
                    }
                    // Both calls get the status the row was bound with. model.like_status is not
                    // changed here, so a second tap before the reload sends the same status again.
                    like_netwok_call(model.like_status, model.image_id);
                    likestatus(model.like_status, model.image_id, position);
                } else {
                    Toast.makeText(context, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // One listener shared by the photo and the comment text; it passes the post's fields and
        // the base image URL as intent extras.
        View.OnClickListener openDiscussion = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, EventDiscussion_Activity.class);
                i.putExtra("image_id", model.image_id);
                i.putExtra("imgurl", base_image_url);
                i.putExtra("name", model.name);
                i.putExtra("image", model.bg_image);
                i.putExtra("address", model.event_title);
                i.putExtra("date", model.date);
                i.putExtra("status", model.like_status);
                i.putExtra("userimage", model.user_image);
                i.putExtra("event_status", model.event_status);
                context.startActivity(i);
            }
        };
        holder.image.setOnClickListener(openDiscussion);
        holder.comment.setOnClickListener(openDiscussion);
    }

    /**
     * "yyyy-MM-dd" as "05-Mar-2024"; text that does not parse is shown as it came.
     */
    private String formatDay(String day) {
        // Both formats use the default locale, so month abbreviations follow the device language.
        SimpleDateFormat comingDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            // parse reads the leading date and ignores any text after it, so "2024-03-05 10:00"
            // still gives "05-Mar-2024".
            return date.format(comingDate.parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
            return day;
        }
    }

    /**
     * create_date "yyyy-MM-dd HH:mm:ss" as "Mar 05 at 10:30"; text that does not parse is shown
     * as it came.
     */
    private String formatPostDate(String create_date) {
        SimpleDateFormat comingDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // hh is the 12-hour clock with no AM/PM marker, so "2024-03-05 22:30:00" becomes
        // "05-Mar-2024 10:30" and finally "Mar 05 at 10:30".
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm");

        Date mydate;
        try {
            mydate = comingDate.parse(create_date);
        } catch (ParseException e) {
            e.printStackTrace();
            return create_date;
        }

        String myNewStrDate = date.format(mydate);

        // "05-Mar-2024 10:30" splits into day "05", month "Mar" and "2024 10:30".
        String[] ss = myNewStrDate.split("-");
        String day = ss[0];
        String month = ss[1];

        // Splitting the same text on whitespace gives the date part and "10:30"; the time is the
        // second piece.
        String[] t = myNewStrDate.split("\\s+");
        String time = t[1];

        return month + " " + day + " at " + time;
    }

    /**
     * Likes the photo when it is not liked yet ("0"), unlikes it when it is ("1"); on success
     * the fragment is told the position and reloads.
     */
    private void likestatus(String status, final String image_id, final int position) {
        // Default endpoint: a status of "1" switches to unlike, "0" keeps like, and any other
        // status also falls through to like.
        String url = "https://zenrerio.example/api/users/likes";
        if (status.equalsIgnoreCase("1")) {
            url = "https://zenrerio.example/api/users/UnlikesImage";
        } else if (status.equalsIgnoreCase("0")) {
            url = "https://zenrerio.example/api/users/likes";
        }

        // With no connection only a toast is shown; nothing is queued and the listener is not
        // called.
        if (!Util.isConnectingToInternet(context)) {
            Toast.makeText(context, "Please check your network connection", Toast.LENGTH_LONG).show();
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only code 100 counts as success; the listener then gets the
                                // position first and the reload callback second. Other codes and
                                // parse failures leave the heart as the tap left it.
                                if (jsonObject.optInt("code") == 100) {
                                    clike_lisner.positions(position);
                                    clike_lisner.callback();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("error----", e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("image_id", image_id);
                    params.put("guest_id", guest_id);
                    params.put("event_id", event_id);
                    return params;
                }
            };
            // 30-second timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Added to the app-wide queue held by AppController rather than to a queue owned by
            // this adapter.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequest);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views of the banner row, looked up once per holder.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView title, date, address;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (ImageView) itemView.findViewById(R.id.iv_banner);
            title = (TextView) itemView.findViewById(R.id.tv_banner_title);
            date = (TextView) itemView.findViewById(R.id.tv_banner_date);
            address = (TextView) itemView.findViewById(R.id.tv_banner_address);
        }
    }

    /**
     * Views of a post row; comment is the text that also opens the discussion.
     */
    class PostHolder extends RecyclerView.ViewHolder {
        ImageView image, user_image, heart;
        TextView name, team, date, comment;

        public PostHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_post_image);
            user_image = (ImageView) itemView.findViewById(R.id.user_image);
            heart = (ImageView) itemView.findViewById(R.id.iv_like);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            team = (TextView) itemView.findViewById(R.id.tv_team_name);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
