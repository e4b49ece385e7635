/*
 * Lets rows be swiped left only. onChildDraw records the swiping row and its offset, and onDraw
 * paints a red Delete area over the strip the row has uncovered. onSwiped and clearView drop the
 * recorded row, which stops onDraw from painting.
 */
package com.telteza.simplepasswordmanager.Utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swiping a row to the left asks to delete it through onRightClicked. onDraw paints the delete
 * action behind the row while it is being swiped.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private SwipeControllerActions buttonsActions;
    private RecyclerView.ViewHolder currentItemViewHolder;
    /**
     * Negative while the row moves left; onDraw paints only when this is below 0.
     */
    private float currentDx;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and left as the only swipe direction, so rows can't be reordered or
        // swiped right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move request.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Cleared first so onDraw stops painting once the swipe completes.
        currentItemViewHolder = null;
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no longer
        // bound to a row.
        buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only a swipe records the holder; any other action state clears it.
        currentItemViewHolder = actionState == ItemTouchHelper.ACTION_STATE_SWIPE ? viewHolder : null;
        currentDx = dX;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the row's interaction ends, so no stale row is painted later.
        currentItemViewHolder = null;
    }

    public void onDraw(Canvas c) {
        if (currentItemViewHolder == null || currentDx >= 0) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        // The rectangle spans from the row's right edge back by |dX|. For example, a row ending at
        // 1080 with dX -300 gives a rectangle from 780 to 1080, with its text centred at 930.
        RectF action = new RectF(itemView.getRight() + currentDx, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        c.drawRect(action, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 15 pixels below the centre so the 40-pixel text looks vertically
        // centred.
        c.drawText("Delete", action.centerX(), action.centerY() + 15, paint);
    }
}
