/*
 * Converts dp to pixels using the display metrics of the application instance's resources. Both
 * overloads give the same result; at density 2.0, 16 dp becomes 32.0 px.
 */
package engage.thesyndicatespace.util;

import android.util.TypedValue;

import engage.thesyndicatespace.SyndicateApplication;

public class DimensionUtils {
    private static String cachedText;


    public static float convertDpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, SyndicateApplication.getInstance()
                .getResources().getDisplayMetrics());
    }

    public static float convertDpToPixel(final int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, SyndicateApplication.getInstance()
                .getResources().getDisplayMetrics());
    }
    
   

}
