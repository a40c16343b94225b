package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * The grid of a home page, whose icons can be dragged onto another slot or onto the delete zone.
 * It also tells how many apps fit on a page, worked out from the screen size.
 */
public class DynGridView extends GridView implements View.OnLongClickListener, View.OnTouchListener
{
    private DeleteZone deleteZone;
    private DragController dragController;
    private boolean swipeEnabled;

    public DynGridView(Context context)
    {
        super(context);
    }

    public DynGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDeleteView(DeleteZone deleteZone)
    {
        this.deleteZone = deleteZone;
    }

    public void setDragController(DragController dragController)
    {
        this.dragController = dragController;
    }

    public void setSwipeEnabled(boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }

    public int getNumberOfColumns()
    {
        return (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDimension(R.dimen.item_width));
    }

    private int getNumberOfRows()
    {
        return (int) (getResources().getDisplayMetrics().heightPixels / getResources().getDimension(R.dimen.item_height));
    }

    // Slots on a home page: a row is left for the delete zone and one for the apps button
    public int getTotalNumberOfItems()
    {
        return getNumberOfColumns() * (getNumberOfRows() - 2);
    }

    // Apps on one drawer page: a row is left for the action bar and the page indicator
    public int getTotalNumberOfItemsAppView()
    {
        return getNumberOfColumns() * (getNumberOfRows() - 1);
    }

    // Picks up an icon that may be dragged; the pager does not turn until it is dropped
    @Override
    public boolean onLongClick(View view)
    {
        if (!((DragItem) view).allowDrag()) {
            return false;
        }
        dragController.startDrag((DragItem) view);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    // Lights the delete zone while the dragged icon is over it; on release the icon is taken off
    // the page there, or swapped with the slot it is over
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (!dragController.isDragging()) {
            getParent().requestDisallowInterceptTouchEvent(!swipeEnabled);
            return false;
        }
        boolean overDeleteZone = isOver(deleteZone, event);
        deleteZone.setImageLevel(overDeleteZone ? 2 : 0);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DynGridViewAdapter adapter = (DynGridViewAdapter) getAdapter();
            int[] location = new int[2];
            getLocationOnScreen(location);
            int target = pointToPosition((int) event.getRawX() - location[0], (int) event.getRawY() - location[1]);
            deleteZone.setImageLevel(0);
            if (overDeleteZone) {
                dragController.drop(deleteZone, true);
                adapter.remove(view.getId());
            } else if (target != INVALID_POSITION && target != view.getId()) {
                dragController.drop(getChildAt(target - getFirstVisiblePosition()), true);
                adapter.swapItems(view.getId(), target);
            } else {
                dragController.drop(null, false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            deleteZone.setImageLevel(0);
            dragController.drop(null, false);
        }
        return true;
    }

    private static boolean isOver(View view, MotionEvent event)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() >= location[0] && event.getRawX() < location[0] + view.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() < location[1] + view.getHeight();
    }
}
