/*
 * Fills each row of a key-contacts list from one KeyContactsModel. The name, description, mobile
 * number and address go into text views, and a photo is loaded with Ion from the base image URL
 * plus the model's image name. Rows are recycled through a ViewHolder kept in the row's tag.
 * Tapping the mobile number places a phone call, but only when the CALL_PHONE permission is
 * already held.
 */
package com.zenrerio.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.KeyContactsModel;
import com.zenrerio.utils.Themeicon;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class Keycontact_Adapter extends BaseAdapter {

    Context context;

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly and shows changes to it after notifyDataSetChanged.
     */
    ArrayList<KeyContactsModel> list = new ArrayList<KeyContactsModel>();

    public Keycontact_Adapter(Context context, ArrayList<KeyContactsModel> list, String image_url) {
        this.context = context;
        this.list = list;
        this.base_image_url = image_url;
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
        // The id comes from the model's hashCode rather than the position, so it follows the
        // element and not its place in the list.
        return list.get(position).hashCode();
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView name;
        TextView event;
        TextView mobile;
        TextView role;
        ImageView imageView;
    }

    String base_image_url;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.key_contact_item, parent, false);

            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_username);
            holder.event = (TextView) convertView.findViewById(R.id.tv_event);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_mobileno);

            // The mobile field's left drawable is the resource id that Themeicon returns under the
            // key "contact". It is set only when a row is first inflated, and recycled rows keep
            // it.
            Themeicon tc = new Themeicon(context);
            holder.mobile.setCompoundDrawablesWithIntrinsicBounds(tc.contact().get("contact"), 0, 0, 0);
            holder.role = (TextView) convertView.findViewById(R.id.tv_role);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_user_image);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows must point at the current position
        holder.mobile.setTag(position);

        holder.name.setText(list.get(position).name);

        holder.event.setText(list.get(position).discription);
        holder.mobile.setText(list.get(position).mobile);
        holder.role.setText(list.get(position).address);
        String image_name=list.get(position).image;

        // The photo URL is plain concatenation, so base_image_url must end exactly where
        // image_name begins. The placeholder shows while the image loads and again if the load
        // fails.
        Ion.with(context).load(base_image_url +image_name)
                .withBitmap().placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder)
                .intoImageView(holder.imageView);

        holder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (!list.get(pos).mobile.equalsIgnoreCase("")) {
                    // Keeps only digits, '+' and '|'; for example "+1 (555) 010-2000" becomes
                    // "tel:+15550102000". An empty number skips this block, so no call is made.
                    String uri = "tel:" + list.get(pos).mobile.replaceAll("[^0-9|\\+]", "");
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));

                    // ACTION_CALL dials without asking the user and needs CALL_PHONE. Without that
                    // permission the tap does nothing, and no permission is requested here.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        context.startActivity(intent);

                    }
                }
            }
        });
        return convertView;
    }

}
