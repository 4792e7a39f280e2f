/*
 * Declares one shared constant: a relative REST path prefix.
 */
package com.fenrevio.mobile.constants;

public interface ConstantsSincWebService {

    /**
     * Starts and ends with a slash, and has no scheme or host.
     */
    public static final String BASE_URL_CONTEXT = "/TouchWebServices/rest/mobile/";

}
