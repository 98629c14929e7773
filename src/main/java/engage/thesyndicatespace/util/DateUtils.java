/*
 * Formats and parses dates with SimpleDateFormat. Each call builds a new formatter with the shared
 * defaultLocale inherited from PhotoPickerOptions.LocaleHolder. Most failures are caught and
 * turned into "", null or 0 instead of being thrown. The month-name table is filled once in a
 * static initializer.
 */
package engage.thesyndicatespace.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class DateUtils implements PhotoPickerOptions.LocaleHolder {

    /**
     * Maps two-digit month numbers to short names. "June" and "July" are spelled out, while the
     * others use three letters.
     */
    private static HashMap<String, String> monthNames = new HashMap<>();
    static {
        monthNames.put("01", "Jan");
        monthNames.put("02", "Feb");
        monthNames.put("03", "Mar");
        monthNames.put("04", "Apr");
        monthNames.put("05", "May");
        monthNames.put("06", "June");
        monthNames.put("07", "July");
        monthNames.put("08", "Aug");
        monthNames.put("09", "Sep");
        monthNames.put("10", "Oct");
        monthNames.put("11", "Nov");
        monthNames.put("12", "Dec");
    }

    /**
     * Each field is reduced modulo the next larger unit and is not zero-padded. Example: 90061000
     * ms gives 90061 s, 1501 min, 25 h and 1 day, which prints as "1:1:1:1". Negative input gives
     * negative fields.
     */
    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        String dString = days + "";
        String hString = (hours % 24) + "";
        String mString = (minutes % 60) + "";
        String sString = (seconds % 60) + "";

        StringBuilder durationText = new StringBuilder();
        durationText.append(dString).append(":").append(hString).append(":").append(mString).append(":").append(sString);

        return durationText.toString();

    }
    /**
     * Any exception, including an invalid pattern, prints the trace and yields "". Output uses the
     * default time zone.
     */
    public static String formatTimestamp(long time, String format) {

        try {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe, between callers.
            SimpleDateFormat formatter = new SimpleDateFormat(format,
                    defaultLocale);
            return formatter.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Parses dateStr with fromFormat and writes it with toFormat, for example ("yyyy-MM-dd",
     * "2019-03-05", "MMM dd") gives "Mar 05". Only a ParseException gives ""; an invalid pattern
     * or null input throws.
     */
    public static String reformatDate(String fromFormat, String dateStr,
                                      String toFormat) {
        try {
            SimpleDateFormat fromDateFormat = new SimpleDateFormat(
                    fromFormat,
                    defaultLocale);
            Date d = fromDateFormat.parse(dateStr);
            SimpleDateFormat toDateFormat = new SimpleDateFormat(toFormat,
                    defaultLocale);
            return toDateFormat.format(d);

        } catch (ParseException e) {

            e.printStackTrace();
            return "";
        }

    }

    public static String formatDate(Date date, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format,
                    defaultLocale);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null on any failure, so callers must check before use.
     */
    public static Date parseDate(String dateString, String dateFormat) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat,
                    defaultLocale);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 on failure, which cannot be told apart from a real result of the epoch instant.
     */
    public static long parseDateToMillis(String dateString, String dateFormat) {
        try {


            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, defaultLocale);
            formatter.setTimeZone(TimeZone.getDefault());
            Date dt= formatter.parse(dateString);
            return dt.getTime();


        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        }

    }


}
