/*
 * Lists the event's key contacts fetched from the server. onCreate reads the event id through Util
 * and runs init, which applies the theme colours, finds the views and shows the progress dialog.
 * It then posts the id to the key-contact endpoint. The reply comes back through the
 * ResponseCallback methods. A code-100 SUCCESS reply appends the contacts and binds a new adapter
 * with the image base URL, and each of the three callbacks dismisses the dialog.
 */
package com.zenrerio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.Keycontact_Adapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.KeyContactsModel;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class KeyContactActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {


    ListView listView;
    Context mContext;
    NetworkCall mNetworkCall;
    ArrayList<KeyContactsModel> mArrayList_keyContacts;
    Keycontact_Adapter adapter;
    ProgressDialog mProgressDialog;
    ImageView back;
    String image_base_url = "";
    String event_id="";
    RelativeLayout rel_header;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_contact);
        // LoginActivity's string-reply path stores the event id through both Util and
        // SharedpreferenceUtility; this screen reads the Util copy.
        event_id= Util.getSharedPreferences(this, "event_id");
        // Must run before the request, because it creates mNetworkCall and the list that the reply
        // fills.
        init();
        JsonObject json = new JsonObject();
        json.addProperty("event_id",event_id);
        mNetworkCall.jsonFormateCall(mContext, "https://events.example/api/users/keycontact", this, json);
    }

    private void setAdapter() {
        // Built only after a successful reply, because the adapter takes the image base URL from
        // that reply.
        adapter = new Keycontact_Adapter(this,mArrayList_keyContacts,image_base_url);
        listView.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        listView = (ListView)findViewById(R.id.list_item);
        mContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, (int)new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        rel_header= (RelativeLayout)findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, (int)new Themeicon(mContext).textcolor(mContext).get("text")));
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        // Shown here and dismissed by whichever callback runs, so the dialog covers the whole
        // request.
        mProgressDialog.show();
        back = (ImageView)findViewById(R.id.back);
        mArrayList_keyContacts = new ArrayList<>();
        mNetworkCall = new NetworkCall(mContext);
        // Back closes the screen through this anonymous listener rather than through the
        // activity's onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.back:

                finish();
                break;

        }
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);
        mProgressDialog.dismiss();
        // Code 100 with SUCCESS binds the contacts; any other message or code shows the server's
        // message as a toast.
        if (res.code == 100) {

            if (res.message.equals("SUCCESS")) {
                mArrayList_keyContacts.addAll(res.responce.keyContacts_list);
                image_base_url = res.responce.img_url;
                setAdapter();
            } else {
                // The empty-string prefix turns a null message into the text "null".
                Toast.makeText(mContext, ""+res.message, Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(mContext, ""+res.message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onSuccess(String result) {
        // Only the dialog is dismissed, so a plain string reply leaves the list empty.
        mProgressDialog.dismiss();
    }

    @Override
    public void onError(String result) {
        // Errors close the dialog without showing the user any message.
        mProgressDialog.dismiss();

    }
}
