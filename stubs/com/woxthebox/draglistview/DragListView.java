// Stand-in for DragListView (com.github.woxthebox:draglistview): a list whose rows are dragged by their handle.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Wraps a RecyclerView. Touching a row's handle starts a drag; each time the row passes half of a
 * neighbouring row it swaps places with it in the adapter's item list.
 */
public class DragListView extends FrameLayout {

    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragging(int itemPosition, float x, float y);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final RecyclerView recyclerView;
    private DragItemAdapter<?, ?> adapter;
    private DragListListener dragListListener;

    // The running drag: start position, current position, touch-down y and the row height.
    private int dragFrom, dragPos;
    private float downY, rowHeight;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    /** Rows here only move along the list: a horizontal drag is never offered. */
    public void setCanDragHorizontally(boolean canDragHorizontally) {
    }

    public void setDragListListener(DragListListener listener) {
        dragListListener = listener;
    }

    /** Takes every touch event of a row's handle view. */
    boolean onHandleTouch(DragItemAdapter.ViewHolder holder, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = dragPos = holder.getBindingAdapterPosition();
                downY = event.getRawY();
                rowHeight = holder.itemView.getHeight();
                // keep the list from taking the gesture over as a scroll
                recyclerView.requestDisallowInterceptTouchEvent(true);
                if (dragListListener != null) {
                    dragListListener.onItemDragStarted(dragPos);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // the slot the row's centre is now over, moved to one neighbour at a time
                int target = dragFrom + Math.round((event.getRawY() - downY) / rowHeight);
                target = Math.max(0, Math.min(adapter.getItemCount() - 1, target));
                int[] origin = new int[2];
                getLocationOnScreen(origin);
                while (dragPos != target) {
                    int next = dragPos + (target > dragPos ? 1 : -1);
                    Collections.swap(adapter.getItemList(), dragPos, next);
                    adapter.notifyItemMoved(dragPos, next);
                    dragPos = next;
                    if (dragListListener != null) {
                        dragListListener.onItemDragging(dragPos, event.getRawX() - origin[0],
                                event.getRawY() - origin[1]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // rebind the rows so each holds its new position
                adapter.notifyDataSetChanged();
                if (dragListListener != null) {
                    dragListListener.onItemDragEnded(dragFrom, dragPos);
                }
                return true;
            default:
                return false;
        }
    }
}
