package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A home page slot that DynGridView can pick up by a long press, unless dragging is not allowed.
 */
public class DragItem extends LauncherItem implements DragSource
{
    private boolean allowDrag = true;

    public DragItem(Context context, ViewGroup parent, LauncherApp launcherApp)
    {
        super(context, parent, launcherApp);
    }

    public void doNotAllowDrag()
    {
        allowDrag = false;
    }

    public void setAllowDrag()
    {
        allowDrag = true;
    }

    @Override
    public boolean allowDrag()
    {
        return allowDrag;
    }

    // The item is dimmed while it is being dragged
    @Override
    public void setDragController(DragController dragger)
    {
        setAlpha(0.5f);
    }

    @Override
    public void onDropCompleted(View target, boolean success)
    {
        setAlpha(1);
    }
}
