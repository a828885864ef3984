/*
 * Shows one album's images in a RecyclerView as square thumbnails loaded by Ion from the base URL
 * plus each file name. Tapping a thumbnail starts SlideshowALbum_idActivity with the album id, the
 * tapped file name, the base URL and the position, all as Bundle strings, so the slideshow gets
 * what it needs to rebuild the same URLs and start at the tapped image.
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
import com.zenrerio.activities.AlbumById;
import com.zenrerio.activities.SlideshowALbum_idActivity;
import com.zenrerio.modelclass.Albumimage_data;
import com.zenrerio.utils.Util;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class AlbumByIdAdapter extends RecyclerView.Adapter<AlbumByIdAdapter.ViewHolderAlbumId>
{
    ArrayList<Albumimage_data> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    String base_image_url,album_id;

    /**
     * The context must be the AlbumById activity; it is kept both for the cast to Activity when
     * sizing and for starting the slideshow.
     */
    public AlbumByIdAdapter(AlbumById c, ArrayList<Albumimage_data> list, String image_base_url, String id) {
        context = c;
        this.list = list;
        base_image_url = image_base_url;
        album_id = id;
    }

    @Override
    public AlbumByIdAdapter.ViewHolderAlbumId onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_item,parent,false);

        AlbumByIdAdapter.ViewHolderAlbumId vh=new AlbumByIdAdapter.ViewHolderAlbumId(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderAlbumId holder, int position) {

        final Albumimage_data model = list.get(position);

        new Util(context);
        // The width is read again on every bind; a 720-pixel screen gives 360 by 360 thumbnails.
        int img_wdth = Util.getDeviceWidth((Activity) context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_wdth / 2, img_wdth/2);
        holder.image.setLayoutParams(layoutParams);

        // The same base URL that is passed to the slideshow builds this URL, so both point at the
        // same file.
        Ion.with(context).load(base_image_url+model.file_name).withBitmap().placeholder(R.mipmap.applog).error(R.mipmap.applog).intoImageView(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, SlideshowALbum_idActivity.class);
                Bundle b = new Bundle();
                b.putString("id",album_id);
                b.putString("file_name", model.file_name);
                b.putString("base_url",base_image_url);
                // The slideshow receives the position captured at bind time, so it can be stale if
                // the list changes without rebinding. It goes as a String, not an int, so the reader
                // must parse it.
                b.putString("pos",String.valueOf(position));

                i.putExtras(b);
                // setFlags replaces any flags already on this Intent with FLAG_ACTIVITY_NEW_TASK
                // alone.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolderAlbumId extends RecyclerView.ViewHolder{

        ImageView image;
        public ViewHolderAlbumId(View itemView) {
            super(itemView);

            // Only the image view is looked up; unlike AlbumAdapter's holder, this one has no
            // caption field.
            image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }


}
