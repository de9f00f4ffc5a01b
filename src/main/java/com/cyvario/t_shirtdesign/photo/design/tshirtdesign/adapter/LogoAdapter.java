/*
 * RecyclerView adapter whose list holds a single logo drawable, shown through Glide as an imgWidth
 * square in the vertical_color_adapter layout. A tap sends that drawable's resource id to the
 * ShapeClickListener, subject to the same last-position check as the other pattern adapters.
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

public class LogoAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {

    private Context context;
    private ShapeClickListener imageClickListener;
    /**
     * With only position 0 available, the first tap sets this to 0, and every later tap on the
     * logo is ignored for the life of this adapter instance.
     */
    private int lastPositionColor = -1;
    private int imgWidth;

    private Integer[] patternThumbnail = {
            R.drawable.logos_1,
    };

    public LogoAdapter(Context c, ShapeClickListener listener, int imgWidth) {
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
        // The tag carries the bound position to the click handler; with one entry it is always 0.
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
