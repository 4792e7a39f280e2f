package com.fenrevio.mobile.util;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Checks used by the screens before saving: a value that was filled in, a number above zero, an
 * e-mail address.
 */
public class ValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A value is filled when it is not null and, for text, not blank; a list when not empty. */
    public static boolean validadeData(Object obj) {
        return obj != null && !(obj instanceof String && ((String) obj).trim().length() == 0)
                && !(obj instanceof Collection && ((Collection) obj).isEmpty());
    }

    public static boolean validadeNumberGreatherThan0(Number number) {
        return number != null && number.doubleValue() > 0;
    }

    /** The address is required and must look like name@domain.tld. */
    public static boolean validateRequiredEmail(String email) {
        return validadeData(email) && EMAIL.matcher(email.trim()).matches();
    }
}
