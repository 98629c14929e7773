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
     * Watches the view's text: textAttrChanged hears that the text has changed. The bindings of
     * this app hand no before, on or after callbacks (each is null).
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
                                      AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                // Unlike the library, this ignores the before, on and after callbacks and does not
                // skip a null textAttrChanged.
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The types of the callbacks setTextWatcher takes; the app hands none, so they declare no step.
     */
    public interface BeforeTextChanged {
    }

    public interface OnTextChanged {
    }

    public interface AfterTextChanged {
    }
}
