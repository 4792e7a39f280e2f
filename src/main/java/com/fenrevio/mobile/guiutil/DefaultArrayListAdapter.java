/*
 * List adapter that draws each item as a new TextView holding its toString() and keeps a
 * per-position selection map that paints checked rows gray. Callers mark rows with
 * setNewSelection, read them back with isPositionChecked or the key set, and drop the checked
 * items with removeSelected; each selection setter calls notifyDataSetChanged so the list redraws.
 */
package com.fenrevio.mobile.guiutil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DefaultArrayListAdapter<T> extends ArrayAdapter<T> {
	/**
	 * Maps row position to a checked flag; a key may hold false, so presence alone does not mean
	 * checked.
	 */
	private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
	private float textSize = 1.0f;

	/**
	 * Resource id 0 is passed because getView builds its own views and never inflates a layout.
	 */
	public <T> DefaultArrayListAdapter(Context context, List t) {
		super(context, 0, t);
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		T obj = getItem(pos);
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		tv.setText(obj.toString());
		if (mSelection.get(pos) != null) {
			if (mSelection.get(pos)) {
				tv.setBackgroundColor(Color.GRAY);
			}
		}
		// The default 1.0 means no size was set, so the TextView keeps its own default size.
		if (textSize > 1.0f) {
			tv.setTextSize(textSize);
		}
		
		return tv;
	}

	/**
	 * @param textSize the textSize to set
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	/**
	 * @return the textSize
	 */
	public float getTextSize() {
		return textSize;
	}
	
	public void setNewSelection(int position, boolean value) {
		mSelection.put(position, value);
		notifyDataSetChanged();
	}

	public boolean isPositionChecked(int position) {
		Boolean result = mSelection.get(position);
		return result == null ? false : result;
	}

	public Set<Integer> getCurrentCheckedPosition() {
		return mSelection.keySet();
	}

	public void removeSelection(int position) {
		mSelection.remove(position);
		notifyDataSetChanged();
	}

	public void clearSelection() {
		// A new map replaces the old one, so a key set returned earlier keeps the old positions.
		mSelection = new HashMap<Integer, Boolean>();
		notifyDataSetChanged();
	}

	public void removeSelected() {
		Set<Integer> selected = getCurrentCheckedPosition();
		List<Integer> linked = new LinkedList<Integer>(selected);
		Collections.sort(linked, new Comparator<Integer>() {

			public int compare(Integer lhs, Integer rhs) {
				return lhs.compareTo(rhs);
			}
			
		});
		// Removing from the highest position down keeps lower positions pointing at the same
		// items; with 1 and 3 checked, removing 1 first would shift item 3 to position 2.
		for (int i = linked.size() - 1; i >= 0; i--) {
			if (isPositionChecked(linked.get(i))) {
				remove(getItem(linked.get(i)));
			}
		}
	}

	public List<T> getListElements() {
		int count = getCount();
		LinkedList<T> data = new LinkedList<T>();
		for (int i = 0; i < count; i++) {
			data.add(getItem(i));
		}
		return data;
	}
}
