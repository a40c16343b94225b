/*
 * A LauncherApp with no data, used to fill unused grid cells.
 */
package com.rendalin.jenna.hidemyapp;

public class EmptyApp extends LauncherApp
{
    public EmptyApp()
    {
    }
}
