// Stand-in for DragItemAdapter (com.github.woxthebox:draglistview): the adapter of a DragListView.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Shows the item list; a drag moves items within that same list. */
public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItemList;

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    /** An id that stays with the item while it moves. */
    public abstract long getUniqueItemId(int position);

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    /** Rows keep no drag state, so there is nothing to bind here; subclasses bind their views. */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Touching the view with id handleResId starts the drag at once; dragOnLongPress
         * (a drag after a long press) is not offered here.
         */
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            // the row's parent is the RecyclerView inside the DragListView
            itemView.findViewById(handleResId).setOnTouchListener((v, event) ->
                    ((DragListView) itemView.getParent().getParent()).onHandleTouch(this, event));
        }
    }
}
