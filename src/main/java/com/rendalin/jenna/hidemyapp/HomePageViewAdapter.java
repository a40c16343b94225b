/*
 * Supplies home-screen pages to a pager, building one HomePage for each position. Each page gets
 * its own new DragController. The page count is read from the shared settings every time it is
 * asked for.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class HomePageViewAdapter extends PagerAdapter {

	private Context context;
	
	public HomePageViewAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		return AndroidHome.settings.numberOfHomePages();
	}

	@Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, so an identity check is enough.
        return object == view;
    }
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		HomePage view = new HomePage(this, new DragController(context), 
				context, position);
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
