/*
 * Backs a home page grid with a list of LauncherApp slots, where EmptyApp marks an unused cell.
 * getView builds a DragItem for each slot; a click launches the slot's package, and long-press and
 * touch events go to the parent grid. Moves go through set and swapItems, which write each app's
 * new location to the shared settings. remove clears a slot and asks settings to re-index any home
 * page left empty.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class DynGridViewAdapter extends BaseAdapter
{
    private HomePage homePage;
    private Context context;
    private List<LauncherApp> itemList;
    private Settings settings;

    public DynGridViewAdapter(HomePage homePage, Context context, List<LauncherApp> itemList)
    {
        this.homePage = homePage;
        this.context = context;
        this.itemList = itemList;
        this.settings = AndroidHome.settings;
    }

    @Override
    public int getCount()
    {
        return itemList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // INVALID_POSITION (-1) yields null instead of an index error; other out-of-range
        // positions still throw from the list.
        return position != AdapterView.INVALID_POSITION ? itemList.get(position) : null;
    }

    // Removes an application from its position on the home page and re-indexes empty pages
    public void remove(int position)
    {
        LauncherApp appModel = itemList.get(position);
        settings.removeFromHome(appModel);
        settings.save();
        // The slot stays in place as an EmptyApp, so later cells do not shift.
        itemList.set(position, new EmptyApp());

        // Checks every home page, not just this one. The bound is re-read on each pass, so it
        // follows the page count if re-indexing changes it.
        for (int i = 0; i < settings.numberOfHomePages(); i++) {
            if (settings.isEmpty(i)) {
                settings.reIndexPages(i, homePage);
            }
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // One view type per position means a recycled convertView always comes from the same
        // position, so its stored id and drag setting still fit.
        return this.getCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final LauncherApp model = itemList.get(position);

        View view;
        if (convertView == null) { // if it's not recycled, initialize some attributes
            view = new DragItem(context, parent, model);
            // The dialer entry and empty cells are never draggable.
            if (model instanceof AppHiderDialer || model instanceof EmptyApp) {
                ((DragItem) view).doNotAllowDrag();
            } else {
                ((DragItem) view).allowDrag();
            }
            // The id stores the position, so the click listener can look up the item at click
            // time.
            view.setId(position);
        } else {
            view = convertView;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        TextView label = (TextView) view.findViewById(R.id.text);

        if (model instanceof EmptyApp) {
            label.setText("");
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageDrawable(model.getIcon(context));
            label.setText(model.getLabel());
            ((DragItem) view).setAllowDrag();
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                int position = view.getId();
                // The item is fetched on click, so a slot changed by a swap launches its current
                // app.
                LauncherApp app = itemList.get(position);
                if (!(app instanceof EmptyApp) && app != null) {
                    PackageManager manager = context.getPackageManager();
                    Intent intent = manager.getLaunchIntentForPackage(app.getPackageName());

                    if (intent != null) {
                        context.startActivity(intent);
                    } else {
                        // With no launch intent, an app whose label is "phone" in any letter case
                        // opens the system dialer instead; other apps do nothing.
                        if (app.getLabel().toLowerCase().equals("phone")) {
                            Intent dial = new Intent(Intent.ACTION_DIAL);
                            context.startActivity(dial);
                        }
                    }
                }
            }
        });

        // The casts require the parent grid to implement both OnLongClickListener and
        // OnTouchListener.
        view.setOnLongClickListener((View.OnLongClickListener) parent);
        view.setOnTouchListener((View.OnTouchListener) parent);

        return view;
    }

    // Sets the LauncherApp at the specified position and records its new location
    public void set(int position, LauncherApp item)
    {
        itemList.set(position, item);
        if (!(item instanceof EmptyApp)) {
            // The saved location counts from the end of the list: with 20 slots, position 0 is
            // saved as 19 and position 19 as 0. Empty cells record nothing.
            settings.setNewLocation(item, itemList.size() - position - 1);
        }
        notifyDataSetChanged();
    }

    // Swaps the order of the two items at the specified positions
    public void swapItems(int oldPosition, int newPosition)
    {
        // Both items are read before either set call, so each lands in the other's slot. set
        // records their locations, and the save below persists them.
        LauncherApp oldItem = (LauncherApp) getItem(oldPosition);
        LauncherApp newItem = (LauncherApp) getItem(newPosition);

        set(oldPosition, newItem);
        set(newPosition, oldItem);
        notifyDataSetChanged();

        settings.save();
    }
}
