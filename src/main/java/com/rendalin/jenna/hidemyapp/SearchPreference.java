/*
 * A preference row that shows a search field and passes its text changes to the hosting activity.
 * The field exists only after onCreateView runs, so getEditText returns null before then.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SearchPreference extends Preference {

	EditText editText;
	
	public SearchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchPreference(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);
		LayoutInflater li = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = li.inflate(R.layout.search_preference, parent, false);
		editText = (EditText) view.findViewById(R.id.inputSearch);
		// The host context must be an AppCodesActivity that acts as a TextWatcher; any other host
		// makes this cast throw ClassCastException.
		editText.addTextChangedListener((AppCodesActivity) getContext()); 
		return view;       
	}
	
	public EditText getEditText() {
		return editText;
	}
}
