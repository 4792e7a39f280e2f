/*
 * Two-value state, enabled or disabled, kept for an activity.
 */
package com.fenrevio.mobile.constants;

public enum ConstantsActivityState{
	STATE_ENABLED,
	STATE_DISABLED;
}
