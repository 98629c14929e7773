package engage.thesyndicatespace;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps itself where the code without a context of its own reaches it.
 */
public class SyndicateApplication extends Application {

    private static SyndicateApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SyndicateApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException when called before onCreate has stored the instance.
        return instance.getApplicationContext();
    }
}
