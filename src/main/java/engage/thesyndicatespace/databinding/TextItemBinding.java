/*
 * Holds the single TextView of an interest row and the bindable Interest whose name a subclass
 * writes into it.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Interest;

public abstract class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * Set by the subclass's setData and read in its executeBindings; it stays null until setData
     * is called.
     */
    @Bindable
    protected Interest data;

    protected TextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TextView textView ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
