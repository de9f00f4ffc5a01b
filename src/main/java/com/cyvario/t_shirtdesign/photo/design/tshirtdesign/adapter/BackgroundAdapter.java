/*
 * RecyclerView adapter over a fixed list of 19 background drawables. Each row loads its drawable
 * through Glide at imgWidth by imgWidth pixels into the shared vertical_color_adapter layout. A
 * tap passes the drawable's resource id, not its position, to the ShapeClickListener, unless the
 * same position was the last one passed.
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

public class BackgroundAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * Last position sent to the listener, shared by all rows; -1 lets the first tap through. Taps
     * on 2, 2, 5, 2 reach the listener three times, skipping only the repeat.
     */
    private int lastPositionColor = -1;
    private int imgWidth;

    /**
     * A position indexes this array directly; position 16 holds bgs_18 since the list skips
     * bgs_17.
     */
    private Integer[] patternThumbnail = {
            R.drawable.bgs_1, R.drawable.bgs_2, R.drawable.bgs_3,
            R.drawable.bgs_4, R.drawable.bgs_5, R.drawable.bgs_6, R.drawable.bgs_7,
            R.drawable.bgs_8, R.drawable.bgs_9, R.drawable.bgs_10, R.drawable.bgs_11,
            R.drawable.bgs_12, R.drawable.bgs_13, R.drawable.bgs_14, R.drawable.bgs_15,
            R.drawable.bgs_16, R.drawable.bgs_18, R.drawable.bgs_19, R.drawable.bgs_20
    };

    public BackgroundAdapter(Context c, ShapeClickListener listener, int imgWidth) {
        this.context = c;
        this.imageClickListener = listener;
        this.imgWidth = imgWidth;
    }

    @NonNull
    @Override
    public PatternAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return (new PatternAdapterViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull PatternAdapterViewHolder holder, int position) {
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        // The tag is rewritten on every bind, so a recycled holder reports the position it shows
        // now.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(view -> {

            int thisPosition = (int) view.getTag();
            if (lastPositionColor != thisPosition) {
                imageClickListener.clickOnShapeImage(patternThumbnail[thisPosition]);
                lastPositionColor = thisPosition;
            }
        });
    }

    @Override
    public int getItemCount() {
        return patternThumbnail.length;
    }
}
