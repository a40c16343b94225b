package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The drop target on a home page that takes an app off the page; DynGridView lights it while an
 * icon is dragged over it.
 */
public class DeleteZone extends ImageView
{
    public DeleteZone(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
