/*
 * Turns a list of konucat entries into list rows. Each row is inflated from the layout passed in,
 * or reused, then filled with the entry's title and an image that Glide loads from the entry's img
 * value.
 */
package com.meldero.quiz.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldero.quiz.Models.konucat;
import com.meldero.quiz.R;

import java.util.List;

/**
 * Shows each category entry with its title and its image.
 */
public class konucatadapter extends ArrayAdapter<konucat> {
    /**
     * Kept because getView needs the row layout again.
     */
    int resource;

    public konucatadapter(Context context, int resource, List<konucat> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are used as they are, and R.id.title and R.id.img are looked up on every
        // call, so the layout must contain both.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        konucat item = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        Glide.with(getContext()).load(item.getImg()).into((ImageView) convertView.findViewById(R.id.img));
        return convertView;
    }
}
