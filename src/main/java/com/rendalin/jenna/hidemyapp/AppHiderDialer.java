package com.rendalin.jenna.hidemyapp;

/**
 * The launcher's own dialer entry on a home page; like EmptyApp it cannot be dragged.
 */
public class AppHiderDialer extends LauncherApp
{
    public AppHiderDialer()
    {
    }
}
