/*
 * Shows a list of PartSkin entries as rows inflated from list_part. Each row holds only the part's
 * image, which Glide loads and centre-crops; tapping the image starts ACTION_VIEW for the part's
 * link. The adapter keeps the caller's list object, and getItemCount reads its size at each call.
 */
package com.solvenor.modbus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.modbus.R;
import com.solvenor.modbus.model.PartSkin;

import java.util.ArrayList;

public class PartSkinAdapter extends RecyclerView.Adapter<PartSkinAdapter.ViewHolder> {

    private final ArrayList<PartSkin> webLists;
    public Context context;

    public PartSkinAdapter(ArrayList<PartSkin> webLists, Context context) {
        this.webLists = webLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_part, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The part is captured in the listener, so a tap opens the link of the entry bound last; a
        // recycled holder gets a new listener on each bind.
        final PartSkin part = webLists.get(position);

        // Glide.with(context) ties the load to that context's lifecycle, so a pending load stops
        // when the activity goes away.
        Glide.with(context)
                .load(part.getImage())
                .centerCrop()
                .into(holder.imgpart);

        // A tap opens the part's link in whatever app handles the URL.
        holder.imgpart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(part.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return webLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgpart;

        public ViewHolder(View view) {
            super(view);
            imgpart = view.findViewById(R.id.imgpart);
        }
    }

}
