/*
 * Holds the icon ImageView of one shirt row, found by the imgBack id once when the holder is
 * created and then filled by Glide on each bind.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.shirtbgadater;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class TShirtAdapterViewHolder extends RecyclerView.ViewHolder {
    ImageView imgBackView;

    public TShirtAdapterViewHolder(View itemView) {
        super(itemView);
        imgBackView = itemView.findViewById(R.id.imgBack);
    }
}
