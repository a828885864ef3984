/*
 * Sends an edit of a guest user's profile, with an optional new photo, as one multipart POST and
 * reports the outcome to the calling screen. The constructor stores the fields and starts an
 * AsyncTask at once. That task shows a progress dialog, sends the form in the background, and then
 * parses the reply on the UI thread to call onSuccess or onError on the context.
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

public class Editpersonalinfo_api {
    private Context mContext;
    private ProgressDialog dialog;
    List<Uri> mediaItem;
    ArrayList<Uri> img1;
    String id;
    String name;
    String about;
    String merital_status;
    String user_image;
    String gender;
    String mobile;
    String team_id;
    private String Pet_id;
    OnResponse callback;

    public Editpersonalinfo_api(Context mContext, String id, String name, String about, String merital_status, String user_image, String gender, String mobile, String team_id) throws Exception {
        this.mContext = mContext;
        this.id = id;
        this.gender = gender;
        this.mobile = mobile;
        this.name = name;
        this.about = about;
        this.merital_status = merital_status;
        this.user_image = user_image;
        this.team_id = team_id;
        // The context doubles as the listener, so a context that does not implement OnResponse
        // makes this cast throw ClassCastException before any request starts.
        callback = (OnResponse) mContext;
        // Creating the object is the request, and AsyncTask needs execute called on the main
        // thread, so construct this there.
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
                    MultipartUtility http = new MultipartUtility("https://events.example/api/users/updateguestuser", charset);

                    http.addFormField("id", id);
                    http.addFormField("name", name);
                    http.addFormField("about", about);
                    http.addFormField("mobile", mobile);
                    http.addFormField("gender", gender);
                    http.addFormField("team_id", team_id);
                    http.addFormField("marital_status", merital_status);

                    // The file part is added only for a non-null, non-empty path, so the profile
                    // text can be saved without sending a photo.
                    if (user_image != null && !user_image.equalsIgnoreCase("")) {
                        http.addFilePart("user_image", new File(user_image));
                    }

                    result = http.finish().get(0);


                } catch (Exception e) {
                    // Any failure, such as a network error or an empty list from finish, becomes a
                    // null result that onPostExecute reports through onError.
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
                        // Text that is not valid JSON throws here and reaches the catch, which
                        // still passes the raw text on. optInt gives 0 for a missing or
                        // non-numeric code, so such replies also go to onError.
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

                } else {
                    // The listener receives onError(null) here and must accept a null argument.
                    callback.onError(result);
                }


                if (dialog.isShowing())
                    dialog.dismiss();
            }
        };
        uploadTask.execute();
    }
}
