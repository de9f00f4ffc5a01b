/*
 * Holds the thumbnail ImageView of one font row, looked up once by id at construction so each bind
 * can set its background directly.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.fontadapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class FontViewHolder extends RecyclerView.ViewHolder {

    ImageView fontTxtImageView;

    public FontViewHolder(View itemView) {
        super(itemView);
        fontTxtImageView = itemView.findViewById(R.id.fontTxtImageView);
    }
}
