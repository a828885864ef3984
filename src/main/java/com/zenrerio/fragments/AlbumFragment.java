/*
 * Loads the current event's photo albums from the server and shows them in a two-column grid.
 * onCreateView prepares the views and helpers, reads the event id from shared preferences and
 * posts it as JSON. The reply comes back through onSuccess, which parses it with Gson, fills the
 * list and the base image URL, and only then builds the adapter. Tapping an album opens AlbumById
 * with the album's id and name.
 */
package com.zenrerio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.activities.AlbumById;
import com.zenrerio.adapters.AlbumAdapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.AlbumModel;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AlbumFragment extends Fragment implements ResponseCallback {
    RecyclerView recyclerView;
    AlbumAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;

    ArrayList<AlbumModel> arrayList;
    Context mContext;
    NetworkCall mNetworkCall;
    SharedpreferenceUtility mSharedpreferenceUtility;
    String mString_eventId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.albumfragment, container, false);

        // The order matters: init creates the preferences helper that getEventId uses, and the
        // event id must be read before netWorkCall puts it in the request body.
        init(v);
        getEventId();
        netWorkCall();
        return v;
    }
    //--------------Network call for get albumlist----------------//

    private void netWorkCall() {
        JsonObject json = new JsonObject();
        json.addProperty("event_id",mString_eventId);
        mNetworkCall.jsonFormateCall(mContext,"https://app-server.example/api/users/albumlist",this,json);
    }

    //--------------Get event id from sharedpreferences----------------//

    private void getEventId() {
        // Falls back to an empty string when no event id is stored, and that empty id is still
        // sent to the server.
        mString_eventId = mSharedpreferenceUtility.getString("event_id", "");
    }

  AlbumById id;
  String image_base_url;
    private void setAdapter() {

         // callFrag is overridden here so that the adapter only reports which album was chosen,
         // and the fragment starts the activity with the "id" and "album_name" extras.
         adapter = new AlbumAdapter(getActivity(), arrayList,image_base_url) {
             @Override
             protected void callFrag(String album_id, String album_name) {

                 mContext.startActivity(new Intent(mContext,AlbumById.class).
                         putExtra("id",album_id).putExtra("album_name",album_name));
             }
         };
        recyclerView.setAdapter(adapter);
    }

    //--------------Initialize UI components----------------//

    private void init(View v) {
        mContext = getActivity();
        recyclerView = (RecyclerView) v.findViewById(R.id.album_recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        arrayList = new ArrayList<>();
        mNetworkCall =new NetworkCall(mContext);
        mSharedpreferenceUtility =new SharedpreferenceUtility(mContext);
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel responceModel = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);

        // Only code 100 with the message exactly "SUCCESS" fills the grid. Any other reply, like
        // anything passed to the empty onError, leaves the grid empty.
        if (responceModel.code == 100 && responceModel.message.equals("SUCCESS")) {
            // Items are appended to the existing list. image_base_url is set before setAdapter
            // because the adapter takes the URL in its constructor.
            arrayList.addAll(responceModel.responce.albumList);
            image_base_url=responceModel.responce.img_url;
            setAdapter();
        }
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(String result) {

    }
}
