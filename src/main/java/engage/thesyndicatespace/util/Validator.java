package engage.thesyndicatespace.util;

import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks for the profile form's date of birth and phone number.
 */
public class Validator {

    /**
     * A real calendar date in the backend's format, yyyy-MM-dd.
     */
    public static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", PhotoPickerOptions.LocaleHolder.defaultLocale);
        // Not lenient, so 2023-02-30 is refused instead of rolling over into March.
        format.setLenient(false);
        try {
            // The pattern requires two-digit month and day and nothing after them; parse alone
            // would take 2023-2-5 or 2023-02-05x.
            return date.matches("\\d{4}-\\d{2}-\\d{2}") && format.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}
