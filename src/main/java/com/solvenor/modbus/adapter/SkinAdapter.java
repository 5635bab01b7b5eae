/*
 * Binds a list of skins to RecyclerView rows that show a title and an image, and when a row's
 * image or card is tapped it records that skin, starts DetailActivity and then shows an
 * interstitial picked by SettingsAds.SELECT_ADS. The full list and the displayed list are static
 * fields, so every adapter instance and any other class share one copy, and each construction
 * replaces both. getFilter narrows the displayed list by a case-insensitive name match, and
 * publishResults swaps the result in and refreshes every row.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.solvenor.modbus.R;
import com.solvenor.modbus.activity.DetailActivity;
import com.solvenor.modbus.config.SettingsAds;
import com.solvenor.modbus.model.FreeSkin;

import java.util.ArrayList;

public class SkinAdapter extends RecyclerView.Adapter {

    /**
     * Full, unfiltered list that the filter always searches. Being static, it is shared by all
     * instances, and any new adapter overwrites it.
     */
    public static ArrayList<FreeSkin> webLists;
    /**
     * List the rows are bound from and counted by. It starts as the same object as webLists, and
     * publishResults replaces it with either webLists again or a new filtered list.
     */
    public static ArrayList<FreeSkin> mFilteredList;

    /**
     * onCreateViewHolder inflates a skin row for this view type and a progress row for any other.
     */
    private final int VIEW_ITEM = 0;
    /**
     * Used for Glide, to start DetailActivity, and, cast to Activity, for every interstitial call,
     * so it must be an Activity or a tap throws ClassCastException.
     */
    public Context context;
    /**
     * These three statics are set from the tapped skin's name, image and install values. They keep
     * the last tapped skin until the next tap on any instance.
     */
    public static String nameimg;
    public static String urlimg;
    public static String urlSkin;

    /**
     * Both static lists are set to the same passed object, so until a filter publishes, the
     * displayed list and the full list are one list.
     */
    public SkinAdapter(ArrayList<FreeSkin> webLists, Context context) {
        this.webLists = webLists;
        this.mFilteredList =webLists;
        this.context = context;
    }



    /**
     * A view type equal to VIEW_ITEM gets the list_skin row with its three looked-up views. Any
     * other type gets the progress layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_skin, parent, false);
            vh = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            vh = new ProgressViewHolder(view);
        }

        return vh;

    }





    /**
     * Only skin rows are filled; a progress holder keeps its inflated layout. Each bind attaches
     * new listeners that capture this skin and this position, replacing those from the holder's
     * earlier use.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

            final FreeSkin skin = mFilteredList.get(position);


            String titlename = skin.getName();
            // replace removes every ".png" in the name, so "red_car.png" becomes "red_car". A null
            // name would throw here.
            String header_name = titlename.replace(".png","");
            // Here you apply the data to the views
            ((ViewHolder) holder).txt_title.setText(header_name);


            // Glide loads the getView() value, crops it to fill the view and ties the request to
            // context's lifecycle. Loading into a recycled ImageView replaces that view's earlier
            // request.
            Glide.with(context)
                    .load(skin.getView())
                    .centerCrop()
                    .into(((ViewHolder) holder).imageView);



            ((ViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statics are written before startActivity, so they already hold this skin
                    // when DetailActivity runs.
                    nameimg = skin.getName();
                    urlimg = skin.getView();
                    urlSkin = skin.getInstall();
                    Intent i = new Intent(context, DetailActivity.class);
                    // position is the index in mFilteredList when the row was bound, so after
                    // filtering it counts within the shown list, not within webLists.
                    i.putExtra("position", position);
                    context.startActivity(i);

                    // interstitial ads
                    switch (SettingsAds.SELECT_ADS) {
                        // SELECT_ADS chooses which interstitial call runs after the activity is
                        // started. Each call gets the backup selector, the main and backup unit
                        // ids and INTERVAL. A value matching no case reaches default and shows
                        // nothing, and a null value makes the switch throw NullPointerException.
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "ADMOB":
                            // Only this branch also passes the five keyword settings.
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, SettingsAds.SELECT_BACKUP_ADS,
                                SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL,
                                SettingsAds.HIGH_PAYING_KEYWORD1, SettingsAds.HIGH_PAYING_KEYWORD2,
                                SettingsAds.HIGH_PAYING_KEYWORD3, SettingsAds.HIGH_PAYING_KEYWORD4,
                                SettingsAds.HIGH_PAYING_KEYWORD5);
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
                        // The "-NB" keys make the same calls as "APPLOVIN-D" and "APPLOVIN-M".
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



            // CardView on click
            ((ViewHolder) holder).cd_klik.setOnClickListener(new View.OnClickListener() {
                // This does the same as the image listener: the same three statics, the same
                // "position" extra and the same ad selection, so tapping the card or the image
                // behaves alike.
                @Override
                public void onClick(View v) {

                    nameimg = skin.getName();
                    urlimg = skin.getView();
                    urlSkin = skin.getInstall();
                    Intent i = new Intent(context, DetailActivity.class);
                    i.putExtra("position", position);
                    context.startActivity(i);

                    // interstitial ads
                    switch (SettingsAds.SELECT_ADS) {
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, SettingsAds.SELECT_BACKUP_ADS, SettingsAds.MAIN_ADS_INTER, SettingsAds.BACKUP_ADS_INTER, SettingsAds.INTERVAL);
                            break;
                        case "ADMOB":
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
     * A null displayed list counts as zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        return (null != mFilteredList ? mFilteredList.size() : 0);
    }


    /**
     * It is a non-static inner class, so each holder keeps a reference to its adapter. The three
     * views are looked up once per inflated row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView txt_title;
        public CardView cd_klik;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            txt_title = view.findViewById(R.id.txt_title);
            cd_klik = view.findViewById(R.id.cd_klik);


        }
    }



    /**
     * Each call builds a new Filter, and callers start it with filter(query). performFiltering
     * runs on a worker thread and publishResults on the main thread, and only publishResults
     * changes mFilteredList.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Query and names are both lower-cased, so the match ignores case.
                String charString = charSequence.toString().toLowerCase();

                ArrayList<FreeSkin> result;
                    if (charString.isEmpty()) {

                        // An empty query yields webLists itself rather than a copy, so clearing
                        // the search restores the full list.
                        result = webLists;
                    } else {

                        ArrayList<FreeSkin> filteredList = new ArrayList<>();

                        // always search the full list so a changed query is not limited to the previous result
                        for (FreeSkin skin : webLists) {

                            // For example, the query "Red" becomes "red" and matches
                            // "Dark_RED.png". Both sides use toLowerCase with the default locale,
                            // and a skin with a null name would throw here.
                            if (skin.getName().toLowerCase().contains(charString)) {

                                filteredList.add(skin);
                            }
                        }

                        // Kept local on the filter's worker thread; only publishResults sets the
                        // bound list, on the main thread, right before notifying.
                        result = filteredList;
                    }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Sets the list performFiltering chose, then refreshes every row because no
                // per-item diff is computed.
                mFilteredList = (ArrayList<FreeSkin>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for the progress layout; onBindViewHolder skips it, so it shows the layout as
     * inflated.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar progressBar = v.findViewById(R.id.progressBar);


        }
    }

}
