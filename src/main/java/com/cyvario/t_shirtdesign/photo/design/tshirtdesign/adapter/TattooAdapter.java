/*
 * Presents 21 tattoo drawables in a RecyclerView, each in a PatternAdapterViewHolder inflated from
 * vertical_color_adapter. Binding loads the drawable through Glide at a square imgWidth size, tags
 * the row with its position and sets a click handler. A tap passes the drawable's resource id to
 * the ShapeClickListener only when its position differs from lastPositionColor, which then takes
 * the new position.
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

public class TattooAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * -1 marks no tap yet; valid positions run 0 to 20.
     */
    private int lastPositionColor = -1;
    private ShapeClickListener imageClickListener;
    private Integer[] patternThumbnail = {
            R.drawable.tatos_1,
            R.drawable.tatos_2,
            R.drawable.tatos_3,
            R.drawable.tatos_4,
            R.drawable.tatos_5,
            R.drawable.tatos_6,
            R.drawable.tatos_7,
            R.drawable.tatos_8,
            R.drawable.tatos_9,
            R.drawable.tatos_10,
            R.drawable.tatos_11,
            R.drawable.tatos_12,
            R.drawable.tatos_13,
            R.drawable.tatos_14,
            R.drawable.tatos_15,
            R.drawable.tatos_16,
            R.drawable.tatos_17,
            R.drawable.tatos_18,
            R.drawable.tatos_19,
            R.drawable.tatos_20,
            R.drawable.tatos_21

    };
    /**
     * Pixel size used for both sides of each thumbnail.
     */
    private int imgWidth;

    public TattooAdapter(Context context, ShapeClickListener imageClickListener, int width) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = width;
    }

    @NonNull
    @Override
    public PatternAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return new PatternAdapterViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull PatternAdapterViewHolder holder, int position) {
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            // The tag set during bind is this row's current adapter position.
            int id = (int) v.getTag();
            if (lastPositionColor != id) {
                imageClickListener.clickOnShapeImage(patternThumbnail[id]);
                // Recording the position after the callback means a second tap on the same row is
                // dropped.
                lastPositionColor = id;
            }
        });
    }

    @Override
    public int getItemCount() {
        // 21, the length of the tattoo array.
        return patternThumbnail.length;
    }
}
