/*
 * Detects the soft keyboard being shown or hidden by listening to global layout passes on an
 * activity's content view, and reports each change to a callback. A static map keeps one listener
 * per callback. register replaces any earlier registration for the same callback, and unregister
 * removes the layout listener from the view tree. Example: root height 2000 px, visible frame 1100
 * px and density 2.5 give 360 dp hidden, which counts as visible.
 */
package engage.thesyndicatespace.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * The map holds each callback and, through its listener, the activity's view, so unregister
     * must be called when the activity is finished with it.
     */
    private static HashMap<OnKeyboardVisibilityListener, KeyboardVisibilityListener> listeners
            = new HashMap<>();

    public static void register(Activity activity, OnKeyboardVisibilityListener callback) {
        unregister(callback);
        listeners.put(callback, new KeyboardVisibilityListener(activity,
                callback));
    }

    public static void unregister(OnKeyboardVisibilityListener callback) {
        if (listeners.containsKey(callback)) {
            listeners.get(callback).detach();
            listeners.remove(callback);
        }
    }

    private Boolean lastState = null;
    private OnKeyboardVisibilityListener callback = null;
    private View contentView = null;
    private float density;

    private KeyboardVisibilityListener(Activity activity, OnKeyboardVisibilityListener callback) {
        this.callback = callback;
        // Takes the first child of the activity's content frame, so setContentView must have run
        // before register.
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = activity.getResources().getDisplayMetrics().density;
    }

    private void detach() {
        // Clearing the callback makes a layout pass that is already queued return without calling
        // back.
        callback = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        // Hidden height in dp; more than 200dp is taken as the soft keyboard being shown
        final float keypadHeight = (contentView.getRootView().getHeight() - (rect.bottom - rect.top)) / density;
        final boolean visible = (keypadHeight > 200);

        if (callback == null) {

            return;
        }

        // lastState starts as null, so the first layout pass always reports; after that, only
        // changes are reported.
        if (lastState == null || visible != lastState) {
            lastState = visible;
            callback.onVisibilityChanged(visible);
        }
    }
}
