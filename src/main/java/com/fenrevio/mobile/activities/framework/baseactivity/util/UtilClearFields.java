/*
 * Walks a view tree depth-first to clear every edit component, and also offers walkers that set a
 * minimum height or text color on views of one exact class.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;

public class UtilClearFields {

	public static void clearFields(Activity activity) {
        View v = activity.getWindow().getDecorView();
        if (v instanceof ViewGroup)
            clearFields((ViewGroup) v);
    }

    /**
     * Descends into each child group before clearing the child itself; a failure in one
     * component's clear is swallowed so the rest of the tree is still cleared.
     */
    private static void clearFields(ViewGroup v) {
	for (int i = 0; i < v.getChildCount(); i++) {
	    View v1 = v.getChildAt(i);
	    if (v1 instanceof ViewGroup)
		clearFields((ViewGroup) v1);
	    if (v1 instanceof BaseEditComponent) {
		try {
		    ((BaseEditComponent) v1).clear();
		} catch (Throwable e) {
		}
	    }
	}
    }
    
    
    public static void setMinHeight(Class clazz, int size, View view) {
	if ((view != null) && (view instanceof ViewGroup)) {
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		View v1 = ((ViewGroup) view).getChildAt(i);
		if (v1 instanceof ViewGroup)
                    setMinHeight(clazz, size, v1);
		// Matches the exact runtime class, so subclasses of clazz are skipped; the starting view
		// itself is never tested, only its descendants.
		if (v1.getClass().equals(clazz))
		    v1.setMinimumHeight(size);
	    }

	}
    }

    public static void setTextColor(Class clazz, int color, View view) {
	if ((view != null) && (view instanceof ViewGroup)) {
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		View v1 = ((ViewGroup) view).getChildAt(i);
		if (v1 instanceof ViewGroup)
		    setTextColor(clazz, color, v1);
		if (v1.getClass().equals(clazz))
		    if (v1 instanceof TextView)
			((TextView) v1).setTextColor(color);
	    }
	}
    }
    
    
}
