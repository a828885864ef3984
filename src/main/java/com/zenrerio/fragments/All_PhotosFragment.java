/*
 * Fetches every photo of the current event for the current guest and shows them in a two-column
 * grid. The guest and event ids come from shared preferences before the request is sent. The JSON
 * reply arrives in onSuccess, which parses it with Gson, adds the photos and the base image URL,
 * and then creates the adapter.
 */
package com.zenrerio.fragments;

import android.content.Context;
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
import com.zenrerio.adapters.AllPhotoAdapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.All_photo_model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class All_PhotosFragment extends Fragment implements ResponseCallback {

    RecyclerView recyclerView;
    AllPhotoAdapter adapter;
    ArrayList<All_photo_model> arrayList;
    RecyclerView.LayoutManager layoutManager;
    Context mContext;
    String guest_id, event_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_photo_frag, container, false);
        // Both ids are read before the request is built, since networkCall puts both of them in
        // its body.
        guest_id = Util.getSharedPreferences(getActivity(), "guest_id");
        event_id = Util.getSharedPreferences(getActivity(), "event_id");

        // init must run before networkCall because it sets mContext, which networkCall passes to
        // NetworkCall.
        init(v);
        networkCall();
        return v;

    }
    //--------------Network call for get all photos from server----------------//
    private void networkCall() {

        NetworkCall mNetworkCall = new NetworkCall(mContext);
        JsonObject json = new JsonObject();
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        // Offset 0, sent as a string, asks for the list from its start; no later offset is
        // requested here.
        json.addProperty("offset", "0");
        mNetworkCall.jsonFormateCall(mContext, "https://app-server.example/api/users/galleryimage", this, json);
    }

    //--------------Set Adapter----------------//
    String image_base_url;
    private void setAdapter() {
        // A new adapter is created for each successful reply, holding arrayList and the base URL
        // stored just before.
        adapter = new AllPhotoAdapter(getActivity(), arrayList,image_base_url);

        recyclerView.setAdapter(adapter);
    }

    //--------------Initalize UI components----------------//

    private void init(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        mContext = getActivity();

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel responceModel = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);

        // Nothing is shown unless code is 100 and message is exactly "SUCCESS". Both onError and
        // onSuccess(String) do nothing, so such replies leave the grid empty.
        if (responceModel.code == 100 && responceModel.message.equals("SUCCESS")) {
            arrayList.addAll(responceModel.responce.all_photo_list);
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
