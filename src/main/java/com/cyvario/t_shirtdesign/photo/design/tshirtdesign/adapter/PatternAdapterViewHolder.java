/*
 * Holds the image view found by the id verticalColorImageView in a row layout; the pattern, shape,
 * sticker and tattoo adapters all bind their thumbnails into this field.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class PatternAdapterViewHolder extends RecyclerView.ViewHolder {
    ImageView verticalColorImageView;

    public PatternAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        verticalColorImageView = itemView.findViewById(R.id.verticalColorImageView);
    }
}
