/*
 * Builds one page of the home screen. It inflates the page layout, links the grid to a delete zone
 * and a drag controller, and fills the grid with a fixed-size list. In that list each saved app
 * sits in its slot and the other slots hold EmptyApp placeholders. Changes are reported up to the
 * pager adapter through notifyDataChanged.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends RelativeLayout {

	private HomePageViewAdapter adapter;
	DynGridView gridView;
	private int maximumItems;
	DeleteZone deleteZone;
	private Settings settings;
	DynGridViewAdapter dynGridViewAdapter;
	
	public HomePage(HomePageViewAdapter parent, 
			DragController controller, Context context, int page) {
		super(context);
		adapter = parent;
		settings = AndroidHome.settings;

		addView(LayoutInflater.from(context).
				inflate(R.layout.home_page, null, false));

		gridView = (DynGridView) findViewById(R.id.dynGridView);
		deleteZone = (DeleteZone) findViewById(R.id.delete_zone);
		gridView.setDeleteView(deleteZone);
		// A LevelListDrawable picks the first range that contains the level. Levels 0 and 1 show
		// the plain delete icon, and only level 2 shows the red one.
		LevelListDrawable drawable = new LevelListDrawable();
		drawable.addLevel(0, 1, getResources().
				getDrawable(R.drawable.delete_icon));
		drawable.addLevel(1, 2, getResources().
				getDrawable(R.drawable.delete_icon_red));
		deleteZone.setImageDrawable(drawable);
		deleteZone.setId(View.NO_ID);
		gridView.setDragController(controller);
		gridView.setSwipeEnabled(true);

		// This must be read before getHomePageApplications runs, because that method sizes its
		// list from it.
		maximumItems = gridView.getTotalNumberOfItems();
		dynGridViewAdapter = new DynGridViewAdapter(
				this, context, getHomePageApplications(page));
		gridView.setAdapter(dynGridViewAdapter);
	}
	
	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Slots are filled in reverse: position p goes to index maximumItems - p - 1. With 20 slots,
	 * position 0 lands at index 19 and position 19 at index 0. Apps at position -1 are skipped.
	 * Any other position outside 0..maximumItems-1 makes set throw.
	 */
	private List<LauncherApp> getHomePageApplications(int page) {
		ArrayList<LauncherApp> list = settings.getHomeApplications(page);
		ArrayList<LauncherApp> sortedArray = new ArrayList<LauncherApp>();
		while(sortedArray.size() < maximumItems)
			sortedArray.add(new EmptyApp());
		for(LauncherApp app : list)
			if(app.getHomeScreenPosition() != -1)
				sortedArray.set(maximumItems - app.getHomeScreenPosition() - 1, app);
		return sortedArray;
	}
}
