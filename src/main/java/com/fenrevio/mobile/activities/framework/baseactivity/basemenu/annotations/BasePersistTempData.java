/*
 * Marker annotation that may be placed only on fields; it carries no values and is kept at runtime
 * so reflection can read it.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.basemenu.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BasePersistTempData {
    
}
