package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the crash plugin's daily counters.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Today as yyyyMMdd, e.g. "20240305".
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
