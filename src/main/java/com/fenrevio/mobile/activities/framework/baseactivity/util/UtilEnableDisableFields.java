/*
 * Walks a view tree and switches each edit component on or off from its own access constant and
 * the activity's state; it also carries walkers that set minimum height or text color on views of
 * one exact class.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.constants.ConstantsComponentState;

public class UtilEnableDisableFields {

	public static void enableDisableFields(BaseActivity activity) {
		View v = activity.getWindow().getDecorView();
		if (v instanceof ViewGroup)
			enableDisableFields((ViewGroup) v, activity.getCurrentState());
	}

	/**
	 * Accepts any root view, not only an activity's decor view; a view that is not a ViewGroup is
	 * ignored.
	 */
	public static void enableDisableFields(View v, ConstantsActivityState state) {
		if (v instanceof ViewGroup)
			enableDisableFields((ViewGroup) v, state);
	}

	private static void enableDisableFields(ViewGroup v, ConstantsActivityState state) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View v1 = v.getChildAt(i);
			if (v1 instanceof ViewGroup)
				enableDisableFields((ViewGroup) v1, state);

			if (v1 instanceof BaseEditComponent) {

				BaseEditComponent b = (BaseEditComponent) v1;

				// Only READ_WRITE components follow the activity: enabled (1) when state is null
				// or anything but STATE_DISABLED, while STATE_DISABLED gives 0; every other
				// component constant always yields 0.
				if (b.getCurrentConstant() == ConstantsComponentState.READ_WRITE)
					b.setEnabled((state == null) || (state != ConstantsActivityState.STATE_DISABLED) ? 1 : (short) 0);

				else
					b.setEnabled((short) 0);

			}

		}
	}

	public static void setMinHeight(Class clazz, int size, View view) {
		if ((view != null) && (view instanceof ViewGroup)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v1 = ((ViewGroup) view).getChildAt(i);
				if (v1 instanceof ViewGroup)
					setMinHeight(clazz, size, v1);
				// Exact class match only; the passed view itself is not tested.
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
