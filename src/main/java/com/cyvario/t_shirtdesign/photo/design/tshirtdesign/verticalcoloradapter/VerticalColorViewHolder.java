/*
 * Holds the swatch ImageView that VerticalColorAdapter paints with a background drawable resource
 * for each position.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class VerticalColorViewHolder extends RecyclerView.ViewHolder {

    ImageView verticalColorImageView;

    public VerticalColorViewHolder(View itemView) {
        super(itemView);
        verticalColorImageView = itemView.findViewById(R.id.verticalColorImageView);
    }
}
