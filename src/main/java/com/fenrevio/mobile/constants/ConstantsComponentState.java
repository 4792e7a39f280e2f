/*
 * Two-value access mode for a component: writable or read-only.
 */
package com.fenrevio.mobile.constants;

public enum ConstantsComponentState{
	READ_WRITE,
	READ_ONLY;
}
