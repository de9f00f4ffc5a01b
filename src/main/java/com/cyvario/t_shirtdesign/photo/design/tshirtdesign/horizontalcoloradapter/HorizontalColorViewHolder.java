/*
 * Holds the swatch ImageView of one colour row, found once by id when the holder is built so
 * binding needn't search the layout again.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.horizontalcoloradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class HorizontalColorViewHolder extends RecyclerView.ViewHolder {

    ImageView horizontalColorImageView;

    public HorizontalColorViewHolder(View itemView) {
        super(itemView);
        horizontalColorImageView = itemView.findViewById(R.id.horizontalColorImageView);
    }
}
