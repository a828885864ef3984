/*
 * Uploads one image file for a guest at an event as a multipart POST and hands the server's reply
 * to a listener supplied by the caller. Constructing the object starts an AsyncTask. That task
 * shows a progress dialog, sends guest_id, event_id and the file in the background, and then
 * checks the reply's code on the UI thread to choose onSuccess or onError.
 */
package com.zenrerio.webapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.zenrerio.interfaces.OnResponse;
import com.zenrerio.utils.MultipartUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostImage_api {
    private Context mContext;
    private ProgressDialog dialog;
    List<Uri> mediaItem;
    ArrayList<Uri> img1;
     String id;
     String name;
     String about;
     String merital_status;
     String image_path;
     String event_id;
    private String Pet_id;
    OnResponse callback;
    public PostImage_api(Context mContext, String id, String image_path, OnResponse callback, String event_id) throws Exception
    {
        this.mContext = mContext;
        this.id=id;
        this.event_id=event_id;
        this.image_path=image_path;

       // The listener comes in as a parameter, so here the context only has to host the progress
       // dialog.
       this.callback=callback;
        upload_image();

    }
    private void upload_image() {

        AsyncTask<Void, Void, String> uploadTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dialog = new ProgressDialog(mContext);
                dialog.setTitle("Please Wait..!");
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                String charset = "UTF-8";
                String result = null;
                try {
                    MultipartUtility http = new MultipartUtility("https://events.example/api/users/uploadimage", charset);

                    http.addFormField("guest_id", id);
                    http.addFormField("event_id", event_id);

                    // Only a null path skips the file part, and the two form fields are sent
                    // either way.
                    if (image_path != null) {
                        http.addFilePart("file_name", new File(image_path));
                    }

                    // The first entry returned by finish is taken as the reply body, and an
                    // exception anywhere in the request leaves result null.
                    result = http.finish().get(0);


                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    try {
                        // optInt gives 0 when code is missing or not a number, which sends such
                        // replies to onError.
                        JSONObject jsonObject = new JSONObject(result);
                        // The server reports success with code 100
                        if (jsonObject.optInt("code") == 100) {

                            callback.onSuccess(result);

                        } else {

                            callback.onError(result);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(result);
                    }

                }
                else {
                    // A null result is passed to onError unchanged, so the listener must handle
                    // null.
                    callback.onError(result);
                }


                // The dialog is dismissed only after the listener has run.
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        };
        uploadTask.execute();
    }
}
