/*
 * Shows a fixed palette of 30 drawable swatches in a RecyclerView and reports each tap, by
 * position, to an ImageClickListener. The adapter remembers the last position it reported and
 * ignores a repeat tap on it. Position 0 is the exception and reports on every tap.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

public class VerticalColorAdapter extends RecyclerView.Adapter<VerticalColorViewHolder> {

    private ImageClickListener imageClickListener;
    /**
     * The array index is the position passed to the listener. Reordering or inserting entries
     * changes what every reported index refers to.
     */
    private Integer[] colorPanelThumbnail = {
            R.drawable.color_picker,
            R.drawable.cl2_,
            R.drawable.color1,
            R.drawable.color2,
            R.drawable.color3,
            R.drawable.color4,
            R.drawable.color5,
            R.drawable.color6,
            R.drawable.color7,
            R.drawable.color8,
            R.drawable.color9,
            R.drawable.color10,
            R.drawable.color11,
            R.drawable.color12,
            R.drawable.color13,
            R.drawable.color14,
            R.drawable.color15,
            R.drawable.color16,
            R.drawable.color17,
            R.drawable.color18,
            R.drawable.color19,
            R.drawable.color20,
            R.drawable.color21,
            R.drawable.color22,
            R.drawable.color23,
            R.drawable.color24,
            R.drawable.color25,
            R.drawable.color26,
            R.drawable.color27,
            R.drawable.color28
    };
    /**
     * -1 means nothing has been reported yet, so the first tap at any position passes the check.
     */
    private int lastPositionColor = -1;

    public VerticalColorAdapter(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public VerticalColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false);
        return new VerticalColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalColorViewHolder holder, int position) {
        holder.verticalColorImageView.setBackgroundResource(colorPanelThumbnail[position]);
        // The position is stored as the view's tag and read back at click time, so the click
        // reports the position this holder was last bound to.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(view -> {
            int getPos = (Integer) view.getTag();
            // This state is shared by all rows. For example, a tap on 5 reports, a second tap on 5
            // is ignored, a tap on 7 reports, and then 5 reports again. Two taps on 0 both report.
            if (lastPositionColor != getPos || getPos == 0) {
                imageClickListener.clickOnImage(getPos);
                lastPositionColor = getPos;
            }
        });

    }

    @Override
    public int getItemCount() {
        return colorPanelThumbnail.length;
    }
}
