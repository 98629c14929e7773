/*
 * Stand-in for the data-binding runtime library's adapters.TextViewBindingAdapter: the binding
 * adapters that generated bindings call to write a TextView's text and to hear it change (two-way
 * binding of android:text).
 */
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text, leaving the view alone when it already shows that text (so an edit that is
     * written back through two-way binding keeps its cursor).
     */
    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.equals(text, view.getText())) {
            return;
        }
        view.setText(text);
    }

    /**
     * The view's text, as the two-way binding writes it back.
     */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Watches the view's text: the given callbacks (each may be null) hear each step, and
     * textAttrChanged hears that the text has changed.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        });
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
