/*
 * Auto-complete text field that keeps its suggestion list open no matter what is typed. The
 * threshold check always passes, and focus or any touch opens the drop-down. Filtering always runs
 * on an empty string, so the list holds what the adapter's filter returns for an empty constraint.
 */
package engage.thesyndicatespace.custom.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteView(final Context context) {

        super(context);

    }

    public CustomAutoCompleteView(final Context context,
                                  final AttributeSet attrs) {

        super(context, attrs);

    }

    public CustomAutoCompleteView(final Context context,
                                  final AttributeSet attrs, final int defStyle) {

        super(context, attrs, defStyle);

    }

    @Override
    public boolean enoughToFilter() {

        // Returning true lets filtering and the drop-down run even when nothing has been typed.
        return true;

    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction,
                                  final Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {

            // Opens the list as soon as the field gains focus, before the user types anything.
            showDropDown();

        }

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Runs on every touch event before the superclass handles it, so tapping a field that
        // already has focus reopens the list.
        showDropDown();

        return super.onTouchEvent(event);
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {

        // The typed text is dropped and an empty constraint is passed on every filter call.
        String filterText = "";

        super.performFiltering(filterText, keyCode);

    }
}
