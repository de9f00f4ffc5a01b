/*
 * Lists 11 shirt icons in a RecyclerView, loading each through Glide at the width and height given
 * to the constructor. Every tap on a row is reported to the ImageClickListener by position. Unlike
 * the font and colour adapters, it keeps no last pick, so tapping the same row twice reports
 * twice.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.shirtbgadater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

public class TShirtAdapter extends RecyclerView.Adapter<TShirtAdapterViewHolder> {
    private final Context context;
    private final int imgHeight;
    private final int imgWidth;
    private final ImageClickListener shirtClickListener;
    private int[] shirtIcon = {
            R.drawable.s_icon_1, R.drawable.s_icon_2, R.drawable.s_icon_3, R.drawable.s_icon_5,
            R.drawable.s_icon_6, R.drawable.s_icon_7, R.drawable.s_icon_8, R.drawable.s_icon_9, R.drawable.s_icon_10,
            R.drawable.s_icon_11, R.drawable.s_icon_12};

    public TShirtAdapter(Context context, ImageClickListener imageClickListener, int imgWidth, int imgHeight) {
        this.context = context;
        this.shirtClickListener = imageClickListener;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    @Override
    public TShirtAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TShirtAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shirtadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(TShirtAdapterViewHolder holder, int position) {
        // override asks Glide for an imgWidth by imgHeight result rather than sizing the image
        // from the ImageView.
        Glide.with(this.context).load(this.shirtIcon[position]).override(this.imgWidth, this.imgHeight).into(holder.imgBackView);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            // The index is the array position, not the number in the drawable name: position 3
            // shows s_icon_5.
            shirtClickListener.clickOnImage((Integer) v.getTag());
        });
    }

    @Override
    public int getItemCount() {
        return this.shirtIcon.length;
    }
}
