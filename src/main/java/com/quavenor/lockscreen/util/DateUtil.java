/*
 * Converts between millisecond times, Date values and text. Each call builds its own
 * SimpleDateFormat in the default locale, so no formatter is shared between threads.
 */
package com.quavenor.lockscreen.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

    /**
     * 把时间根据时间格式转换成字符串
     * 
     * @param date 日期
     * @param format 日期格式
     */
    public static String formatDate(long date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String strDate = null;
        // Only the formatting is guarded; an invalid pattern throws from the SimpleDateFormat
        // constructor, which sits outside this try.
        try {
            Date droidDate = new Date(date);
            strDate = sdf.format(droidDate);
        } catch (Exception e) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 把指定的日期格式化成星期
     */
    public static String formatWeekday(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        // A null date gives "--"; otherwise the result is the full weekday name in the default
        // locale.
        return date == null ? "--" : dateFormat.format(date);
    }

    /**
     * 把时间根据时间格式转换成Date
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date result = null;
        try {
            // parse reads a leading match and ignores trailing text; unparseable or null input
            // reaches the catch and gives null.
            result = sdf.parse(date);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

}
