/*
 * Backs a spinner with two parallel arrays: row i shows icons[i] as a drawable resource and
 * names[i] as text, and the item reported for a row is its name.
 */
package com.zenrerio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrerio.R;

/**
 * Spinner adapter: each row shows the icon and the name at the same index of the two arrays.
 */
public class CustomAdapter extends BaseAdapter {

    Context context;
    int icons[];
    String[] names;

    public CustomAdapter(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The row count follows icons, so names must be at least as long, or getView fails with an
        // index error on the extra rows.
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as it is; only its icon and text are reset.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinner_row, viewGroup, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView name = (TextView) view.findViewById(R.id.text);
        icon.setImageResource(icons[i]);
        name.setText(names[i]);
        return view;
    }
}
