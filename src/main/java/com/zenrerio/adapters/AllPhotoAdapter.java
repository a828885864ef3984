/*
 * Binds a list of gallery photo models to square image tiles in a RecyclerView, loading each image
 * with Ion from the base URL plus the model's file name. A tap on a tile starts SlideshowActivity
 * with the base URL and the tapped index.
 */
package com.zenrerio.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrerio.R;
import com.zenrerio.activities.SlideshowActivity;
import com.zenrerio.modelclass.All_photo_model;
import com.zenrerio.utils.Util;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Grid of every gallery photo; tapping a photo opens the slideshow at that photo.
 */
public class AllPhotoAdapter extends RecyclerView.Adapter<AllPhotoAdapter.ViewHolderPhoto>
{
    /**
     * Replaced by the caller's list in the constructor, so the adapter shows that same list
     * object; changes to it need a notify call before they are drawn.
     */
    ArrayList<All_photo_model> list = new ArrayList<>();
    Context context;
    String base_image_url;

    public AllPhotoAdapter(Activity c, ArrayList<All_photo_model> list, String image_base_url) {
        context = c;
        this.list = list;
        base_image_url = image_base_url;
    }

    @Override
    public ViewHolderPhoto onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_item, parent, false);

        ViewHolderPhoto vh = new ViewHolderPhoto(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderPhoto holder, int position) {

        final All_photo_model model = list.get(position);

        new Util(context);
        // The tile size comes from the device width. The context is cast to Activity, which holds
        // because the constructor only accepts an Activity.
        int img_wdth = Util.getDeviceWidth((Activity) context);

        // Square tile half the device width, two tiles per row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_wdth / 2, img_wdth / 2);
        holder.image.setLayoutParams(layoutParams);

        // The app logo is shown while the image loads and stays if the load fails.
        Ion.with(context).load(base_image_url + model.file_name).withBitmap().placeholder(R.mipmap.applog).error(R.mipmap.applog).intoImageView(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the index captured when this row was bound; for example, tapping the
                // third tile sends "2".
                Intent i = new Intent(context, SlideshowActivity.class);
                Bundle b = new Bundle();
                b.putString("base_url", base_image_url);
                // SlideshowActivity parses the position from a String.
                b.putString("pos", String.valueOf(position));

                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolderPhoto extends RecyclerView.ViewHolder {

        ImageView image;

        public ViewHolderPhoto(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
