/*
 * Feeds a draggable layer list in which each row pairs an id/string item with the canvas view at
 * the same index in addedViews. Each row shows a thumbnail of that view along with lock,
 * visibility and delete controls. The row controls forward the row's current position to a
 * LayerCallBackListener. Both lists are read by the same position, so they must keep the same
 * order and size. The listener is read only when a control is clicked, so it must be set before
 * the user taps a row.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.TextDrawable;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class LayersListAdapter extends DragItemAdapter<Pair<Long, String>, LayerListViewHolder> {

    /**
     * Handed to the drag library through setItemList. Its Long part gives each row the stable id
     * returned by getUniqueItemId.
     */
    private final ArrayList<Pair<Long, String>> mItemsList;
    /**
     * Read at the same position as mItemsList, so the row thumbnail for index n comes from the nth
     * view here.
     */
    private final ArrayList<View> addedViews;
    private LayerCallBackListener itemListener;

    public LayersListAdapter(ArrayList<Pair<Long, String>> item, ArrayList<View> arrayList) {
        mItemsList = item;
        addedViews = arrayList;
        setItemList(mItemsList);
    }

    public void setLayersButtonClickListener(LayerCallBackListener listener) {
        itemListener = listener;
    }

    @Override
    public long getUniqueItemId(int position) {
        // Stable ids let the drag library follow an item while it moves. Two items with the same
        // first value would share an id.
        return mItemsList.get(position).first;
    }

    @NonNull
    @Override
    public LayerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_list_adapter, parent, false);
        // Each created row gets a fresh id for its image child. That id is passed to the holder as
        // the handle id, so the drag library starts drags from the thumbnail.
        int v = View.generateViewId();
        ViewGroup vg = (ViewGroup) view;
        vg.getChildAt(1).setId(v);// id of ImageView
        return new LayerListViewHolder(view, v);
    }

    @Override
    public void onBindViewHolder(@NonNull LayerListViewHolder holder, int position) {
        // Lets the drag library bind its own per-row state before the row's controls and thumbnail
        // are set.
        super.onBindViewHolder(holder, position);

        // getBindingAdapterPosition is read at click time rather than taken from the bound
        // position. After a drag reorder, the callback therefore gets the row's current index.
        holder.lyrLocked.setOnClickListener(v -> {
            if (holder.lyrLocked.isChecked())
                itemListener.lockSticker(holder.getBindingAdapterPosition());
            else if (!holder.lyrLocked.isChecked())
                itemListener.unlock(holder.getBindingAdapterPosition());
        });

        // When the box is checked the click calls inVisibleSticker, and when it is unchecked it
        // calls visibleSticker.
        holder.lyrShown.setOnClickListener(v -> {
            if (holder.lyrShown.isChecked())
                itemListener.inVisibleSticker(holder.getBindingAdapterPosition());
            else if (!holder.lyrShown.isChecked())
                itemListener.visibleSticker(holder.getBindingAdapterPosition());
        });

        holder.lyrDlt.setOnClickListener(v -> itemListener.deleteSticker(holder.getBindingAdapterPosition()));

        // An image sticker shows its own bitmap. A text sticker shows a round dark-gray badge of
        // its first one or two characters; for example, "Hello" becomes "He" and "A" stays "A".
        if (addedViews.get(position) instanceof StickerImageView) {
            ImageView imageView = (ImageView) ((StickerImageView) addedViews.get(position)).getMainView();
            // The row is given the same Bitmap object the sticker draws, so no new image is
            // decoded.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            holder.imgView.setImageBitmap(bitmap);
        } else if (addedViews.get(position) instanceof StickerTextView) {
            StickerTextView stickerTextView = (StickerTextView) addedViews.get(position);
            if (stickerTextView != null) {
                String text = stickerTextView.getText();
                TextDrawable textDrawable = null;

                if (text.length() >= 2)
                    textDrawable = TextDrawable.builder().buildRound(text.substring(0, 2),
                            Color.DKGRAY);
                else
                    textDrawable = TextDrawable.builder().buildRound(text.charAt(0)+"",
                            Color.DKGRAY);

                holder.imgView.setImageDrawable(textDrawable);
            }
        }
    }
}
