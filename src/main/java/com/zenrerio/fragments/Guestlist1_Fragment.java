/*
 * Shows all guests in a plain list, without search or team choice. onCreateView shows a loading
 * dialog and sends an empty JSON body to the all-guests request. The reply reaches
 * onSuccess(JsonObject), which parses it with Gson, fills mArraylist and attaches a
 * GueslistAdapter. A non-success reply or an error is shown as a long Toast.
 */
package com.zenrerio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.GueslistAdapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.GuestlistModel;
import com.zenrerio.modelclass.ResponceModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class Guestlist1_Fragment extends Fragment implements ResponseCallback
{
   ProgressDialog mProgressDialog;
    NetworkCall mNetworkCall;
    ListView list_item;
    ArrayList<GuestlistModel> mArraylist;
    GueslistAdapter adapter;
    Context mContext;
    String image_base_url="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guestlist1,container,false);
        init(v);
        JsonObject json = new JsonObject();
        // The body carries no event_id.
        mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/allguests", this, json);
        return v;
    }

    private void init(View v)
    {

        list_item = (ListView) v.findViewById(R.id.list_item);
        mContext = getActivity().getApplicationContext();

        mArraylist = new ArrayList<>();
        mNetworkCall = new NetworkCall(mContext);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        // The dialog is closed by whichever of the three callbacks runs first.
        mProgressDialog.show();
    }

    private void setAdapter() {
        adapter = new GueslistAdapter(mArraylist, getActivity(),image_base_url);
        list_item.setAdapter(adapter);

    }

    @Override
    public void onSuccess(JsonObject Jsonobject)
    {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        mProgressDialog.dismiss();

        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                // Items are appended without clearing first, so a second reply would be added
                // after the first reply's rows.
                mArraylist.addAll(res.responce.guestList);
                image_base_url = res.responce.img_url;
                setAdapter();

            } else {
             // The server's message is shown both here and when the code is not 100, and in both
             // cases the list stays empty.
             Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String result) {
        mProgressDialog.dismiss();
        Toast.makeText(mContext, "" + result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String s) {
        // A plain string reply only closes the dialog; no list is built.
        mProgressDialog.dismiss();
    }
}
