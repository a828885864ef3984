/*
 * Shows albums in a RecyclerView as square thumbnails with a name beneath, each image loaded by
 * Ion from the base URL plus the album's image path. A tap on the image hands the album id and
 * name to callFrag, which each concrete subclass supplies, so the adapter itself decides nothing
 * about what the tap opens.
 */
package com.zenrerio.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.AlbumModel;
import com.zenrerio.utils.Util;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public abstract class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder>
{

    ArrayList<AlbumModel> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    String base_image_url;

    public AlbumAdapter(Context c, ArrayList<AlbumModel> list, String image_base_url) {
        context = c;
        this.list = list;
        this.base_image_url = image_base_url;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_item_multiple,parent,false);
        MyViewHolder vh=new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final AlbumModel model = list.get(position);

        new Util(context);
        // The context must be an Activity or the cast throws. The Util instance is built with the
        // context and then dropped before the static width call.
        int img_wdth = Util.getDeviceWidth((Activity) context);

        // Each side is half the device width, so a 1080-pixel-wide screen gives a 540 by 540
        // image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_wdth / 2, img_wdth/2);
        holder.image.setLayoutParams(layoutParams);

        // The app logo shows while loading and again if the load fails.
        Ion.with(context).load(base_image_url+model.album_image).withBitmap().placeholder(R.mipmap.applog).error(R.mipmap.applog).intoImageView(holder.image);

        holder.name_album.setText(model.album_name);


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // model is final, so the listener keeps the item that was bound at this time.
                callFrag(model.album_id,model.album_name);
            }
        });

    }


    protected abstract void callFrag(String albumId, String albumName);


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name_album;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            name_album = (TextView) itemView.findViewById(R.id.tv_album_name);

        }
    }
}
