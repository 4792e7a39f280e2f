/*
 * Common contract for the per-type finders that list selectable restriction options.
 */
package com.fenrevio.mobile.activities.framework.finder.finderrestrictions;

import java.util.List;

public interface OpFinder {

    public List getRestrictions();

}
