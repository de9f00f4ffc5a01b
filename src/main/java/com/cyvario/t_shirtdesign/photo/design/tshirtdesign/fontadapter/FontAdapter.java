/*
 * Feeds a RecyclerView a fixed list of 51 font thumbnails and, on a tap, passes the matching font
 * file name to the FontClickListener given at construction. Both arrays are read with the same
 * index, the row position. onBindViewHolder stores that position as the row view's tag, and the
 * click handler reads it back. One lastPositionFont for the whole adapter holds back a report when
 * the tapped row is the one last reported.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.fontadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.FontClickListener;

public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

    private FontClickListener imageClickListener;
    /**
     * Thumbnail drawables, index-aligned with fontStr; its length sets the row count, so fontStr
     * needs at least as many entries as this array.
     */
    private final Integer[] fontPanelThumbnail = {
            R.drawable.font_st_1, R.drawable.font_st_2, R.drawable.font_st_3, R.drawable.font_st_4, R.drawable.font_st_5,
            R.drawable.font_st_6, R.drawable.font_st_7, R.drawable.font_st_8, R.drawable.font_st_9, R.drawable.font_st_10,
            R.drawable.font_st_11, R.drawable.font_st_12, R.drawable.font_st_13, R.drawable.font_st_14, R.drawable.font_st_15,
            R.drawable.font_st_16, R.drawable.font_st_17, R.drawable.font_st_18, R.drawable.font_st_19, R.drawable.font_st_20,
            R.drawable.font_st_21, R.drawable.font_st_22, R.drawable.font_st_23, R.drawable.font_st_24, R.drawable.font_st_25,
            R.drawable.font_st_26, R.drawable.font_st_27, R.drawable.font_st_28, R.drawable.font_st_29, R.drawable.font_st_30,
            R.drawable.font_st_31, R.drawable.font_st_32, R.drawable.font_st_33, R.drawable.font_st_34, R.drawable.font_st_35,
            R.drawable.font_st_36, R.drawable.font_st_37, R.drawable.font_st_38, R.drawable.font_st_39, R.drawable.font_st_40,
            R.drawable.font_st_41, R.drawable.font_st_42, R.drawable.font_st_43, R.drawable.font_st_44, R.drawable.font_st_45,
            R.drawable.font_st_46, R.drawable.font_st_47, R.drawable.font_st_48, R.drawable.font_st_49, R.drawable.font_st_50,
            R.drawable.font_st_51};

    /**
     * Font file names handed to the listener; entry i belongs to thumbnail i, so row 0 reports
     * "font_st_1.ttf" and row 50 reports "font_st_51.ttf".
     */
    private final String[] fontStr = {
            "font_st_1.ttf", "font_st_2.ttf", "font_st_3.ttf", "font_st_4.ttf", "font_st_5.ttf",
            "font_st_6.ttf", "font_st_7.ttf", "font_st_8.ttf", "font_st_9.ttf", "font_st_10.ttf",
            "font_st_11.ttf", "font_st_12.ttf", "font_st_13.ttf", "font_st_14.ttf", "font_st_15.ttf",
            "font_st_16.ttf", "font_st_17.ttf", "font_st_18.ttf", "font_st_19.ttf", "font_st_20.ttf",
            "font_st_21.ttf", "font_st_22.ttf", "font_st_23.ttf", "font_st_24.ttf", "font_st_25.ttf",
            "font_st_26.ttf", "font_st_27.ttf", "font_st_28.ttf", "font_st_29.ttf", "font_st_30.ttf",
            "font_st_31.ttf", "font_st_32.ttf", "font_st_33.ttf", "font_st_34.ttf", "font_st_35.ttf",
            "font_st_36.ttf", "font_st_37.ttf", "font_st_38.ttf", "font_st_39.ttf", "font_st_40.ttf",
            "font_st_41.ttf", "font_st_42.ttf", "font_st_43.ttf", "font_st_44.ttf", "font_st_45.ttf",
            "font_st_46.ttf", "font_st_47.ttf", "font_st_48.ttf", "font_st_49.ttf", "font_st_50.ttf",
            "font_st_51.ttf"};

    public FontAdapter(FontClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the returned row view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_adapter, parent, false);
        return new FontViewHolder(view);
    }

    /**
     * The last pick of this adapter. -1 means nothing picked yet, so the first tap always reports.
     */
    private int lastPositionFont = -1;

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {

        holder.fontTxtImageView.setBackgroundResource(fontPanelThumbnail[position]);
        // The tag is rewritten on every bind, so a recycled view reports the position it was last
        // bound to, not the one it was created for.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {

            int pos = (Integer) v.getTag();
            // Repeat taps on the last reported row are dropped: tapping rows 2, 2, 5, 2 reports
            // three times, with font_st_3, font_st_6 and font_st_3.
            if (lastPositionFont != pos) {
                imageClickListener.clickOnFont(fontStr[pos]);
                lastPositionFont = pos;
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontPanelThumbnail.length;
    }

}
