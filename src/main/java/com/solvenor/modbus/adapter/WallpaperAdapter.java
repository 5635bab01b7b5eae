/*
 * Shows wallpaper images in RecyclerView rows. Tapping an image starts DetailWallpaperActivity
 * with the row's position and then shows an interstitial chosen by SettingsAds.SELECT_ADS. The
 * full list and the displayed list are static, so all instances share them and each new adapter
 * replaces both. getFilter narrows the displayed list by a case-insensitive match on each image
 * URL, and publishResults swaps the result in and redraws all rows.
 */
package com.solvenor.modbus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.solvenor.modbus.R;
import com.solvenor.modbus.activity.DetailWallpaperActivity;
import com.solvenor.modbus.config.SettingsAds;
import com.solvenor.modbus.model.Wallpaper;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Full list that the filter always searches. It is static, so constructing another adapter
     * overwrites it for every instance.
     */
    public static ArrayList<Wallpaper> webLists;
    /**
     * List that binding and getItemCount read. It starts as the same object as webLists, and
     * publishResults later replaces it.
     */
    public static ArrayList<Wallpaper> mFilteredList;

    private final int VIEW_ITEM = 0;
    /**
     * Cast to Activity for every interstitial call, so it must be an Activity or a tap throws
     * ClassCastException.
     */
    public Context context;
    public static String nameimg;
    public static String filter_guide;

    /**
     * Both static lists are set to the passed object, so the displayed list and the full list are
     * one list until a filter publishes.
     */
    public WallpaperAdapter(ArrayList<Wallpaper> webLists, Context context) {
        this.webLists = webLists;
        this.mFilteredList =webLists;
        this.context = context;
    }



    /**
     * A type equal to VIEW_ITEM inflates list_wall with its ImageView; any other type inflates the
     * progress layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wall, parent, false);
            vh = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            vh = new ProgressViewHolder(view);
        }

        return vh;

    }





    /**
     * Only wallpaper rows are bound. Each bind attaches a new listener that captures this row's
     * position, replacing the listener from the holder's earlier use.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

            final Wallpaper wallpaper = mFilteredList.get(position);

            // Glide loads the getView() value, crops it to fill the view, and replaces any earlier
            // request on a recycled ImageView.
            Glide.with(context)
                    .load(wallpaper.getView())
                    .centerCrop()
                    .into(((ViewHolder) holder).imageView);



            ((ViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, DetailWallpaperActivity.class);
                    // position indexes mFilteredList as it was at bind time, so after filtering it
                    // counts within the shown list.
                    i.putExtra("position", position);
                    context.startActivity(i);

                    // interstitial ads
                    switch (SettingsAds.SELECT_ADS) {
                        // SELECT_ADS picks the interstitial call that runs after the activity
                        // starts. A value with no matching case reaches default and shows nothing,
                        // and a null value makes the switch throw NullPointerException.
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "ADMOB":
                            // Only this branch passes the five keyword settings in addition to the
                            // shared arguments.
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL, SettingsAds.HIGH_PAYING_KEYWORD1, SettingsAds.HIGH_PAYING_KEYWORD2, SettingsAds.HIGH_PAYING_KEYWORD3, SettingsAds.HIGH_PAYING_KEYWORD4, SettingsAds.HIGH_PAYING_KEYWORD5);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        default:
                            break;
                    }


                }
            });


        }

    }

    /**
     * A null displayed list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return (null != mFilteredList ? mFilteredList.size() : 0);
    }


    /**
     * Inner holder that looks up its one ImageView once per inflated row, so binds only reload the
     * image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);

        }
    }


    /**
     * Each call returns a new Filter. Matching runs on a worker thread, and only publishResults,
     * on the main thread, changes mFilteredList.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString().toLowerCase();
                ArrayList<Wallpaper> result;

                // An empty query returns webLists itself, not a copy, so clearing the search shows
                // the full list again.
                if (charString.isEmpty()) {

                    result = webLists;
                } else {

                    ArrayList<Wallpaper> filteredList = new ArrayList<>();

                    // always search the full list so a changed query is not limited to the previous result
                    for (Wallpaper wallpaper : webLists) {

                        // The lower-cased query is matched against the lower-cased image URL, not
                        // a name.
                        if (wallpaper.getView().toLowerCase().contains(charString)) {

                            filteredList.add(wallpaper);
                        }
                    }

                    // Kept local on the worker thread; publishResults assigns the bound list on
                    // the main thread before notifying.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Both branches of performFiltering return an ArrayList<Wallpaper>, so this cast
                // holds. Every row is refreshed because no per-item diff is computed.
                mFilteredList = (ArrayList<Wallpaper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for the progress layout; onBindViewHolder skips it.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar progressBar = v.findViewById(R.id.progressBar);


        }
    }

}
