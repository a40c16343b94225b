package com.rendalin.jenna.hidemyapp;

import android.view.View;

/**
 * Interface defining an object that can originate an item which can be dropped
 * in to a DropTarget
 */

public interface DragSource
{
    void setDragController(DragController dragger);

    void onDropCompleted(View target, boolean success);

    boolean allowDrag();
}
