/*
 * A grid page of the drawer showing the apps it is given. The column count comes from a throwaway
 * DynGridView that divides screen width by the item width. Each cell is a new LauncherItem filled
 * with icon and label, a tap starts the app's launch intent, and the grid registers for the
 * activity's context menu.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One page of the app drawer: a tap opens the app, a long press opens AppsView's context menu.
 */
public class AppPageView extends GridView
{
    public AppPageView(final Context context, final ArrayList<LauncherApp> apps)
    {
        super(context);
        setNumColumns(new DynGridView(context).getNumberOfColumns());
        setAdapter(new ArrayAdapter<LauncherApp>(context, 0, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // convertView is never reused, so each call inflates a new item.
                LauncherApp app = apps.get(position);
                LauncherItem item = new LauncherItem(context, parent, app);
                ((ImageView) item.findViewById(R.id.icon)).setImageDrawable(app.getIcon(context));
                ((TextView) item.findViewById(R.id.text)).setText(app.getLabel());
                return item;
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackageName());
                // Packages with no launch intent are skipped, so tapping them does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        ((Activity) context).registerForContextMenu(this);
    }
}
