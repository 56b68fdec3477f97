package com.dorronor.waimaibiz.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-sort for lists: rows move up and down when their adapter starts a drag
 * (ItemTouchHelper.startDrag); the adapter, an OnItemMoveListener, moves the item in its data.
 * No long-press drag and no swipe.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        /** Moves the item at fromPosition to toPosition; returns whether it moved. */
        boolean onItemMove(int fromPosition, int toPosition);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof OnItemMoveListener && ((OnItemMoveListener) adapter)
                .onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
