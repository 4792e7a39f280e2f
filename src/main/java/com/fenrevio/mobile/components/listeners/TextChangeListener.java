/*
 * Text-change callback whose methods mirror TextWatcher's but also receive the View whose text
 * changed.
 */
package com.fenrevio.mobile.components.listeners;

import android.text.Editable;
import android.view.View;

public interface TextChangeListener {

	public void afterTextChanged(View v, Editable s);
	
	public void beforeTextChanged(View v, CharSequence s, int start, int count,
			int after);
	
	public void onTextChanged(View v, CharSequence s, int start, int before,
			int count);
	
}
