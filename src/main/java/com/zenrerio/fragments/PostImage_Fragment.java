/*
 * Lets a guest pick one picture, upload it for the current event and then reports what the server
 * answered. onCreate asks for camera, storage and location permissions, and reads the guest id,
 * event id and a theme colour name from shared preferences; onCreateView paints that colour onto
 * both buttons. Tapping the capture button or the preview image opens the picker through
 * capture_Image. The returned Uri is shown, stored in path and sent straight away with
 * PostImage_api, and then the picker opens again, while the post button sends whatever path
 * currently holds. Replies come back through the OnResponse methods, where onSuccess parses the
 * JSON code and shows a toast or a dialog.
 */
package com.zenrerio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrerio.R;
import com.zenrerio.interfaces.OnResponse;
import com.zenrerio.utils.Util;
import com.zenrerio.webapi.PostImage_api;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PostImage_Fragment extends Fragment implements View.OnClickListener, OnResponse {
    ImageView user_image;
    /**
     * Theme colour resolved in onCreate; it stays 0 when the stored name matches none of the five
     * names checked there.
     */
    int c_color;
    String color;
    /**
     * Local file path of the last picked image; it is empty until a pick succeeds, and reset to
     * empty when the picked Uri has no path.
     */
    String path = "";
    Button btn_capture_img, btn_post_img;
    String guest_id = "", event_id = "";
    boolean isclik = false;
    /**
     * Set to "1" in call_permission only when all four permissions are already granted, otherwise
     * it stays "0".
     */
    String falg_camera_permission = "0";
    /**
     * Requested together in one call from call_permission, with request code 1.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final String ARG_PAGE = "ARG_PAGE";


    /**
     * Stores the page number under ARG_PAGE in the arguments bundle; this class never reads it
     * back.
     */
    public static PostImage_Fragment newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        PostImage_Fragment fragment = new PostImage_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call_permission();
        guest_id = Util.getSharedPreferences(getActivity(), "guest_id");
        event_id = Util.getSharedPreferences(getActivity(), "event_id");
        color = Util.getSharedPreferences(getActivity(), "color");

        // Matching ignores case, so "Pink" and "PINK" both pick R.color.pink, and "green" maps to
        // R.color.appcolor. A name outside these five leaves c_color at 0.
        if (color.equalsIgnoreCase("pink")) {
            c_color = ContextCompat.getColor(getActivity(), R.color.pink);
        } else if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(getActivity(), R.color.gray);
        } else if (color.equalsIgnoreCase("green")) {
            c_color = ContextCompat.getColor(getActivity(), R.color.appcolor);
        } else if (color.equalsIgnoreCase("purple")) {
            c_color = ContextCompat.getColor(getActivity(), R.color.purple);
        } else if (color.equalsIgnoreCase("blue")) {
            c_color = ContextCompat.getColor(getActivity(), R.color.blue);
        }
        // Applies the theme colour as a LIGHTEN colour filter to the bg_buttonround drawable
        // instance obtained here.
        Drawable mDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_buttonround);
        mDrawable.setColorFilter(new
                PorterDuffColorFilter(c_color, PorterDuff.Mode.LIGHTEN));
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the picker's reply.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    public void capture_Image() {

        // Minimum and limit are both 1, so the picker is set up to return a single image, which
        // onActivityResult reads at index 0.
        Config config = new Config();
        config.setCameraHeight(R.dimen.camera_height);
        config.setToolbarTitleRes(R.string.custom_title);
        config.setSelectionMin(1);
        config.setSelectionLimit(1);
        config.setSelectedBottomHeight(R.dimen.image_height);
        config.setSelectedBottomColor(R.color.appcolor);
        config.setCameraBtnImage(R.mipmap.camerabtn);
        // Set before the intent is started so the picker opens with these settings.
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);

    }

    /**
     * Checks all four permissions, and if every one is granted it marks falg_camera_permission.
     * Otherwise it requests all four at once, unless the system reports that a rationale should be
     * shown for every one of them, in which case no request is made.
     */
    private void call_permission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            falg_camera_permission = "1";
        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale
                    (getActivity(), Manifest.permission.CAMERA) &&
                    ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    &&
                    ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    &&
                    ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.post_imge_fragment, container, false);
        user_image = (ImageView) v.findViewById(R.id.user_image);
        user_image.setOnClickListener(this);
        btn_capture_img = (Button) v.findViewById(R.id.btn_capture_img);
        // c_color was resolved in onCreate, which runs before this method, so both buttons get the
        // theme colour.
        btn_capture_img.setBackgroundColor(c_color);

        btn_post_img = (Button) v.findViewById(R.id.btn_post_img);
        btn_post_img.setBackgroundColor(c_color);

        btn_capture_img.setOnClickListener(this);
        btn_post_img.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //The array list has the URIs of the selected images
        if (requestCode == INTENT_REQUEST_GET_IMAGES && resultCode == Activity.RESULT_OK) {
            // The picker returns its selection under the "image_uris" extra.
            ArrayList<Uri> image_uris = data.getParcelableArrayListExtra
                    ("image_uris");
            // Only the first Uri is used; with the selection limited to one there is no other.
            user_image.setImageURI(image_uris.get(0));
            if (image_uris.get(0).getPath() != null) {
                path = image_uris.get(0).getPath();

                // The upload starts as soon as the picture is chosen, then capture_Image reopens
                // the picker; any exception while building the request is only logged, and the
                // picker is not reopened in that case.
                try {
                    new PostImage_api(getActivity(),
                            guest_id,
                            path, this, event_id);
                    capture_Image();
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {
                path = "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_capture_img:

                capture_Image();

                break;
            // Posts the current path, which is empty if no picture has been picked yet or if the
            // last pick had no file path.
            case R.id.btn_post_img:
                try {
                    new PostImage_api(getActivity(),
                            guest_id,
                            path, this, event_id);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;

            // Tapping the preview image opens the picker, just like the capture button.
            case R.id.user_image:

                capture_Image();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(String result) {
        // PostImage_api hands every answer but code 100 here; onSuccess shows the code 101 message
        if (result != null) onSuccess(result);
    }

    /**
     * Reads the integer code. For 100, a response Message equal to "Successfully" (ignoring case)
     * shows a toast and then the same text in a dialog. For 101, a response error_label equal to
     * "error_label" shows the demo notice. Other codes and non-matching messages show nothing, and
     * a parse error is only logged.
     */
    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.optInt("code") == 100) {
                // getJSONObject throws when "response" is missing, and the catch below then only
                // logs it.
                JSONObject res = object.getJSONObject("response");
                String mes = "Successfully";
                if (mes.equalsIgnoreCase(res.optString("Message"))) {
                    Toast.makeText(getActivity(), "Picture has been added successfully ,It will be display on time line after approval", Toast.LENGTH_SHORT).show();
                    oepndialog();
                }
            } else if (object.optInt("code") == 101) {
                JSONObject res = object.getJSONObject("response");
                String mes = "error_label";
                if (mes.equalsIgnoreCase(res.optString("error_label"))) {
                    Toast.makeText(getActivity(), "This is feature is not available for Demo..", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the success text in a dialog whose single OK button just dismisses it.
     */
    private void oepndialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Picture has been added successfully ,It will be display on time line after approval")
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * JSON-object replies only show a short fixed toast; their content is not read.
     */
    @Override
    public void onSuccessjson(JSONObject object) {

        Toast.makeText(getActivity(), "json", Toast.LENGTH_SHORT).show();
    }
}
