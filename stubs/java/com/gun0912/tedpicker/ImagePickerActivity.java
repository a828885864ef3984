// Stand-in for TedPicker's com.gun0912.tedpicker.ImagePickerActivity: lists the image files in the device's Pictures
// and DCIM folders, lets the user tap to pick within the Config's limits and returns the picks as file Uris in the
// "image_uris" extra with RESULT_OK (Done). No camera. Views built in code: grid android.R.id.list, Done android.R.id.button1.
package com.gun0912.tedpicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagePickerActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URIS = "image_uris";
    private static final int COLUMNS = 3;

    private static Config config = new Config();

    private final List<File> images = new ArrayList<>();
    private final List<File> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView selectedCount;
    private int cellSize;
    private int pickColor;

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        int pad = dp(8);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        pickColor = config.selectedBottomColor != 0 ? ContextCompat.getColor(this, config.selectedBottomColor) : Color.DKGRAY;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(config.toolbarTitleRes != 0 ? getString(config.toolbarTitleRes) : "Pictures");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(done);
        root.addView(bar);

        FrameLayout content = new FrameLayout(this);
        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(COLUMNS);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        empty.setText("No pictures in Pictures or DCIM");
        content.addView(grid);
        content.addView(empty);
        grid.setEmptyView(empty);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        selectedCount = new TextView(this);
        selectedCount.setGravity(Gravity.CENTER);
        selectedCount.setTextColor(Color.WHITE);
        selectedCount.setBackgroundColor(pickColor);
        root.addView(selectedCount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                config.selectedBottomHeight != 0 ? getResources().getDimensionPixelSize(config.selectedBottomHeight) : dp(48)));
        showCount();

        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                images.add(f);
            }
        }
    }

    private void toggle(File image) {
        // a picked image tapped again is unpicked; with a limit of one, a new tap replaces the pick
        if (!selected.remove(image)) {
            if (selected.size() < config.selectionLimit) {
                selected.add(image);
            } else if (config.selectionLimit == 1) {
                selected.clear();
                selected.add(image);
            } else {
                Toast.makeText(this, "You can pick up to " + config.selectionLimit + " pictures", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // Only a count here; TedPicker's bottom bar lists the picked images themselves.
        selectedCount.setText(selected.size() + " selected");
    }

    private void done() {
        if (selected.size() < config.selectionMin) {
            Toast.makeText(this, "Pick at least " + config.selectionMin + " picture(s)", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : selected) {
            uris.add(Uri.fromFile(f));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGE_URIS, uris));
        finish();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImagePickerActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setCropToPadding(true);
            }
            File image = images.get(position);
            view.setImageBitmap(thumbnail(image));
            view.setContentDescription(image.getName());
            boolean picked = selected.contains(image);
            int frame = picked ? dp(4) : 0;
            view.setPadding(frame, frame, frame, frame);
            view.setBackgroundColor(picked ? pickColor : Color.TRANSPARENT);
            return view;
        }
    }

    private Bitmap thumbnail(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(image, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= cellSize
                && options.outHeight / (options.inSampleSize * 2) >= cellSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(image, options);
    }

    // read through a stream of our own: under Robolectric's native graphics, decodeFile's own close needs java.io opened
    private static Bitmap decode(File image, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(image))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
