/*
 * Holds the thumbnail ImageView and the RelativeLayout container that SaveWorkAdapter resizes and
 * aligns for each grid column.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

public class SaveGalleryViewHolder extends RecyclerView.ViewHolder {

    ImageView imgLesson;
    /**
     * Receives fresh layout params on every bind, with the cell size and a column-dependent
     * alignment.
     */
    RelativeLayout bookLayout;

    public SaveGalleryViewHolder(@NonNull View itemView) {
        super(itemView);
        imgLesson = itemView.findViewById(R.id.imgLesson);
        bookLayout = itemView.findViewById(R.id.bookLayout);
    }
}
