/*
 * Renders the cross-promotion rows: each shows an item's name, its icon and a pulsing
 * call-to-action text. A new row's child views are looked up once and cached in its tag, so a
 * recycled row only gets its data refilled.
 */
package com.evneria.crosspromo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneria.lib.common.R;

import java.util.List;

public class CrossPromoAdapter extends ArrayAdapter<CrossPromoItem> {

    private final Activity activity;
    /**
     * The same list handed to super, kept so getView can read items by position.
     */
    private final List<CrossPromoItem> items;

    public CrossPromoAdapter(Activity activity, List<CrossPromoItem> items) {
        super(activity, R.layout.crosspromo_row, items);
        this.activity = activity;
        this.items = items;
    }

    static class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView tryItView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with a null parent, so the row root gets no layout params from the list.
            rowView = inflater.inflate(R.layout.crosspromo_row, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.textViewName);
            viewHolder.iconView = (ImageView) rowView.findViewById(R.id.imageViewIcon);
            viewHolder.tryItView = (TextView) rowView.findViewById(R.id.textViewTryItForFree);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.nameView.setText(items.get(position).getName());
        holder.iconView.setBackgroundResource(items.get(position).getIconResId());

        // A new animation starts on every bind, including reused rows, and replaces any earlier
        // one. Alpha goes from 0.5 to 1.0 over 300 ms and back, forever, and fillAfter keeps the
        // last value if it ever stops.
        AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
        anim.setDuration(300);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);

        holder.tryItView.startAnimation(anim);

        return rowView;
    }

}
