package timeutil;

import java.util.Calendar;

/** The ad scheduler's counting period: one calendar day (local time). */
public class TimeUtils {
    public static boolean isCurrentPeriod(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Local-zone year plus day-of-year, so e.g. 23:59 and 00:01 fall in different periods.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
