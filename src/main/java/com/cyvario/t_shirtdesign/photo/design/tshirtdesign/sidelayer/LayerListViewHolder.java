package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.woxthebox.draglistview.DragItemAdapter;

public class LayerListViewHolder extends DragItemAdapter.ViewHolder {

    CheckBox lyrShown, lyrLocked;
    ImageView lyrDlt, imgView;

    public LayerListViewHolder(final View itemView, int handle) {
        // The handle id is the generated id the adapter gives child 1, so the thumbnail acts as
        // the drag handle.
        super(itemView, handle, false);

        // children are looked up by position; the image child gets a generated id in the adapter
        lyrShown = (CheckBox) ((ViewGroup)itemView).getChildAt(2);
        lyrLocked = (CheckBox) ((ViewGroup)itemView).getChildAt(3);
        lyrDlt = (ImageView) ((ViewGroup)itemView).getChildAt(4);
        imgView = (ImageView) ((ViewGroup)itemView).getChildAt(1);
    }
}
