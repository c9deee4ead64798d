package region;

import android.content.Context;

import java.util.Locale;

/** The user's country code (for example "US"), from the device locale. */
public class CountryUtils {
    public static String getCountry(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // A locale without a country gives "". Locale.US casing keeps the result the same on,
        // e.g., Turkish devices.
        return locale == null ? "" : locale.getCountry().toUpperCase(Locale.US);
    }
}
