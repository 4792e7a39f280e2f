/*
 * Contract for per-type filter converters: restriction options, a swappable Format, a default
 * value, and paired formatted and native text conversions.
 */
package com.fenrevio.mobile.converterutil;

import java.text.Format;
import java.util.List;

public interface OpFinder<T> {

    List<RestrictionOption> getRestrictions();

    Format getFormatter();

    void setFormatter(Format format);

    T getDefaultValue();

    T convertValue(String value);

    T convertStrNativeValue(String value);

    String convertValueToString(T value);

    String convertValueToStringNative(T value);

    Class getConverterClass();
}
