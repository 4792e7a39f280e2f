package com.fenrevio.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilGeracaoID {

    /**
     * Gerar identificador de acordo com o tempo do dispositivo.
     */
    public static Long getNewId(){
        SimpleDateFormat sf = new SimpleDateFormat("ddMMyyHHmmssSSS", Locale.getDefault());
        String st = sf.format(new Date());
        return new Long(st);
    }

}
