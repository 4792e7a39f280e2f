/*
 * Contract for editable views that the view-tree utilities clear, enable or disable, save and
 * restore, exchanging values as Serializable plus an access-state constant.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.interfaces;

import com.fenrevio.mobile.constants.ConstantsComponentState;

import java.io.Serializable;

public interface BaseEditComponent {

	public Serializable getValue();

	public void setValue(Serializable value);

	public ConstantsComponentState getCurrentConstant();
	
	public void setCurrentConstant(ConstantsComponentState constantsComponentState);
	
	public void clear();
	
	public void setEnabled(Short value);
	
}
