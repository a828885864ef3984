/*
 * Shows one image full screen, loading it with Picasso from the "imageurl" and "image" intent
 * extras joined together; tapping the image closes the screen.
 */
package com.zenrerio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.zenrerio.R;
import com.squareup.picasso.Picasso;

public class FullImageViewActivity extends AppCompatActivity {
    ImageView iv_imageview;
    String imgurl="", getimage="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        init();

        imgurl=getIntent().getStringExtra("imageurl");
        getimage=getIntent().getStringExtra("image");

        // The two extras are concatenated exactly as given, with no separator added; bg_event
        // shows while loading and stays if the load fails.
        Picasso.with(FullImageViewActivity.this).load(imgurl+getimage).error(R.mipmap.bg_event).placeholder(R.mipmap.bg_event).into(iv_imageview);
    }

    private void init() {
        iv_imageview=(ImageView)findViewById(R.id.iv_imageview);
        iv_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
