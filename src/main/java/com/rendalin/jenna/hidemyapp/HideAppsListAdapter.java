/*
 * Binds each LauncherApp to a hide_apps_row, reusing a recycled row when one is given. Its check
 * box is wired so that each tap hides or shows that app in the shared Settings and saves at once.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per app with its icon, label and a check box that hides or shows it.
 */
public class HideAppsListAdapter extends ArrayAdapter<LauncherApp>
{
    public HideAppsListAdapter(Context context, ArrayList<LauncherApp> apps)
    {
        super(context, R.layout.hide_apps_row, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.hide_apps_row, parent, false);
        final LauncherApp app = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(app.getIcon(getContext()));
        ((TextView) row.findViewById(R.id.text)).setText(app.getLabel());

        CheckBox hidden = (CheckBox) row.findViewById(R.id.hidden);
        // Set on every bind because a recycled row still carries the previous app's check state.
        hidden.setChecked(app.isHidden());
        // A click listener rather than a checked-change listener, so the setChecked call above
        // does not itself hide or show anything.
        hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Fetched at click time, so it uses whatever Settings the home screen created
                // last.
                Settings settings = AndroidHome.settings;
                if (((CheckBox) view).isChecked()) {
                    settings.hideApplication(app);
                } else {
                    settings.showApplication(app);
                }
                settings.save();
            }
        });
        return row;
    }
}
