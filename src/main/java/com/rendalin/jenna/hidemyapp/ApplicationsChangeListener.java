package com.rendalin.jenna.hidemyapp;

/**
 * Told by Settings whenever the app list or the home pages change.
 */
public interface ApplicationsChangeListener
{
    void applicationsChanged();
}
