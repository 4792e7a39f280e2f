/*
 * Builds numeric ids from the device clock as ddMMyyHHmmssSSS digits.
 */
package com.fenrevio.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilGeracaoID {

    /**
     * Gerar identificador de acordo com o tempo do dispositivo.
     */
    private static long ultimoId;

    public static synchronized Long getNewId(){
        SimpleDateFormat sf = new SimpleDateFormat("ddMMyyHHmmssSSS", Locale.getDefault());
        String st = sf.format(new Date());
        // Waits until the millisecond changes, so calls made within one millisecond still get
        // distinct ids; synchronized keeps the check and the update together.
        while (Long.parseLong(st) == ultimoId) {
            st = sf.format(new Date());
        }
        ultimoId = Long.parseLong(st);
        return new Long(st);
    }

}
