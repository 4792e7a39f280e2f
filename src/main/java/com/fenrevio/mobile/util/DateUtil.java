/*
 * Date helpers for the app's dd/MM/yyyy text form and for calendar arithmetic. The DB and display
 * conversions share one static formatter, which is set non-lenient before parsing. The other
 * methods build a fresh SimpleDateFormat or DateFormat on each call, using the pt-BR locale. Most
 * methods return null for null input, but dateToStr with a pattern returns an empty string.
 */
package com.fenrevio.mobile.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    public static final String DD_MM_YYYY = "dd-MM-yyyy";
    public static final String DD_MM_YYYY_CLASSIC = "dd/MM/yyyy";
	public static final String DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm";
    /**
     * This is 3,600,000 ms. oneDay is 86,400,000, which still fits in int arithmetic before it
     * widens to long.
     */
    public static final long oneHour = 60 * 60 * 1000;
	public static final long oneDay = 24 * 60 * 60 * 1000;
	
    /**
     * Shared by the convert methods.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    public static final Locale PT_BR_LOCALE = new Locale("pt", "BR", "ISO8859-1");

    public static String convertFromDateToString(Long d) {
        return d == null ? null : format.format(new Date(d));
    }

    public static Date convertFromStringToDate(String str) {

        if (str != null) {
            format.setLenient(false);
            Date date;
            try {
                // The slash form is parsed strictly first. Text of eight digits with no separators
                // fails here and is retried with ddMMyyyy.
                date = format.parse(str);
            } catch (ParseException e) {
                try {
                    date = new SimpleDateFormat("ddMMyyyy").parse(str);
                } catch (ParseException e1) {
                    date = null;
                    Log.e(DateUtil.class.getSimpleName(), "Nao foi possivel converter a data.", e);
                }
            }

            return date;
        }

        return null;
    }

    public static Long convertFromDBStringToDate(String str) {

        if (str != null) {
            try {
                format.setLenient(false);
                return format.parse(str).getTime();
            } catch (ParseException e) {
                Log.e(DateUtil.class.getSimpleName(), "Nao foi possivel converter a data.", e);
            }
        }

        return null;
    }

    public static String convertFromDateToDBString(Long d) {
        return d == null ? null : format.format(new Date(d));
    }

	public static Date previousDays(Date dataAtual, int numDias) {
		if (dataAtual == null) {
			return null;
		} else {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(dataAtual);
			// This adds calendar days, not multiples of oneDay, so a day that spans a
			// daylight-saving change still counts as one.
			g.add(Calendar.DATE, (numDias * -1));
			return g.getTime();
		}
	}

	public static Date nextDays(Date dataAtual, int numDias) {
		if (dataAtual == null) {
			return null;
		} else {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(dataAtual);
			g.add(Calendar.DATE, numDias);
			return g.getTime();
		}
	}

	public static Date getDataSemHora(Date date) {
        // Formatting to dd/MM/yyyy and parsing back drops the time, which gives midnight of the
        // same day in the default time zone.
        return date == null ? null : convertFromStringToDate(convertFromDateToDBString(date.getTime()));
    }

	/**
	 * Retorna um double que representa a diferença entre data1 e data2 em horas.
	 */
	public static double diferencaHoras(Date data1, Date data2) {
	    long time1 = data1.getTime();
	    long time2 = data2.getTime();
	    // The result is positive when data2 is later. For two dates 90 minutes apart it is
	    // 5,400,000 / 3,600,000 = 1.5. Both dates must be non-null.
	    return (time2 - time1)/(double) oneHour;
	}


	public static Date getCurrentDate() {
		return new Date();
	}


	public static String dateToStr(Date date, int dateFormat) {
		if (date != null)
			return DateFormat.getDateInstance(dateFormat, PT_BR_LOCALE).format(date);

		return null;
	}

	public static String dateToStr(Date date) {
		return dateToStr(date, DateFormat.MEDIUM);
	}

	public static String dateToStr(Date date, String pattern) {
		String s = "";
		if (date != null) {
			SimpleDateFormat sd = new SimpleDateFormat(pattern, PT_BR_LOCALE);
			s = sd.format(date);
		}
		return s;
	}

	public static Date strToDate(String date, String pattern) {
		Date date1 = null;
		if (date != null) {
			SimpleDateFormat sd = new SimpleDateFormat(pattern, PT_BR_LOCALE);
			try {
				date1 = sd.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date1;
	}

	public static Date maxDataDiaHoras(Date date) {
		String res = dateToStr(date, "dd/MM/yyyy");
		// Appending 23:59:59 to the day gives its last second. A null date formats as "", and
		// parsing " 23:59:59" fails, so the method returns null.
		return strToDate(res+" 23:59:59", "dd/MM/yyyy HH:mm:ss");
	}

	public static Date strToDate(String value) {
		return strToDate(value, "dd/MM/yyyy");
	}

}
