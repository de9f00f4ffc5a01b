/*
 * RecyclerView adapter over 11 shirt mask drawables, each set directly as the row image view's
 * background, with no Glide loading or resizing. A tap reports a mask index to the
 * ImageClickListener rather than a resource id, with the final entry mapped to -1. Repeated taps
 * on the last pick are ignored.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

public class MaskAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    /**
     * The final drawable is the no-mask slot, so new masks must go before it, or the -1 mapping
     * will move onto them.
     */
    private int[] shirtMask = {
            R.drawable.shp_1_t, R.drawable.shp_2_t, R.drawable.shp_3_t, R.drawable.shp_4_t, R.drawable.shp_5_t,
            R.drawable.shp_6_t, R.drawable.shp_7_t, R.drawable.shp_8_t, R.drawable.shp_9_t, R.drawable.shp_10_t,
            R.drawable.shp_0_t
    };

    /**
     * The last pick of this adapter; a repeat tap on it is ignored. A new adapter starts with none.
     */
    private int lastPositionShape = -1;
    private ImageClickListener shirtClickListener;

    public MaskAdapter(ImageClickListener clickListener) {
        this.shirtClickListener = clickListener;
    }

    @NonNull
    @Override
    public PatternAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return (new PatternAdapterViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull PatternAdapterViewHolder holder, int position) {
        holder.verticalColorImageView.setBackgroundResource(shirtMask[position]);

        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(view -> {
            // Worked example with 11 entries: tapping 10 sends -1, tapping 3 sends 3, and tapping
            // 3 again sends nothing.
            int thisPosition = (int) view.getTag();
            if (lastPositionShape != thisPosition) {
                // the last mask entry means "no mask"
                if (thisPosition == shirtMask.length - 1) {
                    shirtClickListener.clickOnImage(-1);
                } else {
                    shirtClickListener.clickOnImage(thisPosition);
                }
                lastPositionShape = thisPosition;
            }
        });
    }

    @Override
    public int getItemCount() {
        return shirtMask.length;
    }

}
