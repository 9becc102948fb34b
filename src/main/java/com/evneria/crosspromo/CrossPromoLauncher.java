/*
 * Fills a ListView with a fixed set of promoted apps, minus the caller's own entry, and opens an
 * item's store link when tapped. The item list is built on each call and shared by the adapter and
 * the click listener, so a tapped position maps directly to the same item. Each tap also reports
 * the item's name to AnalyticsTracker.
 */
package com.evneria.crosspromo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evneria.lib.common.R;
import com.evneria.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class CrossPromoLauncher {

    /**
     * applicationIndex is the calling app's index in the list built below. For example, 2 removes
     * "Love Zipper Lock Screen". Because it is an int, remove(int) removes by
     * position; a value outside 0–4 throws IndexOutOfBoundsException.
     */
    public static void showCrossPromoList(int applicationIndex, final AnalyticsTracker analytics, final Activity activity, ListView list) {
        // final so the click listener can read it; the order of the adds below defines the indices
        // that applicationIndex refers to.
        final List<CrossPromoItem> items = new ArrayList<CrossPromoItem>();

        items.add(new CrossPromoItem(R.drawable.crosspromo_lasersword, "Laser Sword", "https://play.google.com/store/apps/details?id=com.example.app.lasersword"));
        items.add(new CrossPromoItem(R.drawable.crosspromo_zippercosmic, "Cosmic Zipper Lock Screen", "https://play.google.com/store/apps/details?id=com.example.app.zipper_cosmic"));
        items.add(new CrossPromoItem(R.drawable.crosspromo_zipperlove, "Love Zipper Lock Screen", "https://play.google.com/store/apps/details?id=com.example.app.zipper_love"));
        items.add(new CrossPromoItem(R.drawable.crosspromo_zipperflag01, "Flag 1 Zipper Lock Screen", "https://play.google.com/store/apps/details?id=com.example.app.zipper_flag01"));
        items.add(new CrossPromoItem(R.drawable.crosspromo_zipperflag02, "Flag 2 Zipper Lock Screen", "https://play.google.com/store/apps/details?id=com.example.app.zipper_flag02"));

        // the calling app is left out of its own list
        items.remove(applicationIndex);

        CrossPromoAdapter adapter = new CrossPromoAdapter(activity, items);

        list.setAdapter(adapter);

        // position is the row in the shortened list, which matches items because the adapter holds
        // that same list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // ACTION_VIEW lets the system choose an app for the URL. startActivity throws
                // ActivityNotFoundException if none can handle it, and then the analytics call
                // after it is skipped.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getUrl()));
                activity.startActivity(browserIntent);

                analytics.trackCrossPromo(items.get(position).getName());
            }
        });

    }


}
