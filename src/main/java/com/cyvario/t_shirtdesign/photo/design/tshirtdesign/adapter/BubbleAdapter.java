/*
 * RecyclerView adapter over 26 bubble drawables, built the same way as the other pattern adapters.
 * Glide fills each row of the vertical_color_adapter layout with a square thumbnail of side
 * imgWidth, and a tap forwards the drawable's resource id to the ShapeClickListener. A tap on the
 * position picked last is ignored, so the listener only hears about changes of choice.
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

public class BubbleAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * Starts at -1, which no position equals, so the first tap always reaches the listener; it is
     * never reset, so after a pick at 4 only a tap elsewhere calls the listener again.
     */
    private int lastPositionColor = -1;
    private int imgWidth;

    private Integer[] patternThumbnail = {
            R.drawable.bubbles_1, R.drawable.bubbles_2, R.drawable.bubbles_3,
            R.drawable.bubbles_4, R.drawable.bubbles_5, R.drawable.bubbles_6, R.drawable.bubbles_7,
            R.drawable.bubbles_8, R.drawable.bubbles_9, R.drawable.bubbles_10,
            R.drawable.bubbles_11, R.drawable.bubbles_12, R.drawable.bubbles_13,
            R.drawable.bubbles_14, R.drawable.bubbles_15,
            R.drawable.bubbles_16, R.drawable.bubbles_17, R.drawable.bubbles_18,
            R.drawable.bubbles_19, R.drawable.bubbles_20,
            R.drawable.bubbles_21, R.drawable.bubbles_22, R.drawable.bubbles_23,
            R.drawable.bubbles_24, R.drawable.bubbles_25, R.drawable.bubbles_26
    };

    public BubbleAdapter(Context c, ShapeClickListener listener, int imgWidth) {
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
        // The click handler reads the position from the tag rather than capturing position, so the
        // value matches the holder's latest bind after recycling.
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
