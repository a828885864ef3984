/*
 * Lists contacts in a RecyclerView with name and phone number, plus call and user icons taken from
 * Themeicon. Tapping the cancel image passes the row's position to cancelContact, which each
 * subclass supplies, so removing the contact and notifying the adapter are left to it.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.modelclass.contact_model;
import com.zenrerio.utils.Themeicon;

import java.util.ArrayList;

public abstract class ContactRecylerView extends RecyclerView.Adapter<ContactRecylerView.ViewHolderContact>{

    ArrayList<contact_model> mArrayList;
    Context mContext;
    /**
     * Overwritten on every bind with the row being bound, so it holds whichever row was bound
     * last, not any particular one.
     */
    contact_model model;

    public ContactRecylerView(Context mContext, ArrayList<contact_model> arrayList) {
        this.mContext = mContext;
        this.mArrayList = arrayList;
    }

    @Override
    public ViewHolderContact onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacr_view,parent,false);
        ViewHolderContact viewHolderContact = new ViewHolderContact(itemView);
        return viewHolderContact;
    }

    @Override
    public void onBindViewHolder(ViewHolderContact holder, final int position) {

        model = mArrayList.get(position);
        holder.mTextView_name.setText(model.getName());
        holder.mTextView_phoneno.setText(model.getPhone_no());


        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one fixed when this row was bound; making the parameter
                // final lets the listener read it.
                cancelContact(position);
            }
        });


    }

    protected abstract void cancelContact(int position);

    @Override
    public int getItemCount() {

        return mArrayList.size();
    }

    class ViewHolderContact extends  RecyclerView.ViewHolder{

        TextView mTextView_name,mTextView_phoneno;
        ImageView mImageView,iv_call,user_image;


        public ViewHolderContact(View itemView) {
            super(itemView);
            mTextView_name = (TextView) itemView.findViewById(R.id.name_contact);
            mTextView_phoneno = (TextView) itemView.findViewById(R.id.phoneNo_contact);
            mImageView = (ImageView) itemView.findViewById(R.id.cancel_contact);

            iv_call = (ImageView) itemView.findViewById(R.id.iv_call);
            user_image = (ImageView) itemView.findViewById(R.id.user_image);

            // Both icons are the same on every row, so they are set once when the holder is built,
            // using the adapter's mContext since the holder is an inner class.
            iv_call.setImageResource(new Themeicon(mContext).call_icon().get("call_icon"));
            user_image.setImageResource(new Themeicon(mContext).user_icon(mContext).get("user_image"));

        }
    }
}
