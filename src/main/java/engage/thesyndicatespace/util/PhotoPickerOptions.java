/*
 * Holds the three photo-picker labels and, in LocaleHolder, the default locale captured once when
 * the interface initializes.
 */
package engage.thesyndicatespace.util;

import java.util.Locale;

public interface PhotoPickerOptions {

    public static final CharSequence[] options = {"Take photo", "Choose from library", "Cancel"};

    interface LocaleHolder {
        public static final Locale defaultLocale = Locale.getDefault();
    }
}
