/*
 * Shows a list of theme items, one row per item, with each row's image background set to that
 * item's icon.
 */
package com.evneria.app.zipper_love;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

public class ZipperAdapter extends ArrayAdapter<ThemeItem> {
    private Context context;
    private List<ThemeItem> items;

    public ZipperAdapter(Context context, List<ThemeItem> items) {
        super(context, R.layout.row_view, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Each call inflates row_view anew without reusing convertView, then takes the item at
     * position from the list given to the constructor and uses its icon id as the ImageView
     * background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_view, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setBackgroundResource(items.get(position).getIconId());
        return view;
    }

}
