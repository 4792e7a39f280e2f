/*
 * Declares an empty public class with no members in this package.
 */
package com.fenrevio.mobile.activities.framework.baseactivity;

public class BaseBuilderActions {
}
