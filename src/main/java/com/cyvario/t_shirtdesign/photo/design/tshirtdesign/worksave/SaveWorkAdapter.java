/*
 * Binds a list of image URI strings to a three-column grid, sizing every cell to the width and
 * height it is given. Alignment and margins are chosen by column. Real entries are loaded with
 * Glide at cell size, and "empty.png" entries show a drawable instead. Every tap reports its
 * position to the listener, which decides what a placeholder tap does.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

import java.util.ArrayList;

public class SaveWorkAdapter extends RecyclerView.Adapter<SaveGalleryViewHolder> {

    private final Context context;
    /**
     * The same list the activity fills. The adapter reads it on every bind and count without
     * copying it.
     */
    private final ArrayList<String> arrayList;
    private final int screenWidth;
    private final int screenHeight;
    private final ImageClickListener myClickListener;

    public SaveWorkAdapter(Context context, ArrayList<String> arrayList,
                           int screenWidth, int screenHeight, ImageClickListener myClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.myClickListener = myClickListener;
    }

    @Override
    public SaveGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_collection_view_holder, parent, false);
        return new SaveGalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SaveGalleryViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF);

        // The column comes from position % 3. Column 0 aligns to the parent's right with a 20px
        // left margin. Column 1 is centred with 12px on each side. Column 2 aligns to the parent's
        // left with a 24px right margin. For example, position 7 gives 7 % 3 = 1, so that cell is
        // centred.
        if (position % 3 == 0){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(20, 0, 0, 0);
        } else if ((position - 1) % 3 == 0){
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(12, 0, 12, 0);
        } else if ((position - 2) % 3 == 0){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(0, 0, 24, 0);
        }

        // Placeholders use a drawable instead of loading a file. A recycled holder drops the
        // image or load, or the placeholder, of the cell it showed before.
        if (arrayList.get(position).equalsIgnoreCase("empty.png")) {
            Glide.with(context).clear(holder.imgLesson);
            holder.imgLesson.setBackgroundResource(R.drawable.empty);
        } else {
            holder.imgLesson.setBackground(null);
            // override decodes each image at cell size rather than at its full resolution.
            Glide.with(context).load(arrayList.get(position))
                    .override(screenWidth, screenHeight)
                    .into(holder.imgLesson);
        }

        holder.bookLayout.setLayoutParams(layoutParams);
        // The bound position is kept as a tag and read when the cell is clicked.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int getPos = (Integer) view.getTag();
            myClickListener.clickOnImage(getPos);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
