/*
 * Checks that reformatDate takes the source pattern, then the date string, then the target
 * pattern.
 */
package engage.thesyndicatespace.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void reformatDateTakesThePatternFirstAsItsCallersPassIt() {
        assertEquals("Mar 05", DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "2019-03-05 14:30:00", "MMM dd"));
    }
}
