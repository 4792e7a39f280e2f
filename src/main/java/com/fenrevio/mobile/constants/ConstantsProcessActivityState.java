/*
 * Three states: current object to screen, screen to current, or none.
 */
package com.fenrevio.mobile.constants;

public enum ConstantsProcessActivityState {
	CURRENT_OBJ_TO_SCREEN,
	SCREEN_TO_CURRENT,
	NONE;
}
