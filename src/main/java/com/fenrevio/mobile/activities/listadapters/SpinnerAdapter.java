/*
 * Array adapter for spinners that can put a "Selecione..." hint in front of the items.
 * buildObjects runs from every constructor: it inserts the hint when the first element is not a
 * String, then loads the list into the adapter and keeps it in objects. Both the closed view and
 * the drop-down view read their labels from objects by position. getObjects hands back a copy with
 * the hint removed.
 */
package com.fenrevio.mobile.activities.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;

import java.util.LinkedList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Object>{

    private static final String HINT = "Selecione...";

    private Context context;

    /**
     * Holds the caller's own list, hint included, not a copy; both view methods index into it by
     * position.
     */
    private List<Object> objects;

    /**
     * Defaults to true; only the three-argument constructor can turn the hint off before the list
     * is built.
     */
    private boolean firstPosString = true;

    public SpinnerAdapter(Context applicationContext, int resourceId, List<Object> vect){
        super(applicationContext, resourceId, new LinkedList<Object>());
        this.context = applicationContext;
        buildObjects(vect);
    }

    public SpinnerAdapter(Context applicationContext, List<Object> vect){
        super(applicationContext, R.layout.spinner_layout, new LinkedList<Object>());
        this.context = applicationContext;
        buildObjects(vect);
    }

    public SpinnerAdapter(Context applicationContext, List<Object> vect, boolean firstPosString){
        super(applicationContext, R.layout.spinner_layout, new LinkedList<Object>());
        this.context = applicationContext;
        // Set before buildObjects because buildObjects reads it.
        this.firstPosString = firstPosString;
        buildObjects(vect);
    }

    private void buildObjects(List<Object> vect) {
        // adds a selection hint as first item
        if (firstPosString && vect.size() > 0){
            Object obj = vect.get(0);
            // Example: [a, b] of non-String items becomes [Selecione..., a, b], while a list that
            // already starts with a String, or an empty list, is left as it is. The insertion
            // happens in the caller's list, which therefore has to support add.
            if (!(obj instanceof  String)){
                vect.add(0, HINT);
            }
        }
        clear();
        addAll(vect);
        objects = vect;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        return getCustomViewDropDown(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View row=inflater.inflate(R.layout.spinner_layout, parent, false);
        TextView label=(TextView)row.findViewById(R.id.label);
        label.setText(objects.get(position).toString());

        return row;
    }

    public View getCustomViewDropDown(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_drop_down_layout, parent, false);
        TextView label = (TextView) row.findViewById(R.id.label);
        label.setText(objects.get(position).toString());

        return row;
    }

    /**
     * With the hint enabled, the items are returned without the hint that buildObjects put first.
     * They are a copy, so the list the views read from keeps its size.
     */
    public List<Object> getObjects() {
        List<Object> items = new LinkedList<Object>(objects);
        if (firstPosString && !items.isEmpty()){
            Object obj = items.get(0);
            // Only an exact "Selecione..." first item is dropped, so a list that began with some
            // other String keeps its first element.
            if (HINT.equals(obj)){
                items.remove(0);
            }
        }
        return items;
    }

    public boolean isFirstPosString() {
        return firstPosString;
    }

    /**
     * Changing this after construction does not remove a hint already inserted; it only changes
     * whether getObjects strips it.
     */
    public void setFirstPosString(boolean firstPosString) {
        this.firstPosString = firstPosString;
    }
}
