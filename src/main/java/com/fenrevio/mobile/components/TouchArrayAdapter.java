/*
 * An ArrayAdapter that reports one item fewer than it holds, so the list view never shows a row
 * for the last element of the data.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class TouchArrayAdapter extends ArrayAdapter {

    public TouchArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public TouchArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public TouchArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    public TouchArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public TouchArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public TouchArrayAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public int getCount() {
        // Example: 4 items give a count of 3. The guard keeps an empty adapter at 0 instead of -1,
        // and getItem can still reach the last element by position.
        return super.getCount() > 0 ? super.getCount() - 1 : 0;
    }
}
