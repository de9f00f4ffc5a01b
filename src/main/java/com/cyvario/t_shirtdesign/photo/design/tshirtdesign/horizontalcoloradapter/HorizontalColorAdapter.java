/*
 * Shows 28 colour swatches in a RecyclerView and tells the ImageClickListener which swatch was
 * tapped, by its index rather than by a colour or a resource id. The row position travels from
 * onBindViewHolder to the click handler as the view's tag. One lastPositionColor shared by all
 * rows holds back repeat reports of the same index.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.horizontalcoloradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

public class HorizontalColorAdapter extends RecyclerView.Adapter<HorizontalColorViewHolder> {

    private final ImageClickListener imageClickListener;
    private final Integer[] colorPanelThumbnail = {
            R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,
            R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10,
            R.drawable.color11, R.drawable.color12, R.drawable.color13, R.drawable.color14, R.drawable.color15,
            R.drawable.color16, R.drawable.color17, R.drawable.color18, R.drawable.color19, R.drawable.color20,
            R.drawable.color21, R.drawable.color22, R.drawable.color23, R.drawable.color24, R.drawable.color25,
            R.drawable.color26, R.drawable.color27, R.drawable.color28
    };

    public HorizontalColorAdapter(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public HorizontalColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_color_adapter, parent, false);
        return new HorizontalColorViewHolder(view);
    }

    /**
     * Last index reported; it starts at -1, which no row has, so the first tap always reports.
     */
    private int lastPositionColor = -1;

    @Override
    public void onBindViewHolder(HorizontalColorViewHolder holder, int position) {

        holder.horizontalColorImageView.setBackgroundResource(colorPanelThumbnail[position]);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            int pos = (Integer) v.getTag();
            // A second tap on the same swatch is ignored: taps on 4, then 4, then 7 report 4 and
            // 7, each index in the range 0 to 27.
            if (lastPositionColor != pos) {
                imageClickListener.clickOnImage(pos);
                lastPositionColor = pos;
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorPanelThumbnail.length;
    }

}
