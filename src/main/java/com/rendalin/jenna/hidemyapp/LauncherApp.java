/*
 * Holds one app's launcher data as a Serializable value: label, package, launch code, icon, hidden
 * flag and home placement. Placement uses -1 in both homeScreen and position to mean not placed.
 * Because setAtHome resets both, callers must set screen and position after calling it.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class LauncherApp implements Serializable{

	private String label;             // Application label
	private String packageName;       // Package Name
	private String code;              // Launch code of application
	/**
	 * Kept as a SerialBitmap rather than a Drawable so the object stays Serializable. getIcon
	 * turns it back into a drawable.
	 */
	private SerialBitmap icon;        // Icon
	private boolean hidden;           // Hidden from launcher
	private boolean atHome;           // True if displayed at home
	private int homeScreen = -1;      // The home screen it is displayed at
	private int position = -1;        // The position in the grid view
	
	/**
	 * Leaves every field at its default, including a null icon, so getIcon cannot be used until
	 * setIcon has been called.
	 */
	public LauncherApp() {
		
	}
	
	public LauncherApp(String label, String packageName, String code, 
			SerialBitmap icon, boolean hidden, boolean atHome) {
		this.label = label;
		this.packageName = packageName;
		this.icon = icon;
		this.code = code;
		this.hidden = hidden;
		this.atHome = atHome;
	}
	
	public LauncherApp(String label, String packageName, String code, 
			SerialBitmap icon, boolean hidden, boolean atHome,
			int homeScreen, int position) {
		this.label = label;
		this.packageName = packageName;
		this.icon = icon;
		this.code = code;
		this.hidden = hidden;
		this.atHome = atHome;
		this.homeScreen = homeScreen;
		this.position = position;
	}
	
	public void setHomeScreen(int homeScreen) {
		this.homeScreen = homeScreen;
	}
		
	public int getHomeScreen() {
		return homeScreen;
	}
	
	public void setHomeScreenPosition(int position) {
		this.position = position;
	}
	
	public int getHomeScreenPosition() {
		return position;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setIcon(SerialBitmap icon) {
		this.icon = icon;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * Builds a new drawable on each call, using the given context's resources for scaling.
	 */
	public Drawable getIcon(Context context) {
		return new BitmapDrawable(context.getResources(), icon.bitmap);
	}
	
	public void setHidden(boolean hide) {
		hidden = hide;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
    /**
     * Any change to atHome, whether true or false, clears the screen and position back to -1. Set
     * them again after this call.
     */
    public void setAtHome(boolean atHome) {
    	this.atHome = atHome;
    	this.homeScreen = -1;
    	this.position = -1;
    }
    
    public boolean isAtHome() {
    	return atHome;
    }
}
