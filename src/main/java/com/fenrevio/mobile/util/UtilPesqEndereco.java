/*
 * Declares an empty utility class with no members or behavior.
 */
package com.fenrevio.mobile.util;

public class UtilPesqEndereco {

}
