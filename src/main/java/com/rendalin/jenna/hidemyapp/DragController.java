package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.view.View;

/**
 * The drag in progress on one home page: the item picked up by a long press, until it is dropped.
 */
public class DragController
{
    private DragSource dragSource;

    public DragController(Context context)
    {
    }

    public void startDrag(DragSource source)
    {
        dragSource = source;
        source.setDragController(this);
    }

    public boolean isDragging()
    {
        return dragSource != null;
    }

    public void drop(View target, boolean success)
    {
        dragSource.onDropCompleted(target, success);
        dragSource = null;
    }
}
