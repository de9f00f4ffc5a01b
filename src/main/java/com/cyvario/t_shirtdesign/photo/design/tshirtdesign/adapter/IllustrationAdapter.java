/*
 * RecyclerView adapter listing 39 illustration drawables. onBindViewHolder has Glide load the
 * drawable at position into the row's image view, decoded at imgWidth pixels square, and tags the
 * row with that position. The click handler reads the tag back, looks up the resource id and
 * passes it to the ShapeClickListener. Repeated taps on the last picked position are dropped.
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

public class IllustrationAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * Position of the last illustration sent, -1 before any; for example, after picking 7 a second
     * tap on 7 does nothing, while 8 fires and becomes the new value.
     */
    private int lastPositionColor = -1;
    private int imgWidth;

    /**
     * Names and positions diverge after ills_14: position 14 holds ills_16, so map positions
     * through this array, not by arithmetic on the names.
     */
    private Integer[] patternThumbnail = {
            R.drawable.ills_1, R.drawable.ills_2, R.drawable.ills_3,
            R.drawable.ills_4, R.drawable.ills_5, R.drawable.ills_6, R.drawable.ills_7,
            R.drawable.ills_8, R.drawable.ills_9, R.drawable.ills_10, R.drawable.ills_11,
            R.drawable.ills_12, R.drawable.ills_13, R.drawable.ills_14,
            R.drawable.ills_16, R.drawable.ills_17, R.drawable.ills_18, R.drawable.ills_19,
            R.drawable.ills_20, R.drawable.ills_21, R.drawable.ills_22, R.drawable.ills_23,
            R.drawable.ills_24, R.drawable.ills_25, R.drawable.ills_26, R.drawable.ills_27,
            R.drawable.ills_28, R.drawable.ills_29, R.drawable.ills_30, R.drawable.ills_31,
            R.drawable.ills_32, R.drawable.ills_33, R.drawable.ills_34, R.drawable.ills_35,
            R.drawable.ills_36,  R.drawable.ills_37, R.drawable.ills_38, R.drawable.ills_39,
            R.drawable.ills_40
    };

    public IllustrationAdapter(Context c, ShapeClickListener listener, int imgWidth) {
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
        // override fixes the decode size to the width given by the caller, keeping thumbnails
        // square whatever the source dimensions.
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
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
