/*
 * Lists 40 sticker drawables in a RecyclerView, inflating the vertical_color_adapter layout into a
 * PatternAdapterViewHolder for each row. Every bind loads its drawable with Glide as a square of
 * the constructor's width, tags the row with its position and sets a fresh click handler. The
 * handler forwards the tapped drawable's resource id to the ShapeClickListener unless that
 * position is the one already stored in lastPositionColor, which is then updated to the tapped
 * position.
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

public class StickerAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Last forwarded position, shared by all rows of this adapter; -1 until the first tap.
     */
    private int lastPositionColor = -1;
    private ShapeClickListener imageClickListener;
    /**
     * Forty entries; position 0 maps to stkr_1 and position 39 to stkr_40.
     */
    private Integer[] patternThumbnail = {
            R.drawable.stkr_1,
            R.drawable.stkr_2,
            R.drawable.stkr_3,
            R.drawable.stkr_4,
            R.drawable.stkr_5,
            R.drawable.stkr_6,
            R.drawable.stkr_7,
            R.drawable.stkr_8,
            R.drawable.stkr_9,
            R.drawable.stkr_10,
            R.drawable.stkr_11,
            R.drawable.stkr_12,
            R.drawable.stkr_13,
            R.drawable.stkr_14,
            R.drawable.stkr_15,
            R.drawable.stkr_16,
            R.drawable.stkr_17,
            R.drawable.stkr_18,
            R.drawable.stkr_19,
            R.drawable.stkr_20,
            R.drawable.stkr_21,
            R.drawable.stkr_22,
            R.drawable.stkr_23,
            R.drawable.stkr_24,
            R.drawable.stkr_25,
            R.drawable.stkr_26,
            R.drawable.stkr_27,
            R.drawable.stkr_28,
            R.drawable.stkr_29,
            R.drawable.stkr_30,
            R.drawable.stkr_31,
            R.drawable.stkr_32,
            R.drawable.stkr_33,
            R.drawable.stkr_34,
            R.drawable.stkr_35,
            R.drawable.stkr_36,
            R.drawable.stkr_37,
            R.drawable.stkr_38,
            R.drawable.stkr_39,
            R.drawable.stkr_40
    };
    private int imgWidth;

    public StickerAdapter(Context context, ShapeClickListener imageClickListener, int width) {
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
        // Glide.with(context) ties the load to the context passed in at construction, not to the
        // parent view.
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            int id = (int) v.getTag();
            // Only a change of position is reported: taps on 7, 7, 2 reach the listener for 7 and
            // then 2.
            if (lastPositionColor != id) {
                imageClickListener.clickOnShapeImage(patternThumbnail[id]);
                lastPositionColor = id;
            }

        });
    }

    @Override
    public int getItemCount() {
        // Returns 40, the number of sticker entries.
        return patternThumbnail.length;
    }
}
