/*
 * Supplies a RecyclerView with 31 pattern thumbnails taken from drawable resources, each bound
 * into a PatternAdapterViewHolder inflated from the vertical_color_adapter layout. Binding loads
 * the resource with Glide at a square size given to the constructor and tags the row with its
 * position. A tap hands the drawable resource id to the ShapeClickListener, but only when its
 * position differs from the last tapped one held in lastPositionColor.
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

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Position of the last item passed to the listener; -1 means none yet, so the first tap on any
     * position (0 or more) gets through.
     */
    private int lastPositionColor = -1;
    private ShapeClickListener imageClickListener;
    /**
     * Item order and count come from this array: position n shows and reports entry n, and
     * getItemCount returns its length.
     */
    private Integer[] patternThumbnail = {
            R.drawable.ptrns_1,
            R.drawable.ptrns_2,
            R.drawable.ptrns_3,
            R.drawable.ptrns_4,
            R.drawable.ptrns_5,
            R.drawable.ptrns_6,
            R.drawable.ptrns_7,
            R.drawable.ptrns_8,
            R.drawable.ptrns_9,
            R.drawable.ptrns_10,
            R.drawable.ptrns_11,
            R.drawable.ptrns_12,
            R.drawable.ptrns_13,
            R.drawable.ptrns_14,
            R.drawable.ptrns_15,
            R.drawable.ptrns_16,
            R.drawable.ptrns_17,
            R.drawable.ptrns_18,
            R.drawable.ptrns_19,
            R.drawable.ptrns_20,
            R.drawable.ptrns_21,
            R.drawable.ptrns_22,
            R.drawable.ptrns_23,
            R.drawable.ptrns_24,
            R.drawable.ptrns_25,
            R.drawable.ptrns_26,
            R.drawable.ptrns_27,
            R.drawable.ptrns_28,
            R.drawable.ptrns_29,
            R.drawable.ptrns_30,
            R.drawable.ptrns_31,

    };
    /**
     * Side length in pixels used for both width and height of each loaded thumbnail.
     */
    private int imgWidth;

    public PatternAdapter(Context context, ShapeClickListener imageClickListener, int width) {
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
        // override makes Glide size the image to imgWidth by imgWidth, e.g. a width of 120 gives a
        // 120x120 thumbnail whatever the drawable's own size.
        Glide.with(context).load(patternThumbnail[position]).override(imgWidth, imgWidth).into(holder.verticalColorImageView);
        // The tag is reset on each bind so a recycled row reports its current position, not the
        // one it was first bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            int id = (int) v.getTag();
            // A repeat tap on the same position is ignored: tapping 3 then 3 again calls the
            // listener once, while 3 then 5 calls it twice.
            if (lastPositionColor != id) {
                imageClickListener.clickOnShapeImage(patternThumbnail[id]);
                lastPositionColor = id;
            }

        });
    }

    @Override
    public int getItemCount() {
        return patternThumbnail.length;
    }
}
