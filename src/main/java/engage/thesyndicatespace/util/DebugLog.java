package engage.thesyndicatespace.util;

/**
 * Logging hooks; both methods do nothing.
 */
public class DebugLog {
    /**
     * Calls here produce no output.
     */
    public static void logError(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
