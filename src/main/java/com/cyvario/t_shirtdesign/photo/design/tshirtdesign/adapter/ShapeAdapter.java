/*
 * Feeds a RecyclerView 36 shape thumbnails from drawable resources, reusing
 * PatternAdapterViewHolder and the vertical_color_adapter layout for each row. onBindViewHolder
 * loads the drawable through Glide at a square size set in the constructor, stores the position as
 * the row's tag and installs a click handler. The handler reads that tag back, and if it is not
 * the position recorded in lastPositionColor it passes the resource id to the ShapeClickListener
 * and records the position.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ShapeClickListener;

public class ShapeAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Starts at -1, below any valid position, so the first tap is always forwarded.
     */
    private int lastPositionColor = -1;
    private ShapeClickListener imageClickListener;
    /**
     * The field holds shape drawables; their array order is the on-screen order.
     */
    private Integer[] patternThumbnail = {
            R.drawable.shapes_1,
            R.drawable.shapes_2,
            R.drawable.shapes_3,
            R.drawable.shapes_4,
            R.drawable.shapes_5,
            R.drawable.shapes_6,
            R.drawable.shapes_7,
            R.drawable.shapes_8,
            R.drawable.shapes_9,
            R.drawable.shapes_10,
            R.drawable.shapes_11,
            R.drawable.shapes_12,
            R.drawable.shapes_13,
            R.drawable.shapes_14,
            R.drawable.shapes_15,
            R.drawable.shapes_16,
            R.drawable.shapes_17,
            R.drawable.shapes_18,
            R.drawable.shapes_19,
            R.drawable.shapes_20,
            R.drawable.shapes_21,
            R.drawable.shapes_22,
            R.drawable.shapes_23,
            R.drawable.shapes_24,
            R.drawable.shapes_25,
            R.drawable.shapes_26,
            R.drawable.shapes_27,
            R.drawable.shapes_28,
            R.drawable.shapes_29,
            R.drawable.shapes_30,
            R.drawable.shapes_31,
            R.drawable.shapes_32,
            R.drawable.shapes_33,
            R.drawable.shapes_34,
            R.drawable.shapes_35,
            R.drawable.shapes_36
    };
    private int imgWidth;

    /**
     * width is used as both dimensions of every thumbnail.
     */
    public ShapeAdapter(Context context, ShapeClickListener imageClickListener, int width) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = width;
    }

    @NonNull
    @Override
    public PatternAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return new PatternAdapterViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull PatternAdapterViewHolder holder, int position) {
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            // Reading the tag at tap time, instead of capturing position, keeps the handler
            // correct after the row is recycled and rebound.
            int id = (int) v.getTag();
            if (lastPositionColor != id) {
                // The listener receives the drawable resource id, not the position.
                imageClickListener.clickOnShapeImage(patternThumbnail[id]);
                lastPositionColor = id;
            }

        });
    }

    @Override
    public int getItemCount() {
        // 36 rows, one per array entry.
        return patternThumbnail.length;
    }
}
